/*
 * Each call builds a new executor that posts to the main looper.
 */
package executors

import android.os.Handler
import android.os.Looper
import handlers.HandlerWrapper
import java.util.concurrent.Executor

/** Executors of the camera code. */
object CameraExecutors {

    fun mainThreadExecutor(): Executor = HandlerWrapper(Handler(Looper.getMainLooper()), 29)
}
