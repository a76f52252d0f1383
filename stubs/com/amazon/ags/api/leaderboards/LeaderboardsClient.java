// Stand-in for Amazon GameCircle (no registry serves it): logs what it receives.
package com.amazon.ags.api.leaderboards;

import android.util.Log;

import com.amazon.ags.api.AGResponseHandle;

import java.util.Arrays;

public class LeaderboardsClient {
	public AGResponseHandle<SubmitScoreResponse> submitScore(String id, long score, Object... userData) {
		Log.v("AmazonGames", "submitScore " + id + " " + score + " " + Arrays.toString(userData));
		return new AGResponseHandle<>(new SubmitScoreResponse());
	}

	public void showLeaderboardsOverlay() {
		Log.v("AmazonGames", "showLeaderboardsOverlay");
	}
}
