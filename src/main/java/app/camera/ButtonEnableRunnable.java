/*
 * Turns the video, photo, video-mode, photo-mode and gallery buttons of a CameraFragment back on
 * when run. This undoes the disabling that the touch listeners apply while a button is pressed.
 */
package app.camera;

public class ButtonEnableRunnable implements Runnable {
	public final CameraFragment camera;

	public ButtonEnableRunnable(CameraFragment camera) {
		this.camera = camera;
	}

	/**
	 * This only touches views, so it has to run on the UI thread.
	 */
	public void run() {
		CameraFragment.getVideoButton(this.camera).setEnabled(true);
		CameraFragment.getPhotoButton(this.camera).setEnabled(true);
		CameraFragment.getVideoModeButton(this.camera).setEnabled(true);
		CameraFragment.getPhotoModeButton(this.camera).setEnabled(true);
		CameraFragment.getGalleryButton(this.camera).setEnabled(true);
	}
}
