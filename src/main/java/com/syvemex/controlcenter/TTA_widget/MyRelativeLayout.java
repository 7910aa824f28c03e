/*
 * Makes the layout itself bounce on touch, with the same scale steps and 350 ms timing as the
 * image view's animation, and clicks when a touch is released inside its own bounds. Each draw
 * pass also copies the current layout parameters into the public params field.
 */
package com.syvemex.controlcenter.TTA_widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {
	public ObjectAnimator objectAnimator;
	public ViewGroup.LayoutParams params;


	public MyRelativeLayout(Context context) {
		super(context);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// params is refreshed on every draw, so it holds null until the first draw unless assigned
		// from outside.
		this.params = getLayoutParams();
	}


	@Override
	public void onMeasure(int w, int h) {
		super.onMeasure(w, h);
	}


	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(this, "scaleX",
																   1f, 1.15f, 1.05f);
				ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(this, "scaleY",
																   1f, 1.15f, 1.05f);
				AnimatorSet scaleDown = new AnimatorSet();
				scaleDown.playTogether(scaleDownX, scaleDownY);
				scaleDown.setDuration(350);
				scaleDown.start();
				// True keeps the rest of the gesture coming here; the superclass never sees the
				// press.
				return true;
			case MotionEvent.ACTION_UP:


				// Picks up at 1.05, the value the press animation ends on, then dips to 0.95
				// before settling at 1.
				scaleDownX = ObjectAnimator.ofFloat(this, "scaleX", 1.05f, 0.95f, 1f);
				scaleDownY = ObjectAnimator.ofFloat(this, "scaleY", 1.05f, 0.95f, 1f);
				scaleDown = new AnimatorSet();
				scaleDown.playTogether(scaleDownX, scaleDownY);
				scaleDown.setDuration(350);
				scaleDown.start();

				// Releases outside 0..getWidth() by 0..getHeight() still animate back but skip
				// performClick.
				if (ev.getX() >= 0 && ev.getX() <= getWidth() && ev.getY() >= 0 && ev.getY() <= getHeight()) {
					performClick();
				}


				// ACTION_UP and every action other than ACTION_DOWN end in the superclass handler
				// below.
				break;
		}

		return super.onTouchEvent(ev);
	}
}
