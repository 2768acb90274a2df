package gr.valsalio.games.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * A bitmap drawn at x, y in a fixed size, that can glide to a target in a number of steps.
 */
public final class Sprite {

    public int x;
    public int y;
    public Object tag;

    private final Bitmap bitmap;
    private final int width;
    private final int height;
    private final Rect bounds = new Rect();

    private int targetX;
    private int targetY;
    private int steps;

    public Sprite(Bitmap bitmap, int width, int height) {
	this.bitmap = bitmap;
	this.width = width;
	this.height = height;
    }

    public final void draw(Canvas canvas) {
	bounds.set(x, y, x + width, y + height);
	canvas.drawBitmap(bitmap, null, bounds, null);
    }

    /**
     * Sets the target; each later step covers an equal part of the way that is left.
     */
    public final void moveTo(int x, int y, int steps) {
	targetX = x;
	targetY = y;
	this.steps = steps;
    }

    /**
     * Moves one step towards the target and returns false once the sprite stands there.
     */
    public final boolean step() {
	if (steps == 0) {
	    return false;
	}
	x += (targetX - x) / steps;
	y += (targetY - y) / steps;
	steps--;
	return true;
    }
}
