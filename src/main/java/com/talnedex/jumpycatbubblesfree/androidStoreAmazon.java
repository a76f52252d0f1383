/*
 * Connects the game to Amazon GameCircle achievements and leaderboards. The client arrives
 * asynchronously: onResume posts AmazonGamesClient.initialize to the UI thread, and onServiceReady
 * stores the client and raises m_agsAvailable. onPause releases the client and onDestroy shuts it
 * down, and both null the field. Every game-facing method does nothing while the client field is
 * null, and otherwise posts its GameCircle call to the UI thread.
 */
package com.talnedex.jumpycatbubblesfree;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.amazon.ags.api.AmazonGamesStatus;
import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.achievements.UpdateProgressResponse;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.leaderboards.SubmitScoreResponse;
import com.amazon.ags.api.overlay.PopUpLocation;
import com.bigfishgames.kanji.KanjiGLSurfaceView;

import java.util.EnumSet;

public class androidStoreAmazon extends androidStore
{
	private Activity m_activity = null;
	private KanjiGLSurfaceView m_view = null;
	
	/**
	 * Non-null only between onServiceReady and the next onPause or onDestroy, so each resume has
	 * to initialize again before achievement or leaderboard calls do anything.
	 */
	private AmazonGamesClient m_agsClient = null;
	/**
	 * Volatile so that the true written by the service callback is seen by whichever thread later
	 * calls isLoggedIntoAchievementsServer.
	 */
	private volatile boolean m_agsAvailable = false;

	public androidStoreAmazon(Activity act)
	{
		super(act);
		m_activity = act;
		m_agsAvailable = false;
	}
	
	public void onDestroy()
	{
		// onDestroy ends the service with shutdown, while onPause only uses release; both clear
		// the field so later calls are skipped.
		if (m_agsClient != null)
		{
			AmazonGamesClient.shutdown();			
			m_agsClient = null;
		}
		
		m_activity = null;
		m_view = null;
	}
	
	public void onStart(KanjiGLSurfaceView view)
	{
		m_view = view;
	}

	public void onStop()
	{
		m_view = null;
	}

	public void onPause()
	{
		if (m_agsClient != null)
		{
			AmazonGamesClient.release();
			m_agsClient = null;
		}
	}
	
