/*
 * Ties a TextureView's surface lifecycle to a CameraFragment. Once the surface exists, the camera
 * is opened at the surface's size. When that size changes, the preview size is recomputed.
 */
package app.camera;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public class CameraTextureListener implements TextureView.SurfaceTextureListener {
	public final CameraFragment camera;

	public CameraTextureListener(CameraFragment camera) {
		this.camera = camera;
	}

	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		CameraFragment.openCamera(this.camera, width, height);
	}

	/**
	 * Returning false tells the TextureView not to release the SurfaceTexture itself.
	 */
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		return false;
	}

	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		CameraFragment.updatePreviewSize(this.camera, width, height);
	}

	/**
	 * Per-frame updates need no handling here.
	 */
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}
}
