/*
 * Gives a press-and-release bounce to a separate target view, not to the image itself, and clicks
 * on a release inside the image. setLayout stores the target, and each touch builds fresh scale
 * animations for it.
 */
package com.syvemex.controlcenter.TTA_widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class MyImageView extends AppCompatImageView {

    /**
     * Target of both bounce animations; only setLayout assigns it, so touches animate whatever
     * view was stored last.
     */
    private View layout;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


    }


    public View getLayout() {
        return layout;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Over 350 ms the target scales 1 → 1.15 → 1.05 on both axes, overshooting and
                // then holding slightly enlarged while pressed.
                ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(layout, "scaleX",
                                                                   1f, 1.15f, 1.05f);
                ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(layout, "scaleY",
                                                                   1f, 1.15f, 1.05f);
                AnimatorSet scaleDown = new AnimatorSet();
                scaleDown.playTogether(scaleDownX, scaleDownY);
                scaleDown.setDuration(350);
                scaleDown.start();
                // Returning true claims the gesture so the later ACTION_UP reaches this method;
                // the press itself never goes to the superclass.
                return true;
            case MotionEvent.ACTION_UP:
                // Starts at 1.05, where the press animation ends, dips to 0.95 and lands back at
                // 1, so the release does not jump.
                scaleDownX = ObjectAnimator.ofFloat(layout, "scaleX", 1.05f, 0.95f, 1f);
                scaleDownY = ObjectAnimator.ofFloat(layout, "scaleY", 1.05f, 0.95f, 1f);
                scaleDown = new AnimatorSet();
                scaleDown.playTogether(scaleDownX, scaleDownY);
                scaleDown.setDuration(350);
                scaleDown.start();
                // Coordinates are relative to this view, so a release dragged off it, e.g. x = -5,
                // plays the animation but skips the click.
                if (ev.getX() >= 0 && ev.getX() <= getWidth() && ev.getY() >= 0 && ev.getY() <= getHeight()) {
                    performClick();
                }
                break;


        }


        return super.onTouchEvent(ev);
    }


    public void setLayout(View layout) {
        this.layout = layout;
    }

}
