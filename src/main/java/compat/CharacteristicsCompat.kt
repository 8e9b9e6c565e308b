/*
 * Passes each key to CameraCharacteristics.get, which gives null for keys the camera lacks.
 */
package compat

import android.hardware.camera2.CameraCharacteristics

/** Reads the characteristics of a camera. */
class CharacteristicsCompat(private val characteristics: CameraCharacteristics) {

    fun <T> get(key: CameraCharacteristics.Key<T>): T? = characteristics.get(key)
}
