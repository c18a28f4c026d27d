/*
 * Drives the app through GameOfLife as Robolectric starts it, and reads every result back from
 * what LifeWorld draws, not from the model. shown() turns the drawn rectangles into a 50 by 50
 * grid. next() asks a fresh LifeModel for the following generation. idle() advances the main
 * looper clock so that timed steps run.
 */
package se.ralnora.cse.tda547.life;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.Button;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Each job of the app, through GameOfLife as Robolectric starts it, read from what LifeWorld draws. */
@RunWith(RobolectricTestRunner.class)
public class GameOfLifeTest {

	private ActivityController<GameOfLife> controller;
	private GameOfLife activity;
	private LifeWorld world;
	private float side;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(GameOfLife.class).setup();
		activity = controller.get();
		world = activity.findViewById(R.id.world);
		// Cell size in pixels. With the 320 pixel width checked below, this is 6.4.
		side = world.getWidth() / 50f;
	}

	/** The cells that the world draws, as [row on screen][column on screen]. */
	private boolean[][] shown() {
		boolean[][] grid = new boolean[50][50];
		// Only drawRect is recorded, and each rectangle marks the cell at its top-left corner.
		world.onDraw(new Canvas() {
			@Override
			public void drawRect(float left, float top, float right, float bottom, Paint paint) {
				// Rounding absorbs the fractional cell size. A rectangle at left 64, top 128 gives
				// 64/6.4 = 10 and 128/6.4 = 20, so it marks row 20, column 10.
				grid[Math.round(top / side)][Math.round(left / side)] = true;
			}
		});
		return grid;
	}

	/** A random fill of 0.3: about 750 of the 2500 cells alive. */
	private static void assertAboutThirtyPercentAlive(boolean[][] grid) {
		int live = 0;
		for (boolean[] row : grid) {
			for (boolean b : row) {
				live += b ? 1 : 0;
			}
		}
		// The bounds leave 150 cells of slack on either side of the expected 750.
		assertTrue("live cells: " + live, live > 600 && live < 900);
	}

	/** The generation after the given grid, as LifeModel computes it. */
	private static boolean[][] next(boolean[][] grid) {
		LifeModel m = new LifeModel(50, 50);
		for (int i = 0; i < 50; i++) {
			for (int j = 0; j < 50; j++) {
				m.setCell(i, j, grid[i][j]);
			}
		}
		m.newGeneration();
		boolean[][] out = new boolean[50][50];
		for (int i = 0; i < 50; i++) {
			for (int j = 0; j < 50; j++) {
				out[i][j] = m.getCell(i, j);
			}
		}
		return out;
	}

	private void press(int id) {
		activity.findViewById(id).performClick();
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void startShowsPopulatedWorldAndButtons() {
		assertEquals(320, world.getWidth());
		String[] words = {"Step", "Run", "Stop", "Reset"};
		int[] ids = {R.id.step, R.id.run, R.id.stop, R.id.reset};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(words[i], ((Button) activity.findViewById(ids[i])).getText().toString());
		}
		assertAboutThirtyPercentAlive(shown());
	}

	@Test
	public void stepShowsNextGeneration() {
		// The expected grid is computed before the click, from the generation on screen.
		boolean[][] expected = next(shown());
		press(R.id.step);
		assertArrayEquals(expected, shown());
	}

	@Test
	public void runStepsAtOnceThenEvery100ms() {
		boolean[][] first = next(shown());
		press(R.id.run);
		// Run steps once at once, so the first generation is already drawn.
		assertArrayEquals(first, shown());
		// One millisecond short of the period, no second step has come yet.
		idle(99);
		assertArrayEquals(first, shown());
		idle(1);
		assertArrayEquals(next(first), shown());
	}

	@Test
	public void stopKeepsGrid() {
		press(R.id.run);
		idle(100);
		press(R.id.stop);
		boolean[][] stopped = shown();
		idle(1000);
		assertArrayEquals(stopped, shown());
	}

	@Test
	public void runEndsWhenScreenIsDestroyed() {
		press(R.id.run);
		// Once the activity is torn down, a further second of idling must leave the same grid
		// drawn, so the repeating steps have ended.
		controller.pause().stop().destroy();
		boolean[][] left = shown();
		idle(1000);
		assertArrayEquals(left, shown());
	}

	@Test
	public void resetShowsNewRandomGrid() {
		boolean[][] before = shown();
		press(R.id.reset);
		boolean[][] after = shown();
		// Two independent random fills that match in all 2500 cells are taken as practically
		// impossible.
		assertFalse(Arrays.deepEquals(before, after));
		assertAboutThirtyPercentAlive(after);
	}

	@Test
	public void touchTogglesCell() {
		boolean[][] expected = shown();
		// The point sits 2 pixels inside the cell, at x = 64 + 2 = 66 and y = 128 + 2 = 130. That
		// is within column 10 and row 20, away from the cell edges.
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10 * side + 2, 20 * side + 2, 0);
		expected[20][10] = !expected[20][10];
		world.dispatchTouchEvent(down);
		assertArrayEquals(expected, shown());
		expected[20][10] = !expected[20][10];
		// The same press again flips the cell back.
		world.dispatchTouchEvent(down);
		assertArrayEquals(expected, shown());
	}
}
