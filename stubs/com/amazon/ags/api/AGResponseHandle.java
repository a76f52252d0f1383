// Stand-in for Amazon GameCircle (no registry serves it): the handle of a request, whose response is there at once.
package com.amazon.ags.api;

public class AGResponseHandle<T> {
	private final T response;

	public AGResponseHandle(T response) {
		this.response = response;
	}

	public void setCallback(AGResponseCallback<T> callback) {
		callback.onComplete(response);
	}
}
