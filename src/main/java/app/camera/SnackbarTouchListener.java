/*
 * Handles the info button. Pressing it locks all five camera buttons. Releasing it unlocks them,
 * gives haptic feedback, and shows a short snackbar with a fixed message anchored on the
 * activity's content view. It returns false, so normal view touch handling continues.
 */
package app.camera;

import android.support.design.widget.Snackbar;
import android.support.design.widget.SnackbarManager;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

public class SnackbarTouchListener implements View.OnTouchListener {
	public final CameraFragment camera;

	public SnackbarTouchListener(CameraFragment camera) {
		this.camera = camera;
	}

	public boolean onTouch(View view, MotionEvent event) {
		// Unlike the gallery listener, this one also locks the gallery button, so every control is
		// disabled while the finger is down.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			CameraFragment.getPhotoButton(this.camera).setEnabled(false);
			CameraFragment.getPhotoModeButton(this.camera).setEnabled(false);
			CameraFragment.getVideoModeButton(this.camera).setEnabled(false);
			CameraFragment.getVideoButton(this.camera).setEnabled(false);
			CameraFragment.getGalleryButton(this.camera).setEnabled(false);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			CameraFragment.getPhotoButton(this.camera).setEnabled(true);
			CameraFragment.getPhotoModeButton(this.camera).setEnabled(true);
			CameraFragment.getVideoModeButton(this.camera).setEnabled(true);
			CameraFragment.getVideoButton(this.camera).setEnabled(true);
			CameraFragment.getGalleryButton(this.camera).setEnabled(true);
			view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
			// android.R.id.content is the activity's root content container, so the snackbar
			// attaches at the bottom of the whole screen.
			Snackbar snackbar = Snackbar.make(this.camera.getActivity().findViewById(android.R.id.content), "App free provided by Lumen Labs :) Version 4.0. Check our Pro version on Google PlayStore!", Snackbar.LENGTH_SHORT);
			// Queue the snackbar with the manager
			SnackbarManager.getInstance().show(snackbar.hasAction && snackbar.accessibilityManager.isTouchExplorationEnabled() ? Snackbar.LENGTH_INDEFINITE : snackbar.duration, snackbar.managerCallback);
		}
		return false;
	}
}
