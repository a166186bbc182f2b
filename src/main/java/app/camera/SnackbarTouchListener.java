package app.camera;

import a.b.c.l.G;

import android.support.design.widget.Snackbar;
import android.view.MotionEvent;
import android.view.View;

public class SnackbarTouchListener implements View.OnTouchListener {
	public final CameraFragment camera;

	public SnackbarTouchListener(CameraFragment camera) {
		this.camera = camera;
	}

	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == 0) {
			// A press disables all five buttons; the release re-enables every one of them before
			// the snackbar shows.
			CameraFragment.getPhotoButton(this.camera).setEnabled(false);
			CameraFragment.getPhotoModeButton(this.camera).setEnabled(false);
			CameraFragment.getVideoModeButton(this.camera).setEnabled(false);
			CameraFragment.getVideoButton(this.camera).setEnabled(false);
			CameraFragment.getGalleryButton(this.camera).setEnabled(false);
		} else if (event.getAction() == 1) {
			CameraFragment.getPhotoButton(this.camera).setEnabled(true);
			CameraFragment.getPhotoModeButton(this.camera).setEnabled(true);
			CameraFragment.getVideoModeButton(this.camera).setEnabled(true);
			CameraFragment.getVideoButton(this.camera).setEnabled(true);
			CameraFragment.getGalleryButton(this.camera).setEnabled(true);
			view.performHapticFeedback(1, 2);
			Snackbar snackbar = Snackbar.a(this.camera.getActivity().findViewById(android.R.id.content), "App free provided by Lumen Labs :) Version 4.0. Check our Pro version on Google PlayStore!", -1);
			// Queue the snackbar with the manager
			G.a().a(snackbar.o && snackbar.n.isTouchExplorationEnabled() ? -2 : snackbar.h, snackbar.l);
		}
		return false;
	}
}
