// Stand-in for Google Play games (no registry serves it): it connects when the device has a Google
// account, else it asks for one, and logs what it receives.
package com.google.android.gms.games;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public class GamesClient {
	public interface ConnectionCallbacks {
		void onConnected();
		void onConnectionFailed(ConnectionResult result);
	}

	private final Context context;
	private final ConnectionCallbacks callbacks;
	private boolean connected;

	public GamesClient(Context context, ConnectionCallbacks callbacks) {
		this.context = context;
		this.callbacks = callbacks;
	}

	public void connect() {
		// Decides at once from the device's Google accounts and calls back before returning,
		// unlike Play games, whose connect answers asynchronously.
		connected = AccountManager.get(context).getAccountsByType("com.google").length > 0;
		if (connected) {
			callbacks.onConnected();
		} else {
			Intent addAccount = new Intent(Settings.ACTION_ADD_ACCOUNT)
					.putExtra(Settings.EXTRA_ACCOUNT_TYPES, new String[] { "com.google" });
			callbacks.onConnectionFailed(new ConnectionResult(addAccount));
		}
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public void unlockAchievement(String id) {
		Log.v("GamesClient", "unlockAchievement " + id);
	}

	public void submitScore(String leaderboardId, long score) {
		Log.v("GamesClient", "submitScore " + leaderboardId + " " + score);
	}

	public Intent getAchievementsIntent() {
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}

	public Intent getAllLeaderboardsIntent() {
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
	}
}