	public void onResume()
	{
		// Initialization is posted to the UI thread, and its result comes back through the
		// callback below rather than as a return value.
		m_activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				// Create the AmazonGamesCallback instance 
				AmazonGamesCallback callback = new AmazonGamesCallback() {
				    
					// This is the method that is called when the GameClient
					// is initialized properly and is ready to use
				    public void onServiceReady(AmazonGamesClient amazonGamesClient) {
				    	// Storing the client here is what turns on unlockAchievement,
				    	// showAchievements, publishScoreToLeaderboard and showLeaderboard.
				    	m_agsClient = amazonGamesClient;
				    	m_agsAvailable = true;
				    	m_agsClient.setPopUpLocation(PopUpLocation.TOP_CENTER);
				    	Log.v("androidStoreAmazon", "Amazon Game Services are available");
				    }
				    
				    // This is the method that is called when the GameClient
					// could not be made ready to use.
				    public void onServiceNotReady(AmazonGamesStatus reason) {	    	
				    	// Failure only logs the reason; the client stays null, so the game calls
				    	// quietly do nothing.
				    	switch (reason) 
				    	{
				    	case CANNOT_BIND:
				    		Log.v("androidStoreAmazon", "couldn't log in: CANNOT_BIND");
				    		break;
				    	case CANNOT_AUTHORIZE:
				    		Log.v("androidStoreAmazon", "couldn't log in: CANNOT_AUTHORIZE");
				    		break;
				    	case NOT_AUTHORIZED:
				    		Log.v("androidStoreAmazon", "couldn't log in: NOT_AUTHORIZED");
				    		break;
				    	case NOT_AUTHENTICATED:
				    		Log.v("androidStoreAmazon", "couldn't log in: NOT_AUTHENTICATED");
				    		break;
				    	default:
				    		Log.v("androidStoreAmazon", "couldn't log in: reason = " + reason);
				        	break;
				    	}
				    }
				};
				
				// Only the two features this class uses are requested from the service.
				EnumSet<AmazonGamesFeature> myGameFeatures = EnumSet.of(
						AmazonGamesFeature.Achievements,
						AmazonGamesFeature.Leaderboards);  

				AmazonGamesClient.initialize(m_activity, callback, myGameFeatures);
			}
		});
    }
	
	/**
	 * Returning false leaves the result for the caller to handle.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// never eat the result
		return false;
	}

	public Integer areAchievementsSupported()
	{
		// Reports support as 1 whether or not the service connected; the connection state comes
		// from isLoggedIntoAchievementsServer.
		return 1;
	}

	public Integer isLoggedIntoAchievementsServer()
	{
		return m_agsAvailable ? 1 : 0;
	}
	
	public void unlockAchievement(String sAchievementIdx)
	{
		if (m_agsClient != null)
		{
			// Parsing happens on the calling thread outside any try, so a non-numeric index throws
			// NumberFormatException out of this method and nothing is posted.
			final int nAchievementIdx = Integer.parseInt(sAchievementIdx);

			m_activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					try
					{
						// Any exception inside this runnable, including from a client released
						// after posting, is caught below and only logged.
						AchievementsClient acClient = m_agsClient.getAchievementsClient();
						
						// Indices 0 to 15 select one of the 16 ids, so "3" unlocks "item4"; any
						// other index is skipped without a log.
						if (nAchievementIdx >= 0 && nAchievementIdx < 16)
						{
							String[] sAmazonAchievementId =
							{
								"item1", "item2", "item3", "item4", "item5", "item6", "item7", "item8", "item9", "item10", "item11", "item12", "item13", "item14", "item15", "item16"
							};
		
							Log.v("androidStoreAmazon", "Unlock achievement " + sAmazonAchievementId[nAchievementIdx]);
							// Reports progress 100f with an empty developer string; the response
							// is ignored.
							acClient.updateProgress(sAmazonAchievementId[nAchievementIdx], 100f, "").setCallback(new AGResponseCallback<UpdateProgressResponse>() {
					    	    
								@Override
							    public void onComplete(UpdateProgressResponse result) {
									// could validate response here
							    }
							});
						}
					}
					catch (Exception e) { Log.v("androidStoreAmazon", "Exception unlocking achievement: "+e.toString()); }
				}
			});
		}
	}

	public void showAchievements()
	{
		if (m_agsClient != null)
		{
			m_activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					if (m_agsClient == null) return; // released by onPause since this was posted
					AchievementsClient acClient = m_agsClient.getAchievementsClient();
					Log.v("androidStoreAmazon", "show achievements table");
					acClient.showAchievementsOverlay();
				}
			});
		}
	}
	
	public void publishScoreToLeaderboard(String sScore)
	{
		if (m_agsClient != null)
		{
			try
			{
				// The leaderboards client and the parsed score are both obtained before posting,
				// so a score like "12a" throws here, lands in the outer catch and submits nothing.
				LeaderboardsClient lbClient = m_agsClient.getLeaderboardsClient();
				
				final Long lScore = new Long(sScore);
			
				m_activity.runOnUiThread(new Runnable()
				{
					public void run()
					{
						try
						{
							Log.v("GameCircle", "post score "+String.valueOf(lScore));
				
							// Submits a new score to the leaderboard.
							lbClient.submitScore("main_leaderboard", lScore, "").setCallback(new AGResponseCallback<SubmitScoreResponse>() {
							     
								@Override
							    public void onComplete(SubmitScoreResponse result) {
									// could examine response here for new high score, etc.
							    }
							});
						}
						catch (Exception e) { Log.v("androidStoreAmazon", "Exception publishing score: "+e.toString()); }
					}
				});
			}
			catch (Exception e) { Log.v("androidStoreAmazon", "Exception publishing score: "+e.toString()); }
		}
	}
	
	public void showLeaderboard()
	{
		if (m_agsClient != null)
		{
			m_activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					if (m_agsClient == null) return; // released by onPause since this was posted
					LeaderboardsClient lbClient = m_agsClient.getLeaderboardsClient();
					Log.v("androidStoreAmazon", "show leaderboard");
					lbClient.showLeaderboardsOverlay();
				}
			});
		}
	}
}
