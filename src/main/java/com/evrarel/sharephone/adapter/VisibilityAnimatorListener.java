/*
 * Makes the owning view holder's animBg visible while an animator runs and hides it with GONE when
 * it ends. Cancel and repeat do nothing.
 */
package com.evrarel.sharephone.adapter;

import android.animation.Animator;
import android.view.View;

class VisibilityAnimatorListener implements Animator.AnimatorListener {
	/**
	 * View holder whose animBg this listener shows and hides.
	 */
	final GuestMenuViewHolder owner;

	VisibilityAnimatorListener(GuestMenuViewHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Android's Animator.cancel() also calls onAnimationEnd, so a cancelled animation hides
		// the background too.
		owner.animBg.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	@Override
	public void onAnimationStart(Animator animation) {
		owner.animBg.setVisibility(View.VISIBLE);
	}
}
