// Stand-in for the Kanji engine (no registry serves it): the game logs each user event it receives.
package com.bigfishgames.kanji;

import android.util.Log;

public class KanjiGameLib {
	public static void handleUserEvent(Thread glThread, int code) {
		Log.v("KanjiGameLib", "user event " + code);
	}
}
