/*
 * Chains a second animation onto the first: when the first ends on the photo mode view, the stored
 * one starts on that same view. The repeat and start callbacks are empty, and the owner leads to
 * the fragment.
 */
package app.camera;

import android.view.animation.Animation;

public class PhotoModeFadeListener implements Animation.AnimationListener {
	public final PhotoModeTouchListener owner;
	public final Animation animation;

	public PhotoModeFadeListener(PhotoModeTouchListener owner, Animation animation) {
		this.owner = owner;
		this.animation = animation;
	}

	/**
	 * The parameter is the animation that finished; the stored field is the next one, played on
	 * the photo mode view.
	 */
	public void onAnimationEnd(Animation animation) {
		CameraFragment.getPhotoModeView(owner.camera).startAnimation(this.animation);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
