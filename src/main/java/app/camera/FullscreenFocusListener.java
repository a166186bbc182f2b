package app.camera;

import android.view.View;
import android.view.ViewTreeObserver;

public class FullscreenFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
	public final CameraFragment camera;

	public FullscreenFocusListener(CameraFragment camera) {
		this.camera = camera;
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		View decorView = this.camera.getActivity().getWindow().getDecorView();
		if (hasFocus) {
			// Reapplied every time the window regains focus; losing focus changes nothing.
			decorView.setSystemUiVisibility(5894);
			this.camera.getActivity().getWindow().getAttributes().layoutInDisplayCutoutMode = 1;
		}
	}
}
