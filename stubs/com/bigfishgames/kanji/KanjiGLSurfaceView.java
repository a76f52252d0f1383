// Stand-in for the Kanji engine (no registry serves it): the game view owns the game's thread,
// which runs the queued events in order.
package com.bigfishgames.kanji;

import android.content.Context;
import android.view.SurfaceView;

import java.util.concurrent.LinkedBlockingQueue;

public class KanjiGLSurfaceView extends SurfaceView {
	private final LinkedBlockingQueue<Runnable> events = new LinkedBlockingQueue<>();
	private final Thread glThread = new Thread("GLThread") {
		@Override
		public void run() {
			try {
				while (true)
					events.take().run();
			} catch (InterruptedException e) {
			}
		}
	};

	public KanjiGLSurfaceView(Context context) {
		super(context);
		glThread.setDaemon(true);
		glThread.start();
	}

	public void setEvent(Runnable event) {
		events.add(event);
	}

	public Thread getGLThread() {
		return glThread;
	}
}
