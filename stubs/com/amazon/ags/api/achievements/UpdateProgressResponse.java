// Stand-in for Amazon GameCircle (no registry serves it): the response to updateProgress.
package com.amazon.ags.api.achievements;

public class UpdateProgressResponse {
}
