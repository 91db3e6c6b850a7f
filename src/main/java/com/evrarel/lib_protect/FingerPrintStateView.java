/*
 * A custom view that fills a circle in the colour for its state. setState stores the value and
 * invalidates, so onDraw repaints with the new colour.
 */
package com.evrarel.lib_protect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round mark whose colour shows the fingerprint state: 0 waiting (grey), 1 failed (red),
 * 2 recognised (green).
 */
public class FingerPrintStateView extends View {
    private static final int[] STATE_COLORS = {Color.GRAY, 0xFFD32F2F, 0xFF388E3C};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state;

    public FingerPrintStateView(Context context) {
        super(context);
    }

    public FingerPrintStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public int getState() {
        return state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Out-of-range states fall back to index 0. Example: state 5 draws grey.
        paint.setColor(STATE_COLORS[state >= 0 && state < STATE_COLORS.length ? state : 0]);
        // Draws a centred circle whose radius is half the shorter side. A 100×60 view gets centre
        // (50, 30) and radius 30.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
