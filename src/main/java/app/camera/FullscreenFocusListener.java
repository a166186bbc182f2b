/*
 * Each time the fragment's window gains focus, it is put into sticky immersive fullscreen. This
 * hides the status and navigation bars and lets layout extend behind them and into display
 * cutouts.
 */
package app.camera;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public class FullscreenFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
	public final CameraFragment camera;

	public FullscreenFocusListener(CameraFragment camera) {
		this.camera = camera;
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		View decorView = this.camera.getActivity().getWindow().getDecorView();
		// Nothing is undone on focus loss; the flags are simply set again each time focus returns.
		if (hasFocus) {
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			// Short-edges mode lets the window draw into the cutout area along the screen's short
			// edges.
			this.camera.getActivity().getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}
	}
}
