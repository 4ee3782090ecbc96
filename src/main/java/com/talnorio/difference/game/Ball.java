package com.talnorio.difference.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The mark of a found difference: a filled circle of the given radius at the given point of the
 * photo's frame.
 */
public class Ball extends View {

	private final int x;
	private final int y;
	private final int r;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Ball(Context context, int x, int y, int r) {
		super(context);
		this.x = x;
		this.y = y;
		this.r = r;
		paint.setColor(Color.RED);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawCircle(x, y, r, paint);
	}
}
