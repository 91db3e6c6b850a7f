/*
 * Slows RecyclerView smooth scrolling by fixing scroll speed at 0.22 ms per pixel regardless of
 * screen density, so 1000 px takes 220 ms.
 */
package com.evrarel.frame;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

public abstract class MyLinearSmoothScroller extends LinearSmoothScroller {

	public MyLinearSmoothScroller(Context ctx) {
		super(ctx);
	}

	@Override
	protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
		return 0.22f;
	}

	@Override
	protected int calculateTimeForDeceleration(int dx) {
		return (int) Math.ceil(calculateTimeForScrolling(dx) / .3356);
	}

}
