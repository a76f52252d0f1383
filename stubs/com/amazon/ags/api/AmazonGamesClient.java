// Stand-in for Amazon GameCircle (no registry serves it): the service is always ready and logs each call.
package com.amazon.ags.api;

import android.app.Activity;
import android.util.Log;

import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.overlay.PopUpLocation;

import java.util.EnumSet;

public class AmazonGamesClient {
	private final AchievementsClient achievementsClient = new AchievementsClient();
	private final LeaderboardsClient leaderboardsClient = new LeaderboardsClient();

	/**
	 * Here initialize always calls onServiceReady at once, unlike GameCircle, which answers later
	 * and may call onServiceNotReady.
	 */
	public static void initialize(Activity activity, AmazonGamesCallback callback, EnumSet<AmazonGamesFeature> features) {
		Log.v("AmazonGames", "initialize " + features);
		callback.onServiceReady(new AmazonGamesClient());
	}

	public static void release() {
		Log.v("AmazonGames", "release");
	}

	public static void shutdown() {
		Log.v("AmazonGames", "shutdown");
	}

	public void setPopUpLocation(PopUpLocation location) {
		Log.v("AmazonGames", "pop-ups at " + location);
	}

	public AchievementsClient getAchievementsClient() {
		return achievementsClient;
	}

	public LeaderboardsClient getLeaderboardsClient() {
		return leaderboardsClient;
	}
}
