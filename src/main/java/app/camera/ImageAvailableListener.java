/*
 * When the ImageReader has a frame, the newest image is taken and an ImageSaver for it is posted
 * to the fragment's background handler.
 */
package app.camera;

import android.media.ImageReader;

public class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
	public final CameraFragment camera;

	public ImageAvailableListener(CameraFragment camera) {
		this.camera = camera;
	}

	public void onImageAvailable(ImageReader reader) {
		// acquireLatestImage drops older queued frames and may return null if no new image is
		// ready.
		CameraFragment.getBackgroundHandler(this.camera).post(this.camera.new ImageSaver(reader.acquireLatestImage()));
	}
}
