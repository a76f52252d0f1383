/*
 * Hosts the game as a KanjiActivity and picks a store implementation from the manifest's
 * "jumpycat-store" metadata. Each lifecycle callback is forwarded to that store, to jniBridge and
 * to the banner ad. Start and resume call the superclass first and the others after it, while
 * pause and stop make the same calls in reverse order. beginAds and endAds create and remove a
 * bottom banner on the UI thread. fetchInterstitial and displayInterstitial load and show a
 * full-screen ad under a lock on the activity, and report each outcome to the game as a numeric
 * event queued through the view.
 */
package com.talnedex.jumpycatbubblesfree;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigfishgames.kanji.KanjiActivity;
import com.bigfishgames.kanji.KanjiGameLib;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class jumpycatbubblesfree extends KanjiActivity {
	private static final String 		CLASS_TAG = "jumpycatbubbles";
	private AdView						m_bannerAdView;
    /**
     * Assigned in onCreate on every branch, so it is non-null once onCreate has run.
     */
    private androidStore                m_store;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This default survives when the metadata lookup fails, which selects androidStoreNone.
		String strDeviceStore = "none";
		
		super.onCreate(savedInstanceState);
		
		try {
			// Any failure here is swallowed by the empty catch and leaves "none": a missing
			// metaData bundle, or a missing key that makes value null and toString throw.
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);  
			Object value = appInfo.metaData.get("jumpycat-store");
			strDeviceStore = value.toString();
		} catch (Exception e) {
		}

		// The match ignores case, so "Amazon" or "GOOGLE" in the manifest select those stores; any
		// other value falls through to androidStoreNone.
		if (strDeviceStore != null && strDeviceStore.equalsIgnoreCase("amazon"))
		{
			m_store = new androidStoreAmazon(this);
		}
		else if (strDeviceStore != null && strDeviceStore.equalsIgnoreCase("google"))
		{
			m_store = new androidStoreGoogle(this);
		}
		else
		{
			m_store = new androidStoreNone(this);
		}
		
		// Hands the activity and the chosen store to the native bridge once a store has been
		// picked.
		jniBridge.onCreate(this, m_store);
	}

	@Override
	public void onDestroy()
	{
		// Store, native side, then a showing banner are torn down before the superclass destroys
		// the activity.
        if (m_store != null)
            m_store.onDestroy();

		jniBridge.onDestroy();

		if (m_bannerAdView != null)
			m_bannerAdView.destroy();
        super.onDestroy();
	}
		
	@Override
	protected void onStart()
	{
		super.onStart();
        jniBridge.onStart(view);

        if (m_store != null)
            m_store.onStart(view);
	}

	@Override
	protected void onStop()
	{
        if (m_store != null)
            m_store.onStop();

		jniBridge.onStop();
		super.onStop();
	}
	
	@Override
	protected void onPause()
	{
        if (m_store != null)
            m_store.onPause();

		if (m_bannerAdView != null)
			m_bannerAdView.pause();
		
		jniBridge.onPause();
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		jniBridge.onResume();
		
		if (m_bannerAdView != null)
			m_bannerAdView.resume();

        if (m_store != null)
            m_store.onResume();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		boolean bHandled = false;
		
        // The store sees each result first, and the superclass only gets results that the store
        // reports as unhandled.
        if (m_store != null)
			bHandled = m_store.onActivityResult(requestCode, resultCode, data);

        if (!bHandled)
        	super.onActivityResult(requestCode, resultCode, data);
	}

	public void beginAds()
	{
		// runOnUiThread lets this be called from any thread, because the view work runs on the UI
		// thread.
		final Activity activity = this;
		runOnUiThread(new Runnable() 
		{
			@Override
			public void run() {
				// Does nothing if a banner already exists, so repeated calls add at most one
				// banner view.
				if (m_bannerAdView == null) {
					try {
						Log.v("Kanji", "Start showing ads");
						m_bannerAdView = new AdView(activity);
						m_bannerAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
						m_bannerAdView.setAdSize(AdSize.SMART_BANNER);
				        m_bannerAdView.setBackgroundColor(Color.BLACK);
				        // WRAP_CONTENT with BOTTOM | CENTER_HORIZONTAL pins the banner to the
				        // bottom centre, on top of the existing content that addContentView adds
				        // to.
				        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				            FrameLayout.LayoutParams.WRAP_CONTENT,
				            FrameLayout.LayoutParams.WRAP_CONTENT,
				            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				        addContentView(m_bannerAdView, params);
				        
				        AdRequest adRequest = new AdRequest.Builder().build();
				        m_bannerAdView.loadAd(adRequest);
				        
					} catch (Exception e) {
						Log.v("Kanji", "Exception starting ads:" + e.toString());
					}
				}
			}
		});
	}

	public void endAds()
	{
		runOnUiThread(new Runnable() 
		{
			@Override
			public void run() {
				if (m_bannerAdView != null) {
					try {
						Log.v("Kanji", "Stop showing ads");
						((ViewGroup)m_bannerAdView.getParent()).removeView(m_bannerAdView);
						m_bannerAdView.destroy();
						m_bannerAdView = null;
					} catch (Exception e) {
						Log.v("Kanji", "Exception stopping ads:" + e.toString());
					}
				}
			}
		});
	}

	/**
	 * Set when a fetch starts and cleared by whichever of load or failure arrives first. It is
	 * read under the activity lock, so each fetch reports only one of those two outcomes.
	 */
	private boolean m_fetchingAd;
	private InterstitialAd m_interstitial;

	public void fetchInterstitial()
	{
	    Log.d(CLASS_TAG, "fetch interstitial ad");
		final Activity activity = this;
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				synchronized (activity) {
					{
						try {
							m_fetchingAd = true;

							// Create the interstitial.
							m_interstitial = new InterstitialAd(activity);
							m_interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

							m_interstitial.setAdListener(new AdListener()
							{
								@Override
								public void onAdLoaded() {
									synchronized (activity) {
										if (m_fetchingAd)
										{
											m_fetchingAd = false;
											Log.d(CLASS_TAG, "onAdLoaded");
											// The event is queued on the view, which later passes
											// the GL thread and the code to
											// KanjiGameLib.handleUserEvent instead of running game
											// code inside this callback.
											view.setEvent(new Runnable() { @Override public void run() {KanjiGameLib.handleUserEvent(view.getGLThread(), 500001);}});
										}
									}
								}

								@Override
								public void onAdFailedToLoad(int errorCode) {
									synchronized (activity) {
										if (m_fetchingAd)
										{
											m_fetchingAd = false;
											Log.d(CLASS_TAG, "onAdFailedToLoad");
											view.setEvent(new Runnable() { @Override public void run() {KanjiGameLib.handleUserEvent(view.getGLThread(), 500002);}});
										}
									}
								}

								@Override
								public void onAdOpened() {
									Log.d(CLASS_TAG, "onAdOpened");
									// Opened and closed events skip the flag check, so they are
									// reported every time an ad shows.
									view.setEvent(new Runnable() { @Override public void run() {KanjiGameLib.handleUserEvent(view.getGLThread(), 500003);}});
								}

								@Override
								public void onAdClosed() {
									Log.d(CLASS_TAG, "onAdClosed");
									view.setEvent(new Runnable() { @Override public void run() {KanjiGameLib.handleUserEvent(view.getGLThread(), 500004);}});
								}

								@Override
								public void onAdLeftApplication() {
									Log.d(CLASS_TAG, "onAdLeftApplication");
								}
							});

							// Request an ad.
							AdRequest adRequest = new AdRequest.Builder().build();
							m_interstitial.loadAd(adRequest);
						}
						catch (Exception e)
						{
								Log.d(CLASS_TAG, "exception fetching ad: " + e.toString());
								m_fetchingAd = false;
								// A failure while setting up sends the same code as
								// onAdFailedToLoad, so the game sees a single failure path.
								view.setEvent(new Runnable() { @Override public void run() {KanjiGameLib.handleUserEvent(view.getGLThread(), 500002);}});
						}
					}
				}
			}
		});
	}
	
	public void displayInterstitial()
	{
		Log.d(CLASS_TAG, "display interstitial");
		final Activity activity = this;
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				synchronized (activity) {
					try
					{
						// Shows the ad only if it is fully loaded; otherwise a separate code tells
						// the game that nothing will be displayed.
						if ((m_interstitial != null) && m_interstitial.isLoaded()) {
							Log.d(CLASS_TAG, "interstitial ready, show it now");
							m_interstitial.show();
						}
						else
						{
							Log.d(CLASS_TAG, "interstitial not ready");
							view.setEvent(new Runnable() { @Override public void run() {KanjiGameLib.handleUserEvent(view.getGLThread(), 500010);}});
						}
					}
					catch (Exception e)
					{
						// No event is sent on this path.
						Log.d(CLASS_TAG, "exception displaying ad: " + e.toString());
					}
				}
			}
		});
	}
}
