// Stand-in for Amazon GameCircle (no registry serves it): where pop-ups show.
package com.amazon.ags.api.overlay;

public enum PopUpLocation { TOP_CENTER }
