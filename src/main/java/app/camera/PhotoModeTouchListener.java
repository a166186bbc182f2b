/*
 * Handles the photo mode button by touch phase. A press disables the video and gallery buttons. A
 * release either takes a still from the record session while recording, or fades the photo mode
 * label and switches to photo mode. Any exception is printed and shown as a toast, and every
 * release enables video and gallery again and plays haptic feedback.
 */
package app.camera;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

public class PhotoModeTouchListener implements View.OnTouchListener {
	public final CameraFragment camera;

	public PhotoModeTouchListener(CameraFragment camera) {
		this.camera = camera;
	}

	/**
	 * Returning false leaves the event unconsumed, so the view's own handling still runs.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The photo mode button itself stays enabled on press.
			CameraFragment.getVideoButton(this.camera).setEnabled(false);
			CameraFragment.getGalleryButton(this.camera).setEnabled(false);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			try {
				if (CameraFragment.isRecording(this.camera)) {
					// Take a still picture while recording
					CameraFragment.getPhotoModeButton(this.camera).setEnabled(false);
					CameraFragment.setButtonDelay(this.camera, 500);
					// The photo mode button stays disabled for 500 ms, until enableButtonsRunnable
					// runs on the main handler.
					CameraFragment.getButtonHandler(this.camera).postDelayed(CameraFragment.getEnableButtonsRunnable(this.camera), CameraFragment.getButtonDelay(this.camera));
					// The still uses the builder made for the record session, so the request
					// targets the preview, recorder and reader surfaces. It reports to the
					// fragment's shared capture callback.
					CameraFragment.getRecordSession(this.camera).capture(CameraFragment.getRequestBuilder(this.camera).build(), CameraFragment.getRecordCaptureCallback(this.camera), CameraFragment.getBackgroundHandler(this.camera));
				} else {
					// Both fades are forced to 500 ms, whatever their resources specify.
					Animation fadeIn = AnimationUtils.loadAnimation(this.camera.getActivity(), android.R.anim.fade_in);
					Animation fadeOut = AnimationUtils.loadAnimation(this.camera.getActivity(), android.R.anim.fade_out);
					fadeIn.setDuration(500);
					fadeOut.setDuration(500);
					CameraFragment.getPhotoModeView(this.camera).startAnimation(fadeIn);
					fadeIn.setAnimationListener(new PhotoModeFadeListener(this, fadeOut));
					// The buttons switch at once, while the fade plays.
					this.camera.setVideoMode(false);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this.camera.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
			}
			// These run after the try, so video and gallery come back even when the capture
			// throws.
			CameraFragment.getVideoButton(this.camera).setEnabled(true);
			CameraFragment.getGalleryButton(this.camera).setEnabled(true);
			v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
		}
		return false;
	}
}
