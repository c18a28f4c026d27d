/*
 * Repeats a click listener on the message loop of the thread that created the timer. start calls
 * it at once and then reposts itself every delay milliseconds through a Handler. stop clears the
 * running flag, so the next pending tick does nothing and the chain ends.
 */
package se.ralnora.cse.tda547.life;

import android.os.Handler;
import android.view.View;

public class UITimer {

	private View.OnClickListener listener;
	private View v;
	private int delay;
	private Handler handler;
	private Runnable runnable;
	private boolean running;

	public UITimer(View.OnClickListener l, View v, int delay) {
		this.listener = l;
		this.v = v;
		this.delay = delay;
		handler = new Handler();
		runnable = new Runnable() {
			public void run() {
				iter();
			}
		};
	}

	public void start() {
		// drop a pending tick so only one chain of ticks runs
		handler.removeCallbacks(runnable);
		running = true;
		iter();
	}

	public void stop() {
		running = false;
	}

	private void iter() {
		if (running) {
			listener.onClick(v);
			handler.postDelayed(runnable, delay);
		}
	}
}
