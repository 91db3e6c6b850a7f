package com.evrarel.sharephone.service;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.view.View;

class StepWindowHandler extends Handler {
	final StepWindowService service;

	StepWindowHandler(StepWindowService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
            // Fades the content out over 300 ms. The service's onAnimationEnd then removes the
            // overlay and stops the service.
            case 0x100: {
                View stepContentView = service.overlayView.findViewById(android.R.id.content);
                ViewCompat.animate(stepContentView)
                        .alpha(0f)
                        .setDuration(300L)
                        .setListener(service)
                        .start();
                break;
            }
            case 0x101: {
                // Attaches the overlay, unless a previous start left it attached, and fades its
                // content in from alpha 0 over 300 ms. The fade-in has no listener, so it never
                // triggers removal.
                if (service.overlayView.getParent() == null) {
                    service.windowManager.addView(service.overlayView, service.layoutParams);
                }
                View stepContentView = service.overlayView.findViewById(android.R.id.content);
                ViewCompat.setAlpha(stepContentView, 0f);
                ViewCompat.animate(stepContentView)
                        .alpha(1f)
                        .setDuration(300L)
                        .setListener(null)
                        .start();
                // Fades out after 5 s unless a tap sent 0x100 earlier; a previous start's fade-out
                // is dropped.
                removeMessages(0x100);
                sendEmptyMessageDelayed(0x100, 5000L);
                break;
            }
		}		
	}	
}
