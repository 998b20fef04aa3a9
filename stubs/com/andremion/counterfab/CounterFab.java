// Stand-in for com.andremion.counterfab.CounterFab, which no registry serves: a FloatingActionButton
// that keeps a count and draws it on the button.
package com.andremion.counterfab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CounterFab extends FloatingActionButton {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;

    public CounterFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setFakeBoldText(true);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        setContentDescription(String.valueOf(count));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count > 0) {
            float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            // Draws the full count centered with no badge, unlike the library's CounterFab, which
            // draws a corner badge and shows 99+ above 99.
            canvas.drawText(String.valueOf(count), getWidth() / 2f, baseline, textPaint);
        }
    }
}
