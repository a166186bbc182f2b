/*
 * Handles the shutter button. Pressing it locks the video-mode and gallery buttons. Releasing it
 * disables the shutter, schedules the fragment's re-enable runnable after 500 ms, and sends one
 * still capture through whichever session is live. While recording that is the record session;
 * otherwise it is the preview session. Results go to that session's capture callback on the
 * background handler. Camera access errors are printed and shown as a short toast rather than
 * thrown.
 */
package app.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

public class PhotoTouchListener implements View.OnTouchListener {
	public final CameraFragment camera;

	public PhotoTouchListener(CameraFragment camera) {
		this.camera = camera;
	}

	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			CameraFragment.getVideoModeButton(this.camera).setEnabled(false);
			CameraFragment.getGalleryButton(this.camera).setEnabled(false);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			CameraFragment.getPhotoButton(this.camera).setEnabled(false);
			// The delay is stored on the fragment and then read back for postDelayed, so 500 ms is
			// what schedules the re-enable.
			CameraFragment.setButtonDelay(this.camera, 500);
			CameraFragment.getButtonHandler(this.camera).postDelayed(CameraFragment.getEnableButtonsRunnable(this.camera), CameraFragment.getButtonDelay(this.camera));
			try {
				CameraCaptureSession session;
				CaptureRequest request;
				CameraCaptureSession.CaptureCallback callback;
				Handler handler;
				// The recording flag alone picks the session; both branches build from the same
				// shared request builder, so the capture carries whatever targets and settings it
				// holds now.
				if (CameraFragment.isRecording(this.camera)) {
					session = CameraFragment.getRecordSession(this.camera);
					request = CameraFragment.getRequestBuilder(this.camera).build();
					callback = CameraFragment.getRecordCaptureCallback(this.camera);
					handler = CameraFragment.getBackgroundHandler(this.camera);
				} else {
					session = CameraFragment.getPreviewSession(this.camera);
					request = CameraFragment.getRequestBuilder(this.camera).build();
					callback = CameraFragment.getPreviewCaptureCallback(this.camera);
					handler = CameraFragment.getBackgroundHandler(this.camera);
				}
				// capture() submits a single request that runs alongside any repeating request
				// without replacing it.
				session.capture(request, callback, handler);
			} catch (CameraAccessException e) {
				e.printStackTrace();
				// The exception message is shown directly to the user.
				Toast.makeText(this.camera.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
			}
			view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
		}
		return false;
	}
}
