/*
 * While the gallery button is held, the photo, video and both mode buttons are locked. On release
 * they are unlocked, haptic feedback plays, and the internal image store is opened with a VIEW
 * intent through the hosting activity. The listener returns false, so the view's own touch
 * handling still runs.
 */
package app.camera;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

public class GalleryTouchListener implements View.OnTouchListener {
	public final CameraFragment camera;

	public GalleryTouchListener(CameraFragment camera) {
		this.camera = camera;
	}

	public boolean onTouch(View view, MotionEvent event) {
		// Only DOWN and UP are handled; other actions such as MOVE or CANCEL change no button
		// state.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			CameraFragment.getPhotoButton(this.camera).setEnabled(false);
			CameraFragment.getPhotoModeButton(this.camera).setEnabled(false);
			CameraFragment.getVideoModeButton(this.camera).setEnabled(false);
			CameraFragment.getVideoButton(this.camera).setEnabled(false);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			CameraFragment.getPhotoButton(this.camera).setEnabled(true);
			CameraFragment.getPhotoModeButton(this.camera).setEnabled(true);
			CameraFragment.getVideoModeButton(this.camera).setEnabled(true);
			CameraFragment.getVideoButton(this.camera).setEnabled(true);
			// FLAG_IGNORE_GLOBAL_SETTING gives feedback even when the user has disabled haptics
			// system-wide.
			view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
			// The URI points at images on the internal storage volume, not the external one.
			Intent galleryIntent = new Intent("android.intent.action.VIEW", MediaStore.Images.Media.INTERNAL_CONTENT_URI);
			// A null mHost means the fragment is not attached, and it throws with a message naming
			// the fragment.
			if (this.camera.mHost == null) {
				throw new IllegalStateException("Fragment " + this.camera + " not attached to Activity");
			}
			// The hosting activity starts the intent on behalf of the fragment
			this.camera.getActivity().startActivityFromFragment(this.camera, galleryIntent, 0, null);
		}
		return false;
	}
}
