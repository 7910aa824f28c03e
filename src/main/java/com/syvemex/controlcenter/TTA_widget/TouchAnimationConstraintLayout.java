/*
 * Scales the layout up when a finger touches it and springs it back when the finger lifts,
 * clicking it only if the finger lifts inside its bounds. The press is consumed here, while the
 * release and all other actions also reach ConstraintLayout's own touch handling.
 */
package com.syvemex.controlcenter.TTA_widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class TouchAnimationConstraintLayout extends ConstraintLayout {

    public TouchAnimationConstraintLayout(Context context) {
        super(context);
    }

    public TouchAnimationConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchAnimationConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // 手指按下时
            case MotionEvent.ACTION_DOWN:
                // Both axes animate together over 350 ms, overshooting to 115% before settling at
                // 105%, so the layout stays enlarged until release.
                ObjectAnimator downAnimatorX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.15f, 1.05f);
                ObjectAnimator downAnimatorY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.15f, 1.05f);
                AnimatorSet downSet = new AnimatorSet();
                downSet.playTogether(downAnimatorX, downAnimatorY);
                downSet.setDuration(350);
                downSet.start();
                // the down event is consumed here without passing it to the parent class
                return true;
            // 手指松开时
            case MotionEvent.ACTION_UP:
                // The release starts from the 105% left by the press, dips to 95%, then returns to
                // normal size.
                ObjectAnimator upAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1.05f, 0.95f, 1f);
                ObjectAnimator upAnimator2 = ObjectAnimator.ofFloat(this, "scaleY", 1.05f, 0.95f, 1f);
                AnimatorSet upSet = new AnimatorSet();
                upSet.playTogether(upAnimator, upAnimator2);
                upSet.setDuration(350);
                upSet.start();
                // Coordinates are relative to this view, so a release at x = -3 or past getWidth()
                // counts as dragged off and fires no click.
                if (event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight()) {
                    performClick();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

}
