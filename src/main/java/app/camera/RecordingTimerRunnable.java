/*
 * Shows the recording UI when run. It resets the chronometer base, makes the timer and indicator
 * visible, slides the indicator for certain orientations, and then starts the timer. It reaches
 * the fragment through the owning CameraStateCallback's camera field.
 */
package app.camera;

import android.os.SystemClock;
import android.view.View;
import android.view.animation.TranslateAnimation;

public class RecordingTimerRunnable implements Runnable {
	public final CameraStateCallback owner;

	public RecordingTimerRunnable(CameraStateCallback owner) {
		this.owner = owner;
	}

	public void run() {
		// Setting the base to the current elapsed realtime makes the chronometer count up from
		// zero once started.
		CameraFragment.getRecordTimer(this.owner.camera).setBase(SystemClock.elapsedRealtime());
		CameraFragment.getRecordTimer(this.owner.camera).setVisibility(View.VISIBLE);
		CameraFragment.getRecordingIndicator(this.owner.camera).setVisibility(View.VISIBLE);
		// Only orientation values 1 and 3 trigger the indicator move.
		if (CameraFragment.getOrientation(this.owner.camera) == 1 || CameraFragment.getOrientation(this.owner.camera) == 3) {
			// Moves the indicator 135 px right and 130 px up from its laid-out position;
			// fill-after keeps it there once the 300 ms animation ends.
			TranslateAnimation indicatorAnimation = new TranslateAnimation(0, 135, 0, -130);
			indicatorAnimation.setFillAfter(true);
			indicatorAnimation.setDuration(300);
			CameraFragment.getRecordingIndicator(this.owner.camera).startAnimation(indicatorAnimation);
		}
		CameraFragment.getRecordTimer(this.owner.camera).start();
	}
}
