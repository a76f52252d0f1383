// Stand-in for Amazon GameCircle (no registry serves it): logs what it receives.
package com.amazon.ags.api.achievements;

import android.util.Log;

import com.amazon.ags.api.AGResponseHandle;

import java.util.Arrays;

public class AchievementsClient {
	public AGResponseHandle<UpdateProgressResponse> updateProgress(String id, float percent, Object... userData) {
		Log.v("AmazonGames", "updateProgress " + id + " " + percent + " " + Arrays.toString(userData));
		return new AGResponseHandle<>(new UpdateProgressResponse());
	}

	public void showAchievementsOverlay() {
		Log.v("AmazonGames", "showAchievementsOverlay");
	}
}
