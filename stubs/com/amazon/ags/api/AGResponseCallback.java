// Stand-in for Amazon GameCircle (no registry serves it): hears a request's response.
package com.amazon.ags.api;

public interface AGResponseCallback<T> {
	void onComplete(T result);
}
