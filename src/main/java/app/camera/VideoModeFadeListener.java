/*
 * Chains a fade onto another on the video mode view: when the first ends, the stored animation
 * starts. The other callbacks are empty, and the owner leads to the fragment.
 */
package app.camera;

import android.view.animation.Animation;

public class VideoModeFadeListener implements Animation.AnimationListener {
	public final VideoModeTouchListener owner;
	public final Animation animation;

	public VideoModeFadeListener(VideoModeTouchListener owner, Animation animation) {
		this.owner = owner;
		this.animation = animation;
	}

	/**
	 * Starts the stored second animation on the video mode view once the first one finishes.
	 */
	public void onAnimationEnd(Animation animation) {
		CameraFragment.getVideoModeView(this.owner.camera).startAnimation(this.animation);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
