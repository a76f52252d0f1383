/*
 * Static entry points that the native game calls. onCreate records the activity and the chosen
 * androidStore. Achievement and leaderboard calls go to that store, and ad calls go to the
 * activity. Before onCreate runs, or when it receives null, each call is skipped and both queries
 * return 0. onStart also turns off HTTP keep-alive on systems older than Froyo.
 */
package com.talnedex.jumpycatbubblesfree;

import android.os.Build;

import com.bigfishgames.kanji.KanjiGLSurfaceView;

//
// Provides the native JNI interface to the Android side of the game.
//

public class jniBridge
{
	/**
	 * All three fields are static and shared by every caller; they are set only by onCreate and
	 * onStart.
	 */
	private static jumpycatbubblesfree m_activity = null;
	private static KanjiGLSurfaceView m_view = null;
	private static androidStore m_store = null;
	
	/**
	 * Has to run before the store and ad calls below can do anything, since each of them checks
	 * these fields first.
	 */
	public static void onCreate(jumpycatbubblesfree act, androidStore devStore)
	{
		m_activity = act;
		m_store = devStore;
	}
	
	public static void onDestroy()
	{
	}
	
	public static void onStart(KanjiGLSurfaceView view)
	{
		m_view = view;
		
	    // disable http keep alive before froyo
	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
			System.setProperty("http.keepalive", "false");
	}

	public static void onStop()
	{
	}

	public static void onPause()
	{
    }
	
	public static void onResume()
	{
    }
	
	public static Integer areAchievementsSupported()
	{
		// Falls back to a boxed 0 so the native side always gets a non-null Integer.
		return (m_store != null) ? m_store.areAchievementsSupported() : Integer.valueOf(0);
	}
	
	public static Integer isLoggedIntoAchievementsServer()
	{
		return (m_store != null) ? m_store.isLoggedIntoAchievementsServer() : Integer.valueOf(0);
	}
	
	public static void unlockAchievement(String szAchievementIdx)
	{
		if (m_store != null)
			m_store.unlockAchievement(szAchievementIdx);
	}
	
	public static void showAchievements()
	{
		if (m_store != null)
			m_store.showAchievements();
	}
	
	public static void publishScoreToLeaderboard(String szScore)
	{
		if (m_store != null)
			m_store.publishScoreToLeaderboard(szScore);
	}
	
	public static void showLeaderboard()
	{
		if (m_store != null)
			m_store.showLeaderboard();
	}
	
	public static void beginAds()
	{
		if (m_activity != null)
			m_activity.beginAds();
	}
	
	public static void endAds()
	{
		if (m_activity != null)
			m_activity.endAds();
	}
	
	public static void fetchInterstitial()
	{
		if (m_activity != null)
			m_activity.fetchInterstitial();
	}
	
	public static void displayInterstitial()
	{
		if (m_activity != null)
			m_activity.displayInterstitial();
	}
};
