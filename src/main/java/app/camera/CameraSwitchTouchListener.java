package app.camera;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class CameraSwitchTouchListener implements View.OnTouchListener {
	public final CameraFragment camera;

	public CameraSwitchTouchListener(CameraFragment camera) {
		this.camera = camera;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == 0) {
			CameraFragment.getPhotoButton(this.camera).setEnabled(false);
			CameraFragment.getGalleryButton(this.camera).setEnabled(false);
		} else if(event.getAction() == 1) {
			// Same fade sequence as the photo side, but on the video mode view.
			Animation preFadeIn = AnimationUtils.loadAnimation(this.camera.getActivity(), 17432576);
			Animation preFadeOut = AnimationUtils.loadAnimation(this.camera.getActivity(), 17432577);
			preFadeIn.setDuration(500);
			preFadeOut.setDuration(500);
			CameraFragment.getVideoModeView(this.camera).startAnimation(preFadeIn);
			preFadeIn.setAnimationListener(new PreviewFadeInListener(this, preFadeOut));
			// Video mode is switched on as soon as the fade starts, not when it ends.
			this.camera.setVideoMode(true);
			v.performHapticFeedback(1, 2);
		}
		return false;
	}
}
