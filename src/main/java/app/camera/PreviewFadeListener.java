package app.camera;

import android.view.animation.Animation;

public class PreviewFadeListener implements Animation.AnimationListener {
	public final CaptureTouchListener owner;
	public final Animation animation;

	public PreviewFadeListener(CaptureTouchListener owner, Animation animation) {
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
