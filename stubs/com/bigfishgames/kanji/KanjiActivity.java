// Stand-in for the Kanji engine (no registry serves it): its activity makes and shows the game view.
package com.bigfishgames.kanji;

import android.app.Activity;
import android.os.Bundle;

public class KanjiActivity extends Activity {
	protected KanjiGLSurfaceView view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = new KanjiGLSurfaceView(this);
		setContentView(view);
	}
}
