/*
 * Handles the video mode button. A press disables the photo and gallery buttons. A release fades
 * the video mode label in, then out, over 500 ms each, shows the video button and plays haptic
 * feedback.
 */
package app.camera;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class VideoModeTouchListener implements View.OnTouchListener {
	public final CameraFragment camera;

	public VideoModeTouchListener(CameraFragment camera) {
		this.camera = camera;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			CameraFragment.getPhotoButton(this.camera).setEnabled(false);
			CameraFragment.getGalleryButton(this.camera).setEnabled(false);
		} else if(event.getAction() == MotionEvent.ACTION_UP) {
			// Same fade sequence as the photo side, but on the video mode view.
			Animation fadeIn = AnimationUtils.loadAnimation(this.camera.getActivity(), android.R.anim.fade_in);
			Animation fadeOut = AnimationUtils.loadAnimation(this.camera.getActivity(), android.R.anim.fade_out);
			fadeIn.setDuration(500);
			fadeOut.setDuration(500);
			CameraFragment.getVideoModeView(this.camera).startAnimation(fadeIn);
			fadeIn.setAnimationListener(new VideoModeFadeListener(this, fadeOut));
			// Video mode is switched on as soon as the fade starts, not when it ends.
			this.camera.setVideoMode(true);
			v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
		}
		// The event isn't consumed, so the view's own click handling still runs.
		return false;
	}
}
