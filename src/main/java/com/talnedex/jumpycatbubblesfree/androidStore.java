package com.talnedex.jumpycatbubblesfree;

import android.app.Activity;
import android.content.Intent;

import com.bigfishgames.kanji.KanjiGLSurfaceView;

/**
 * Base of the store back ends. The activity forwards its lifecycle and activity results to the
 * store it picked, and jniBridge hands the native game's achievement and leaderboard calls on.
 */
public abstract class androidStore
{
	public androidStore(Activity act)
	{
	}

	public abstract void onDestroy();

	public abstract void onStart(KanjiGLSurfaceView view);

	public abstract void onStop();

	public abstract void onPause();

	public abstract void onResume();

	/** Returns true when the store has handled the result and the activity should not. */
	public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);

	public abstract Integer areAchievementsSupported();

	public abstract Integer isLoggedIntoAchievementsServer();

	public abstract void unlockAchievement(String sAchievementIdx);

	public abstract void showAchievements();

	public abstract void publishScoreToLeaderboard(String sScore);

	public abstract void showLeaderboard();
}
