/*
 * Runs Conway's Game of Life on one screen: onCreate builds a 50 by 50 LifeModel, gives it to the
 * LifeWorld view and wires four buttons to step, run, stop and reset. Step and reset change the
 * model, then invalidate the view so it redraws from the model. Run and stop drive a UITimer that
 * reuses the step listener.
 */
package se.ralnora.cse.tda547.life;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class GameOfLife extends Activity {

	public static final int SIZE = 50;
	private LifeWorld world;
	private LifeModel model;
	private UITimer timer;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		model = new LifeModel(SIZE, SIZE);
		world = findViewById(R.id.world);
		world.init(model); // initialise display of Life world

		Button step = findViewById(R.id.step);
		Button run = findViewById(R.id.run);
		Button stop = findViewById(R.id.stop);
		Button reset = findViewById(R.id.reset);

		// One listener instance serves both the step button and the timer, so timed and manual
		// steps do the same work.
		View.OnClickListener sl = new StepListener();

		step.setOnClickListener(sl);
		run.setOnClickListener(new RunListener());
		stop.setOnClickListener(new StopListener());
		reset.setOnClickListener(new ResetListener());

		// Once started, the timer calls sl every 100 milliseconds and passes the step button as
		// the clicked view.
		timer = new UITimer(sl, step, 100);
	}

	protected void onDestroy() {
		// End the tick chain so it does not outlive this screen.
		timer.stop();
		super.onDestroy();
	}

	private class StepListener implements View.OnClickListener {
		public void onClick(View v) {
			model.newGeneration();
			world.invalidate();
		}
	}

	private class RunListener implements View.OnClickListener {
		public void onClick(View v) {
			timer.start();
		}
	}

	private class StopListener implements View.OnClickListener {
		public void onClick(View v) {
			timer.stop();
		}
	}

	private class ResetListener implements View.OnClickListener {
		public void onClick(View v) {
			model.randomPopulation(0.3);
			world.invalidate();
		}
	}

}
