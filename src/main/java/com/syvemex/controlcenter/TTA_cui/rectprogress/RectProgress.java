/*
 * Vertical slider view that draws a translucent dark rounded track and fills it with white from
 * the bottom up, in proportion to progress over max. Touches set the progress from the finger's
 * height, and each new value goes to the listener as a percentage. Both touches and callers set
 * progress through setProgressWithoutAnimator, which clamps it and redraws.
 */
package com.syvemex.controlcenter.TTA_cui.rectprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 圆角矩形进度条，从底部向上填充；
 */

public class RectProgress extends View {
    /**
     * Scale of progress, and the divisor both when drawing and when reporting a percentage.
     */
    public int max = 100;
    public int progress;
    public OnProgressChangedListener changedListener;
    public Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rectF = new RectF();
    public Path clipPath = new Path();
    /**
     * Corner radius in pixels, set in the constructor as 16dp scaled by screen density.
     */
    public float radius;

    public RectProgress(Context context) {
        this(context, null);
    }

    public RectProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint.setColor(0x66000000);
        progressPaint.setColor(Color.WHITE);
        radius = 16 * getResources().getDisplayMetrics().density;
    }

    /**
     * Only stores the new scale; the current progress is neither rescaled nor redrawn.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setProgressWithoutAnimator(int progress) {
        // Clamps to 0..max, so with max 100 an input of 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public void setChangedListener(OnProgressChangedListener changedListener) {
        this.changedListener = changedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rectF.set(0, 0, getWidth(), getHeight());
        // The path is rebuilt on each draw so it follows size changes, and the clip gives both the
        // track and the fill rounded corners.
        clipPath.reset();
        clipPath.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        canvas.drawRect(rectF, bgPaint);
        // The fill's top is height*(1 - progress/max), with a float cast to avoid integer
        // division: height 400 and progress 25 of 100 give top 300.
        canvas.drawRect(0, getHeight() * (1 - (float) progress / max), getWidth(), getHeight(), progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Height minus y is the distance from the bottom: with height 400, y 100 and max
                // 100 this is 300*100/400 = 75.
                setProgressWithoutAnimator(Math.round((getHeight() - event.getY()) * max / getHeight()));
                if (changedListener != null) {
                    // Integer percentage of max: 128 of 255 reports 50.
                    changedListener.onProgressChanged(getId(), progress * 100 / max);
                }
                // Down and move are consumed so later moves keep arriving; other actions go to the
                // superclass.
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(int id, int progress);
    }
}
