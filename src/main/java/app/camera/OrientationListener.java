/*
 * Forwards orientation readings from the sensor-based OrientationEventListener to the fragment's
 * updateOrientation, at the rate given to the constructor.
 */
package app.camera;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationListener extends OrientationEventListener {
	public final CameraFragment camera;

	public OrientationListener(CameraFragment camera, Context context, int rate) {
		super(context, rate);
		this.camera = camera;
	}

	/**
	 * The value is in degrees, 0 to 359, or ORIENTATION_UNKNOWN (-1) when the device lies flat.
	 */
	public void onOrientationChanged(int orientation) {
		this.camera.updateOrientation(orientation);
	}
}
