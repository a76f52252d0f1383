/*
 * A store backend with no services: every lifecycle hook and game call does nothing. Both queries
 * report 0, so the game treats achievements as unsupported and the player as signed out.
 */
package com.talnedex.jumpycatbubblesfree;

import android.app.Activity;
import android.content.Intent;

import com.bigfishgames.kanji.KanjiGLSurfaceView;

public class androidStoreNone extends androidStore
{
	public androidStoreNone(Activity act)
	{
		super(act);
	}
	
	public void onDestroy()
	{
	}
	
	public void onStart(KanjiGLSurfaceView view)
	{
	}

	public void onStop()
	{
	}

	public void onPause()
	{
    }
	
	public void onResume()
	{
    }

	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// never eat the result
		return false;
	}

	/**
	 * Constant 0, matching isLoggedIntoAchievementsServer below.
	 */
	public Integer areAchievementsSupported()
	{
		return 0;
	}

	public Integer isLoggedIntoAchievementsServer()
	{
		return 0;
	}
	
	public void unlockAchievement(String sAchievementIdx)
	{
	}

	public void showAchievements()
	{
	}
	
	public void publishScoreToLeaderboard(String sScore)
	{
	}
	
	public void showLeaderboard()
	{
	}
}
