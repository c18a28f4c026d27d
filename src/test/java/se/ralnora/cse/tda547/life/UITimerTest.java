/*
 * Checks that starting UITimer twice leaves one repeating chain of ticks.
 */
package se.ralnora.cse.tda547.life;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UITimerTest {

	private int ticks;

	@Test
	public void startingTwiceRunsOneChain() {
		UITimer timer = new UITimer(v -> ticks++, null, 100);
		timer.start();
		timer.start();
		// Each start ticks at once.
		assertEquals(2, ticks);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// Idling 500 ms at a 100 ms period adds five ticks, so the count is 2 + 5 = 7.
		assertEquals(7, ticks);
	}
}
