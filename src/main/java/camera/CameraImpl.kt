/*
 * Tracks one camera's internal state with its last error and logs notified transitions under the
 * camera id.
 */
package camera

import adapter.CameraStateError
import android.util.Log
import androidx.camera.core.impl.Y_2

/** A camera: its state and last error, the session configs attached to it and its debug log. */
class CameraImpl(cameraId: String, operatingMode: Int) {

    val attachState = AttachState()
    val cameraInfo = Info(cameraId)
    val coordinator = Coordinator(operatingMode)
    var state = InternalState.INITIALIZED
        private set
    var error: CameraStateError? = null
        private set

    fun debugLog(message: String, throwable: Throwable?) {
        Log.d("Camera2CameraImpl", "{${cameraInfo.cameraId}} $message", throwable)
    }

    /**
     * State and error are replaced together, so a call with a null error clears the previous one;
     * notify only controls the log line.
     */
    fun setState(state: InternalState, error: CameraStateError?, notify: Boolean) {
        if (notify) {
            debugLog("Transitioning camera internal state: ${this.state} --> $state", null)
        }
        this.state = state
        this.error = error
    }

    /**
     * Always logs the transition and clears the error.
     */
    fun moveToState(state: InternalState) = setState(state, null, true)

    class AttachState(val attached: MutableList<Y_2> = ArrayList()) {

        // Returns a copy, so later changes to attached do not show in it.
        fun getActiveConfigs(): Collection<Y_2> = ArrayList(attached)
    }

    class Info(val cameraId: String)

    class Coordinator(val operatingMode: Int)
}
