/*
 * Toggles recording from the record button. Pressing it locks the photo-mode and gallery buttons.
 * Releasing it disables the record button, schedules re-enable after 1000 ms, and then stops or
 * starts recording based on the fragment's recording flag. It ends with a 100 ms vibration plus
 * haptic feedback. Stopping tears down the recording UI, restarts the preview, stops and resets
 * the MediaRecorder, and broadcasts a media scan for the saved file. Starting flips the flag and
 * the button icon and calls startRecording.
 */
package app.camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

import rgm.pixel4_ircamera.R;

public class RecordTouchListener implements View.OnTouchListener {
	public final CameraFragment camera;

	public RecordTouchListener(CameraFragment camera) {
		this.camera = camera;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			CameraFragment.getPhotoModeButton(this.camera).setEnabled(false);
			CameraFragment.getGalleryButton(this.camera).setEnabled(false);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			CameraFragment.getVideoButton(this.camera).setEnabled(false);
			CameraFragment.setButtonDelay(this.camera, 1000);
			CameraFragment.getButtonHandler(this.camera).postDelayed(CameraFragment.getEnableButtonsRunnable(this.camera), CameraFragment.getButtonDelay(this.camera));
			// The flag is read before it is flipped, so a release while recording stops and a
			// release while idle starts.
			if (CameraFragment.isRecording(this.camera)) {
				CameraFragment.getRecordTimer(this.camera).stop();
				CameraFragment.getRecordTimer(this.camera).setVisibility(View.INVISIBLE);
				CameraFragment.getRecordingIndicator(this.camera).clearAnimation();
				CameraFragment.getRecordingIndicator(this.camera).setVisibility(View.INVISIBLE);
				CameraFragment.setRecording(this.camera, false);
				CameraFragment.getVideoButton(this.camera).setImageResource(R.drawable.take_video_button_animation);
				// Photo-mode and gallery are re-enabled here directly; the start branch does not
				// turn them back on itself.
				CameraFragment.getPhotoModeButton(this.camera).setEnabled(true);
				CameraFragment.getGalleryButton(this.camera).setEnabled(true);
				CameraFragment.startPreview(this.camera);
				CameraFragment.getMediaRecorder(this.camera).stop();
				// reset returns the recorder to its idle state, so it must be configured again
				// before the next recording.
				CameraFragment.getMediaRecorder(this.camera).reset();
				// Make the new video visible to the media store
				Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
				intent.setData(Uri.fromFile(new File(CameraFragment.getVideoPath(this.camera))));
				this.camera.getActivity().sendBroadcast(intent);
			} else {
				CameraFragment.setRecording(this.camera, true);
				CameraFragment.getVideoButton(this.camera).setImageResource(R.drawable.taking_video_button);
				CameraFragment.startRecording(this.camera);
			}
			((Vibrator) this.camera.getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
			v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
		}
		return false;
	}
}
