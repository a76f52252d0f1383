// Stand-in for Amazon GameCircle (no registry serves it): how initialize answers.
package com.amazon.ags.api;

public interface AmazonGamesCallback {
	void onServiceReady(AmazonGamesClient client);
	void onServiceNotReady(AmazonGamesStatus reason);
}
