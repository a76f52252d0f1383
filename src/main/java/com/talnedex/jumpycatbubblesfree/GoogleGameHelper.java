package com.talnedex.jumpycatbubblesfree;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.GamesClient;

/**
 * Signs the player in to Google Play games. The games client connects on start and disconnects on
 * stop; the listener hears of each sign-in success or failure. A failure is kept so that a sign-in
 * the user asks for can start its resolution.
 */
public class GoogleGameHelper implements GamesClient.ConnectionCallbacks
{
	public interface GoogleGameHelperListener
	{
		void onSignInSucceeded();
		void onSignInFailed();
		void onStateLoaded(int statusCode, int stateKey, byte[] localData);
		void onStateConflict(int stateKey, String resolvedVersion, byte[] localData, byte[] serverData);
	}

	/** Client flag for the games client. */
	public static final int CLIENT_GAMES = 1;
	/** Request code of the sign-in resolution, apart from the store's own codes. */
	public static final int RC_RESOLVE = 9001;

	private Activity m_activity;
	private GoogleGameHelperListener m_listener;
	private GamesClient m_gamesClient;
	private ConnectionResult m_connectionResult;

	public GoogleGameHelper(Activity activity)
	{
		m_activity = activity;
	}

	public void setup(GoogleGameHelperListener listener, int clientFlags)
	{
		m_listener = listener;
		if ((clientFlags & CLIENT_GAMES) != 0)
			m_gamesClient = new GamesClient(m_activity, this);
	}

	public void onStart(Activity activity)
	{
		m_activity = activity;
		connect();
	}

	public void onStop()
	{
		if (m_gamesClient != null)
			m_gamesClient.disconnect();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode != RC_RESOLVE)
			return;
		if (resultCode == Activity.RESULT_OK)
			connect();
		else
			m_listener.onSignInFailed();
	}

	public void beginUserInitiatedSignIn()
	{
		if (m_gamesClient != null && m_gamesClient.isConnected())
			m_listener.onSignInSucceeded();
		else if (m_connectionResult != null && m_connectionResult.hasResolution())
			m_connectionResult.startResolutionForResult(m_activity, RC_RESOLVE);
		else
			connect();
	}

	public GamesClient getGamesClient()
	{
		return m_gamesClient;
	}

	private void connect()
	{
		if (m_gamesClient != null)
			m_gamesClient.connect();
	}

	@Override
	public void onConnected()
	{
		m_connectionResult = null;
		m_listener.onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result)
	{
		m_connectionResult = result;
		m_listener.onSignInFailed();
	}
}
