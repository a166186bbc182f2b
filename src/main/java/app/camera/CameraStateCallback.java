/*
 * Handles the outcome of the device open that openCamera requests, on the background handler.
 * Every outcome gives the camera lock back. On opened it stores the device and a new recorder,
 * then starts a record session if the recording flag is set and a preview otherwise. On disconnect
 * or error it closes the device and clears it.
 */
package app.camera;

import android.hardware.camera2.CameraDevice;
import android.media.MediaRecorder;

import java.io.IOException;

public class CameraStateCallback extends CameraDevice.StateCallback {
	public final CameraFragment camera;

	public CameraStateCallback(CameraFragment camera) {
		this.camera = camera;
	}

	/**
	 * On every outcome the lock is released so waiters are not blocked; after a close the device
	 * reference is cleared.
	 */
	public void onDisconnected(CameraDevice cameraDevice) {
		CameraFragment.getCameraLock(this.camera).release();
		cameraDevice.close();
		CameraFragment.setCameraDevice(this.camera, null);
	}

	public void onError(CameraDevice cameraDevice, int i) {
		CameraFragment.getCameraLock(this.camera).release();
		cameraDevice.close();
		CameraFragment.setCameraDevice(this.camera, null);
	}

	public void onOpened(CameraDevice cameraDevice) {
		CameraFragment.setCameraDevice(this.camera, cameraDevice);
		// The device is stored before the permit is given back, so closeCamera sees the device
		// once it gets the permit and can close it.
		CameraFragment.getCameraLock(this.camera).release();
		// Each open creates a fresh MediaRecorder.
		CameraFragment.setMediaRecorder(this.camera, new MediaRecorder());
		// The recording flag decides between starting a record session and plain preview. Timer UI
		// changes are posted to the UI thread.
		if (CameraFragment.isRecording(this.camera)) {
			try {
				CameraFragment.setUpMediaRecorder(this.camera);
			} catch (IOException e) {
				e.printStackTrace();
				// An unprepared recorder can't start, so the preview goes on and nothing is recording.
				CameraFragment.setRecording(this.camera, false);
				CameraFragment.startPreview(this.camera);
				return;
			}
			CameraFragment.startRecordSession(this.camera);
			// The recorder starts right after the session is requested; the session itself is
			// created asynchronously.
			CameraFragment.getMediaRecorder(this.camera).start();
			this.camera.getActivity().runOnUiThread(new RecordingTimerRunnable(this));
			return;
		}
		CameraFragment.startPreview(this.camera);
	}
}
