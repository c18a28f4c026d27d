/*
 * Draws a LifeModel as a grid of black cells on a white square bitmap and lets touches toggle
 * cells. The constructor sizes each cell from the visible display width, and init attaches the
 * model and fills it randomly. onTouch and onDraw both map between pixels and cell indices with
 * the same xside and yside. init must run before the first touch or draw, because both read the
 * model.
 */
package se.ralnora.cse.tda547.life;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class LifeWorld extends ImageView implements View.OnTouchListener {

	private LifeModel model;
	private Paint paint;
    private float xside;
    private float yside;

    public LifeWorld(Context ctx, AttributeSet atts) {
		super(ctx, atts);


        Rect r = new Rect();
        this.getWindowVisibleDisplayFrame(r);
        // Both the bitmap and the cells use this width for their height as well, so they come out
        // square.
        int side = r.width();

        // The cell size is the screen width divided by the grid size. For example, a 500-pixel
        // width gives 10-pixel cells.
        xside = side / (float) GameOfLife.SIZE;
        yside = side / (float) GameOfLife.SIZE;

		Bitmap bmp = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		this.setImageBitmap(bmp);

		paint = new Paint();
		paint.setColor(Color.BLACK);
		this.setBackgroundColor(Color.WHITE);

		this.setOnTouchListener(this);
	}

        public void init(LifeModel m) {
		model = m;
		model.randomPopulation(0.3);
	}

    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Integer division of the pixel position by the cell size gives the cell index: with
            // 10-pixel cells, a touch at x 37 gives 3.
            int x = (int)(motionEvent.getX() / xside);
            int y = (int)(motionEvent.getY() / yside);
            // ignore touches outside the grid
            if (x >= 0 && x < model.getHeight() && y >= 0 && y < model.getWidth()) {
                model.setCell(x,y,!model.getCell(x,y));
                this.invalidate();
            }
        }

        return true;
    }

    public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = model.getWidth();
		int height = model.getHeight();

		for (int i=0; i<width; i++) {
			float x = i * xside;
			for (int j=0; j<height; j++) {
				float y = j*yside;
				if (model.getCell(i,j)) {
					canvas.drawRect(x, y, x+xside, y+yside, paint);
				}
			}
		}
	}

	public boolean isOpaque() {
		return true;
	}
}
