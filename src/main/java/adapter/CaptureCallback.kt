package adapter

import android.hardware.camera2.CameraCaptureSession

/**
 * A listener for capture progress, kept in the camera's callback set.
 */
open class CaptureCallback : CameraCaptureSession.CaptureCallback()
