// The start, not a test: it does what Android does to run the activity, with Robolectric as the
// host, and prints the log. Run it with: mvn -q test -Dtest=Launch
package com.talnedex.jumpycatbubblesfree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() {
		ShadowLog.stream = System.out;
		ActivityController<jumpycatbubblesfree> controller = Robolectric.buildActivity(jumpycatbubblesfree.class).setup();
		controller.pause().stop().destroy();
	}
}
