package com.evrarel.eframe.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid that measures to the full height of all its rows, for use inside a scrolling parent.
 */
public class NoScrollGridView extends GridView {


    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Set it noscroll 
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /**
         * MeasureSpec.AT_MOST with the largest size a MeasureSpec can hold lets the grid
         * take the full height of all its rows instead of scrolling.
         */
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        
        // The width spec passes through unchanged; only the height constraint is replaced.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
