/*
 * Drives the activity through its Android lifecycle under Robolectric and calls jniBridge as the
 * native game would, judging each result by the log tags the stub libraries write and by the
 * activities started for a result. Each test sets the store meta-data and the fake device state
 * before starting, since the store is picked and signs in during start-up. jniBridge answers for
 * the activity started last.
 */
package com.talnedex.jumpycatbubblesfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class jumpycatbubblesfreeTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<jumpycatbubblesfree> controller;

	/** Sets the manifest's jumpycat-store (null: no meta-data) and lets Android start the activity. */
	private jumpycatbubblesfree start(String store) {
		// The activity reads this meta-data when it starts, so edits must come before
		// buildActivity; clearing removes the key rather than emptying it.
		Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
		if (store == null)
			metaData.clear();
		else
			metaData.putString("jumpycat-store", store);
		controller = Robolectric.buildActivity(jumpycatbubblesfree.class).setup();
		return controller.get();
	}

	private static List<String> messages(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	/**
	 * A package of this name is all the Play services stub checks; without it the Google store
	 * stays idle.
	 */
	private void installPlayServices() {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.google.android.gms";
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/**
	 * The games stub connects only when a com.google account exists, else it fails with an
	 * add-account resolution.
	 */
	private void addGoogleAccount() {
		shadowOf(AccountManager.get(app)).addAccount(new Account("player@example.com", "com.google"));
	}

	/** Waits for the game thread to receive the given user events. */
	private static void assertGameEvents(String... events) throws InterruptedException {
		// Game events run on the view's own thread, so this polls up to 100 times 20 ms until
		// enough messages arrive.
		for (int i = 0; i < 100 && messages("KanjiGameLib").size() < events.length; i++)
			Thread.sleep(20);
		// The extra wait lets a surplus event land, so the exact comparison also catches one event
		// too many.
		Thread.sleep(50);
		List<String> expected = new ArrayList<>();
		for (String event : events)
			expected.add("user event " + event);
		assertEquals(expected, messages("KanjiGameLib"));
	}

	@Test
	public void manifestPicksTheStore() {
		installPlayServices();
		start("amazon");
		// The Amazon stub is ready at once, so Amazon reports both supported and logged in.
		assertEquals(Arrays.asList(1, 1), Arrays.asList(jniBridge.areAchievementsSupported(), jniBridge.isLoggedIntoAchievementsServer()));
		// The mixed-case name still picks Google: supported with Play services present, not logged
		// in without an account.
		start("Google");
		assertEquals(Arrays.asList(1, 0), Arrays.asList(jniBridge.areAchievementsSupported(), jniBridge.isLoggedIntoAchievementsServer()));
		start("kindle");
		assertEquals(Arrays.asList(0, 0), Arrays.asList(jniBridge.areAchievementsSupported(), jniBridge.isLoggedIntoAchievementsServer()));
		start(null);
		assertEquals(Arrays.asList(0, 0), Arrays.asList(jniBridge.areAchievementsSupported(), jniBridge.isLoggedIntoAchievementsServer()));
	}

	@Test
	public void amazonReleasesOnPauseAndConnectsOnResume() {
		start("amazon");
		controller.pause();
		assertTrue(messages("AmazonGames").contains("release"));
		// While released none of these calls reaches the Amazon clients; the log holds only the
		// start-up lines and the release.
		jniBridge.unlockAchievement("0");
		jniBridge.publishScoreToLeaderboard("1234");
		jniBridge.showAchievements();
		jniBridge.showLeaderboard();
		assertEquals(Arrays.asList("initialize [Achievements, Leaderboards]", "pop-ups at TOP_CENTER", "release"), messages("AmazonGames"));
		controller.resume();
		jniBridge.unlockAchievement("0");
		assertTrue(messages("AmazonGames").contains("updateProgress item1 100.0 []"));
	}

	@Test
	public void amazonAchievementsAndLeaderboard() {
		start("amazon");
		ShadowLog.clear();
		// Index n goes to item n+1, so 15 gives item16; 16 logs nothing.
		jniBridge.unlockAchievement("0");
		jniBridge.unlockAchievement("15");
		jniBridge.unlockAchievement("16");
		// A non-number index reaches the caller as NumberFormatException, while the non-number
		// score below is dropped without error.
		assertThrows(NumberFormatException.class, () -> jniBridge.unlockAchievement("x"));
		jniBridge.publishScoreToLeaderboard("1234");
		jniBridge.publishScoreToLeaderboard("abc");
		jniBridge.showAchievements();
		jniBridge.showLeaderboard();
		assertEquals(Arrays.asList("updateProgress item1 100.0 []", "updateProgress item16 100.0 []",
				"submitScore main_leaderboard 1234 []", "showAchievementsOverlay", "showLeaderboardsOverlay"), messages("AmazonGames"));
	}

	@Test
	public void googleWithoutPlayServicesDoesNothing() {
		jumpycatbubblesfree activity = start("google");
		assertEquals(Integer.valueOf(0), jniBridge.areAchievementsSupported());
		// Without Play services no call starts a screen or reaches the games client.
		jniBridge.unlockAchievement("3");
		jniBridge.showAchievements();
		jniBridge.publishScoreToLeaderboard("1");
		jniBridge.showLeaderboard();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertEquals(0, messages("GamesClient").size());
	}

	@Test
	public void googleSignInPromptsOnceAndTakesTheResult() {
		installPlayServices();
		jumpycatbubblesfree activity = start("google");
		// With no account the sign-in made during start fails and starts its resolution under
		// RC_RESOLVE.
		IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(GoogleGameHelper.RC_RESOLVE, prompt.requestCode);
		// Cancelling reports failure without prompting a second time.
		shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertEquals(Integer.valueOf(0), jniBridge.isLoggedIntoAchievementsServer());

		// Asking for achievements while signed out starts the kept resolution again.
		jniBridge.showAchievements();
		prompt = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(GoogleGameHelper.RC_RESOLVE, prompt.requestCode);
		addGoogleAccount();
		// With an account now present, RESULT_OK makes the helper reconnect, which succeeds.
		shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, null);
		assertEquals(Integer.valueOf(1), jniBridge.isLoggedIntoAchievementsServer());
	}

	@Test
	public void googleAchievementsAndLeaderboard() {
		installPlayServices();
		addGoogleAccount();
		jumpycatbubblesfree activity = start("google");
		assertEquals(Integer.valueOf(1), jniBridge.isLoggedIntoAchievementsServer());
		jniBridge.unlockAchievement("3");
		jniBridge.unlockAchievement("19");
		// 3000000000 exceeds the int maximum 2147483647 and is submitted as 0.
		jniBridge.publishScoreToLeaderboard("3000000000");
		assertEquals(Arrays.asList("unlockAchievement CgkI5uav5Z4OEAIQBA", "submitScore CgkI5uav5Z4OEAIQFA 0"), messages("GamesClient"));
		jniBridge.showAchievements();
		IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shown.intent.getAction());
		assertEquals(20001, shown.requestCode);
		jniBridge.showLeaderboard();
		shown = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", shown.intent.getAction());
		assertEquals(200000, shown.requestCode);
	}

	@Test
	public void destroyReachesTheStore() {
		installPlayServices();
		addGoogleAccount();
		start("google");
		// After the lifecycle ends the store passes no more calls to the games client.
		controller.pause().stop().destroy();
		jniBridge.unlockAchievement("3");
		assertEquals(0, messages("GamesClient").size());
	}

	@Test
	public void bannerAtTheBottomUntilEndAds() {
		jumpycatbubblesfree activity = start("none");
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Two beginAds calls still add only one banner beside the game view.
		jniBridge.beginAds();
		jniBridge.beginAds();
		assertEquals(2, content.getChildCount());
		AdView banner = (AdView) content.getChildAt(1);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		jniBridge.endAds();
		assertEquals(1, content.getChildCount());
	}

	@Test
	public void interstitialLoadsAndShows() throws InterruptedException {
		start("none");
		// The first display, with nothing loaded, gives 500010; the fetch and second display give
		// the other three, as the stub's show opens and closes the ad at once.
		jniBridge.displayInterstitial();
		jniBridge.fetchInterstitial();
		jniBridge.displayInterstitial();
		assertGameEvents("500010", "500001", "500003", "500004");
	}

	@Test
	public void interstitialFailsOffline() throws InterruptedException {
		start("none");
		// With no active network the stub's load fails with 500002, and the display then finds
		// nothing loaded.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		jniBridge.fetchInterstitial();
		jniBridge.displayInterstitial();
		assertGameEvents("500002", "500010");
	}
}
