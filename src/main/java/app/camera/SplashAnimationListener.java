/*
 * When the splash animation ends, a second animation is started on the splash image. The splash
 * activity is finished and MainActivity is launched with a fade-in/fade-out transition. Repeat and
 * start events are ignored.
 */
package app.camera;

import android.content.Intent;
import android.view.animation.Animation;
import android.widget.ImageView;

import rgm.pixel4_ircamera.MainActivity;
import rgm.pixel4_ircamera.SplashActivity;

public class SplashAnimationListener implements Animation.AnimationListener {
	public final SplashActivity activity;
	public final ImageView view;
	public final Animation animation;

	public SplashAnimationListener(SplashActivity activity, ImageView view, Animation animation) {
		this.activity = activity;
		this.view = view;
		this.animation = animation;
	}

	public void onAnimationEnd(Animation animation) {
		// This is the animation stored in the field, not the parameter that just ended.
		this.view.startAnimation(this.animation);
		this.activity.finish();
		Intent mainActivityIntent = new Intent(this.activity.getBaseContext(), MainActivity.class);
		this.activity.startActivity(mainActivityIntent);
		// overridePendingTransition only applies when called right after startActivity or finish,
		// so it must stay last.
		this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}

}
