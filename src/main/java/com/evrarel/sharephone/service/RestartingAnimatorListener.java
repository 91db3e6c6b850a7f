/*
 * Keeps an AnimatorSet looping by starting it again from onAnimationEnd; the other callbacks do
 * nothing.
 */
package com.evrarel.sharephone.service;

import android.animation.Animator;
import android.animation.AnimatorSet;

class RestartingAnimatorListener implements Animator.AnimatorListener {
	final HomeScreenService service;
	final AnimatorSet set;

	RestartingAnimatorListener(HomeScreenService screenService,
			AnimatorSet animatorSet) {

		service = screenService;
		set = animatorSet;
	}

	@Override
	public void onAnimationCancel(Animator animator) {
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		// Android calls onAnimationEnd after onAnimationCancel when an animator is cancelled, so
		// cancelling the animator this listens to also restarts the set.
		set.start();
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}

	@Override
	public void onAnimationStart(Animator animator) {

	}
}
