package adapter

import android.hardware.camera2.CameraManager

/**
 * A listener for camera availability, kept in the camera's callback set.
 */
open class CameraCallback : CameraManager.AvailabilityCallback()
