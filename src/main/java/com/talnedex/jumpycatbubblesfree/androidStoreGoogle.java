/*
 * Connects the game to Google Play Games through GoogleGameHelper. The constructor creates the
 * helper only when Play services report SUCCESS. The activity's onStart, onStop and
 * onActivityResult are forwarded to the helper. Sign-in outcomes arrive through the listener
 * callbacks at the end, which set m_gmsLoggedIn. Unlocking, score posting and both screens act
 * only while signed in, and post their work to the UI thread.
 */
package com.talnedex.jumpycatbubblesfree;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bigfishgames.kanji.KanjiGLSurfaceView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class androidStoreGoogle extends androidStore implements GoogleGameHelper.GoogleGameHelperListener
{
	private Activity m_activity = null;
	private KanjiGLSurfaceView m_view = null;
	
	private GoogleGameHelper m_gmsHelper = null;
	
	/**
	 * Fixed by the constructor's availability check and never changed afterwards.
	 */
	private volatile boolean m_gmsAvailable = false;
	/**
	 * Makes the automatic sign-in prompt in onSignInFailed happen at most once per instance.
	 */
	private volatile boolean m_gmsAutoLoginAttempted = false;
	/**
	 * Holds the latest sign-in outcome reported to this listener; it gates every game-facing call.
	 */
	private volatile boolean m_gmsLoggedIn = false;

	public androidStoreGoogle(Activity act)
	{
		super(act);
		m_activity = act;
		m_gmsAvailable = false;
		
		// check if Google play services is available; create game helper if so
		int nResult = GooglePlayServicesUtil.isGooglePlayServicesAvailable(m_activity);
		// Any result other than SUCCESS leaves m_gmsHelper null, which turns every helper-based
		// method into a no-op.
		if (nResult == ConnectionResult.SUCCESS)
		{
			Log.v("androidStoreGoogle", "Google Play services are available");
			m_gmsAvailable = true;
			m_gmsHelper = new GoogleGameHelper(m_activity);
			// requested client flags
			m_gmsHelper.setup(this, 5);
		}
		else
		{
			Log.v("androidStoreGoogle", "Google Play services not available, result: " + nResult + "(" + GooglePlayServicesUtil.getErrorString(nResult) +")");
		}
	}
	
	public boolean isStoreSupported() { return m_gmsAvailable; }

	public void onDestroy()
	{
		m_gmsHelper = null;
		
		m_activity = null;
		m_view = null;
	}
	
	public void onStart(KanjiGLSurfaceView view)
	{
		m_view = view;
		// Helper lifecycle calls are forwarded only when the constructor created a helper.
		if (m_gmsHelper != null)
			m_gmsHelper.onStart(m_activity);
	}

	public void onStop()
	{
		if (m_gmsHelper != null)
			m_gmsHelper.onStop();
		m_view = null;
	}

	public void onPause()
	{
	}
	
	public void onResume()
	{
    }
	
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Forwards every result, including those from the sign-in flow and the screens started
		// below, and still returns false so the caller keeps the result.
		if (m_gmsHelper != null)
			m_gmsHelper.onActivityResult(requestCode, resultCode, data);
		// never eat the result
		return false;
	}

	public Integer areAchievementsSupported()
	{
		return m_gmsAvailable ? 1 : 0;
	}

	public Integer isLoggedIntoAchievementsServer()
	{
		return m_gmsLoggedIn ? 1 : 0;
	}
	
	public void unlockAchievement(String sAchievementIdx)
	{		
		if (m_gmsLoggedIn && m_gmsHelper != null)
		{
			try
			{
				final int nAchievementIdx = Integer.parseInt(sAchievementIdx);
				// The range matches the 19 ids below; a non-numeric string throws inside the try
				// and is only logged.
				if (nAchievementIdx >= 0 && nAchievementIdx < 19)
				{
					m_activity.runOnUiThread(new Runnable()
					{
						public void run()
						{
							String[] sGooglePlayAchievementId =
							{
								"CgkI5uav5Z4OEAIQAQ",
								"CgkI5uav5Z4OEAIQAg",
								"CgkI5uav5Z4OEAIQAw",
								"CgkI5uav5Z4OEAIQBA",
								"CgkI5uav5Z4OEAIQBQ",
								"CgkI5uav5Z4OEAIQBg",
								"CgkI5uav5Z4OEAIQBw",
								"CgkI5uav5Z4OEAIQCA",
								"CgkI5uav5Z4OEAIQCQ",
								"CgkI5uav5Z4OEAIQCg",
								"CgkI5uav5Z4OEAIQCw",
								"CgkI5uav5Z4OEAIQDA",
								"CgkI5uav5Z4OEAIQDQ",
								"CgkI5uav5Z4OEAIQDg",
								"CgkI5uav5Z4OEAIQDw",
								"CgkI5uav5Z4OEAIQEA",
								"CgkI5uav5Z4OEAIQEQ",
								"CgkI5uav5Z4OEAIQEg",
								"CgkI5uav5Z4OEAIQEw"
							};
							
							Log.v("androidStoreGoogle", "Unlock Google Play achievement '" + sGooglePlayAchievementId[nAchievementIdx] + "'");
							// The index was range-checked before posting, so the array lookup
							// stays in bounds.
							m_gmsHelper.getGamesClient().unlockAchievement(sGooglePlayAchievementId[nAchievementIdx]);
						}
					});
				}
			}
			catch (Exception e)
			{
				Log.v("androidGoogleStore", "exception while unlocking Google Play achievement: " + e.toString());
			}
		}
	}

	public void showAchievements()
	{
		if (m_gmsLoggedIn && m_gmsHelper != null)
		{
			Log.v("androidStoreGoogle", "show achievements");
			m_activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					// Request code 20001 identifies this screen when its result returns through
					// onActivityResult.
					m_activity.startActivityForResult(m_gmsHelper.getGamesClient().getAchievementsIntent(), 20001);
				}
			});
		}
		else
		{
			// When not signed in, the achievements screen is not shown; sign-in is started
			// instead, and the player must ask again after it succeeds.
			Log.v("androidStoreGoogle", "achievements requested but not signed in; requesting sign-in");
			// prompt the user to sign in
			m_activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					if (m_gmsHelper != null)
						m_gmsHelper.beginUserInitiatedSignIn();
				}
			});
		}
	}
	
	public void publishScoreToLeaderboard(String sScore)
	{
		if (m_gmsLoggedIn && m_gmsHelper != null)
		{
			// An unparseable score falls back to 0 and is still submitted; "abc" and "3000000000"
			// (beyond int range) both post 0.
			int nScore = 0;
			try { nScore = Integer.parseInt(sScore); } catch (Exception e) {}
			final int nFinalScore = nScore;
			m_activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					final String sGooglePlayLeaderboardId = "CgkI5uav5Z4OEAIQFA";
					Log.v("androidStoreGoogle", "Submit Google Play score '" + nFinalScore);
					m_gmsHelper.getGamesClient().submitScore(sGooglePlayLeaderboardId, nFinalScore);
				}
			});
		}
	}
	
	public void showLeaderboard()
	{
		if (m_gmsLoggedIn)
		{
			Log.v("androidStoreGoogle", "show Google Play leaderboard");
			m_activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					// Request code 200000 tags the leaderboard screen's result when it reaches
					// onActivityResult.
					m_activity.startActivityForResult(m_gmsHelper.getGamesClient().getAllLeaderboardsIntent(), 200000);
				}
			});
		}
	}
	
	///
	/// GoogleGameHelperListener overrides

	@Override
	public void onSignInSucceeded()
	{
		// Marking the auto-login as attempted on success too means a later failure only logs and
		// never prompts on its own.
		m_gmsLoggedIn = true;
		m_gmsAutoLoginAttempted = true;
		Log.v("androidStoreGoogle", "Google Play sign-in succeeded");
	}

	@Override
	public void onSignInFailed()
	{
		// On the first failure, for example at startup, one user-initiated sign-in is started;
		// later failures, such as a cancelled prompt, are only logged.
		m_gmsLoggedIn = false;
		Log.v("androidStoreGoogle", "Google Play sign-in failed");
		
		// automatically attempt to log in the first time on startup
		if (! m_gmsAutoLoginAttempted)
		{
			m_gmsAutoLoginAttempted = true;
	
			Log.v("androidStoreGoogle", "auto-requesting Google Play sign-in");
			// prompt the user to sign in
			m_gmsHelper.beginUserInitiatedSignIn();
		}
	}

	/**
	 * Saved-state callbacks are required by the listener interface but ignored here.
	 */
	@Override
	public void onStateLoaded(int statusCode, int stateKey, byte[] localData)
	{
		// do nothing
	}

	@Override
	public void onStateConflict(int stateKey, String resolvedVersion, byte[] localData, byte[] serverData)
	{
		// do nothing
	}
}
