/*
 * Packs many small, unrelated jobs into one Runnable: taskId picks a branch in run(), and target
 * and argument are cast to whatever that branch needs. A task built with an id and objects of the
 * wrong types fails with ClassCastException only when it runs. Most branches forward the two
 * objects to a single call. Others settle a future or TaskCompletionSource, attach surfaces to a
 * GL renderer, or keep a sequential executor going. Every id outside 0 to 28 falls through to the
 * typeface branch.
 */
package adapter

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.util.Log
import android.view.Surface

import androidx.camera.core.impl.B_2
import androidx.camera.core.impl.H_2
import androidx.fragment.app.P_2
import androidx.fragment.app.strictmode.Violation
import androidx.work.impl.workers.ConstraintTrackingWorker

import com.cashfree.flutter_cashfree_pg_sdk.FlutterCashfreePgSdkPlugin
import com.cashfree.pg.base.CFEventBus
import com.cashfree.pg.core.api.utils.CFUPIUtil
import com.cashfree.pg.core.api.view.CFNetworkImageView
import com.cashfree.pg.core.hidden.payment.handler.CFCardPaymentHandler
import com.cashfree.pg.core.hidden.payment.handler.CFPayLaterPaymentHandler
import com.cashfree.pg.core.hidden.payment.handler.CFUpiIntentPaymentHandler
import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse
import com.cashfree.pg.ui.hidden.checkout.subview.payment.UPIView
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging

import io.flutter.plugin.common.MethodChannel

import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

import org.apache.tika.embedder.ExternalEmbedder

import activity.IndexedObserver
import activity.LifecycleCallback
import chaining.FutureList
import completion.ResultCompleter
import controllers.StateController
import fonts.TypefaceTarget
import functional.ValueConsumer
import futures.CancelledState
import futures.SettableResult
import handlers.IndexedCallback
import listenable.ListenableResult
import logging.CameraLogger
import messaging.IntentProcessor
import messaging.TaskSupplier
import processing.GlRenderer
import processing.InputSurfaceRelease
import processing.OutputSurface
import processing.SurfaceProcessor
import results.RetryResult
import trackers.StateTracker
import workid.WorkIdentifier
import workrunner.ExecutionListener
import workrunner.WorkRunner
import workutils.ForegroundTask
import workutils.SequentialExecutor

class MultiTaskRunnable(
    val taskId: Int,   // selects the action run() performs
    val target: Any?,
    val argument: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {

        when (taskId) {

            // Ids 0 and 2 both pass target to H_2.b and differ only in the type target is cast to.
            0 -> {
                val callback = target as CameraCallback
                (argument as H_2).b(callback)
            }
            // target is always released; argument is released only when it is non-null.
            1 -> {
                (target as CameraResource).release()
                val other = argument as CameraResource?
                other?.release()
            }
            2 -> {
                val callback = target as CaptureCallback
                (argument as H_2).b(callback)
            }
            3 -> (target as SurfaceRequestHandler).handleRequest(argument as SurfaceRequest?)
            4 -> {
                // The work id is reported as executed, with false as the second argument.
                val workId = argument as WorkIdentifier?
                (target as ExecutionListener).onExecuted(workId, false)
            }
            5 -> {
                // Passes cancellation on: argument is cancelled only when the runner's
                // resultFuture already holds a CancelledState. In that case a null argument makes
                // !! throw NullPointerException.
                val runner = target as WorkRunner
                val future = argument as SettableResult?
                if (runner.resultFuture.value is CancelledState) {
                    future!!.cancel(true)
                }
            }
            6 -> {
                // The violation is logged and then thrown, so it propagates out of run() to
                // whatever thread executes this task.
                val violation = argument as Violation
                Log.e("FragmentStrictMode",
                    "Policy violation with PENALTY_DEATH in ${target as String?}", violation)
                throw violation
            }
            7 -> {
                // tracker.currentState is read anew for each controller. Each controller stores
                // that value, then gets it through updateCallback with its own callback.
                val controllerList = target as List<StateController>
                val tracker = argument as StateTracker

                for (controller in controllerList) {
                    val value = tracker.currentState
                    controller.currentValue = value
                    controller.updateCallback(controller.callback, value)
                }
            }
            8 -> {
                val processor = target as SurfaceProcessor
                val output = argument as OutputSurface
                val executor = processor.executor
                val closeListener = IndexedCallback(1, processor, output)
                // The executor and close listener are set, and closeRequested is read, in one
                // block under output.lock. A close requested before the listener was registered is
                // then delivered by notifyClose, outside the lock.
                val closeRequested = synchronized(output.lock) {
                    output.executor = executor
                    output.closeListener = closeListener
                    output.closeRequested
                }
                if (closeRequested) {
                    output.notifyClose()
                }
                val surface = output.surface
                val renderer = processor.renderer
                // Both renderer checks run before outputSurfaceMap is touched.
                renderer.checkInitialized(true)
                renderer.checkGlThread()
                val surfaceMap = renderer.outputSurfaceMap
                // A new surface is registered with the NO_OUTPUT_SURFACE placeholder, while an
                // existing entry keeps its value; processor.outputSurfaces then maps output to
                // that surface either way.
                if (!surfaceMap.containsKey(surface)) {
                    surfaceMap[surface] = GlRenderer.NO_OUTPUT_SURFACE
                }
                processor.outputSurfaces[output] = surface
            }
            9 -> {
                val processor = target as SurfaceProcessor
                processor.inputSurfaceCount++
                val renderer = processor.renderer
                renderer.checkInitialized(true)
                renderer.checkGlThread()
                val textureId = renderer.textureId
                // The SurfaceTexture uses the renderer's texture id and is sized to the request's
                // resolution, e.g. 1920x1080. Its Surface goes to the request together with an
                // InputSurfaceRelease holding processor, texture and surface, and frame-available
                // events go to processor on processor.handler.
                val texture = SurfaceTexture(textureId)
                val request = argument as SurfaceRequest
                val resolution = request.resolution
                texture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(texture)
                val releaseCallback = InputSurfaceRelease(processor, texture, surface)
                request.provideSurface(surface, processor.executor, releaseCallback)
                texture.setOnFrameAvailableListener(processor, processor.handler)
            }
            10 -> {
                // The consumer is read from the AtomicReference when the task runs, not when it is
                // built, so a consumer swapped in later receives the event.
                val output = target as OutputSurface
                ((argument as AtomicReference<*>).get() as ValueConsumer).accept(SurfaceOutputEvent(output))
            }
            11 -> {
                // Ids 5 and 11 check opposite conditions: argument follows getForegroundInfoAsync
                // unless the foreground task's future is already a CancelledState, in which case
                // argument is cancelled.
                val foregroundTask = target as ForegroundTask
                val future = argument as SettableResult
                if (foregroundTask.future.value !is CancelledState) {
                    future.setFuture(foregroundTask.worker.getForegroundInfoAsync())
                } else {
                    future.cancel(true)
                }
            }
            12 -> {
                val worker = target as ConstraintTrackingWorker
                val innerFuture = argument as ListenableResult?
                synchronized(worker.b) {
                    if (worker.c) {
                        worker.d.set(RetryResult())
                    } else {
                        worker.d.setFuture(innerFuture)
                    }
                }
            }
            13 -> (target as IntentProcessor).process(argument as Intent?)
            14 -> {
                // Ids 14 and 15 compute on the running thread and settle the TaskCompletionSource
                // with either the result or any Exception thrown. An Error is not caught and
                // leaves the source unsettled.
                val completion = argument as TaskCompletionSource<Any?>
                val firebaseMessaging = target as FirebaseMessaging
                try {
                    completion.setResult(firebaseMessaging.a())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            15 -> {
                val completion = argument as TaskCompletionSource<Any?>
                val supplier = target as TaskSupplier
                try {
                    completion.setResult(supplier.compute())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            // Ids 16 to 19 and 23 to 27 pass target and argument unchanged to a static method; the
            // casts are nullable, so null values reach it too.
            16 -> ExternalEmbedder.a(target as InputStream?, argument as OutputStream?)
            17 -> {
                val results = argument as ArrayList<*>?
                FlutterCashfreePgSdkPlugin.b(target as MethodChannel.Result?, results)
            }
            18 -> CFUPIUtil.a(target as Context?, argument as CFUPIUtil.UPIAppsCallback?)
            19 -> CFNetworkImageView.d(target as CFNetworkImageView?, argument as ByteArray?)
            20 -> {
                // The task runs inside try so that scheduleNext is called even when the task
                // throws; the exception still propagates after that.
                val task = argument as Runnable
                val executor = target as SequentialExecutor
                try {
                    task.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            21 -> {
                val deferrableSurface = target as B_2
                val stackTrace = argument as String?
                try {
                    deferrableSurface.e.get()
                    deferrableSurface.e(B_2.n.decrementAndGet(), B_2.m.get(), "Surface terminated")
                } catch (e: Exception) {
                    CameraLogger.error(
                        "DeferrableSurface",
                        "Unexpected surface termination for $deferrableSurface\nStack Trace:\n$stackTrace"
                    )
                    synchronized(deferrableSurface.a) {
                        val message = String.format(
                            "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                            deferrableSurface, deferrableSurface.c, deferrableSurface.b
                        )
                        throw IllegalArgumentException(message, e)
                    }
                }
            }
            22 -> {
                val futureList = target as FutureList
                // An unfinished resultFuture is failed through argument with a TimeoutException,
                // and the list is cancelled; if the future is already done, nothing happens.
                if (!futureList.resultFuture.isDone) {
                    val timeout = TimeoutException("Cannot complete surfaceList within 5000")
                    (argument as ResultCompleter<*>).setException(timeout)
                    futureList.cancel(true)
                }
            }
            23 -> CFEventBus.a(target as CFEventBus?, argument)
            24 -> CFCardPaymentHandler.a(target as CFCardPaymentHandler?, argument as PaymentResponse?)
            25 -> CFPayLaterPaymentHandler.a(target as CFPayLaterPaymentHandler?, argument as PaymentResponse?)
            26 -> CFUpiIntentPaymentHandler.a(target as CFUpiIntentPaymentHandler?, argument as PaymentResponse?)
            27 -> UPIView.b(target as UPIView?, argument as ArrayList<*>?)
            28 -> {
                val hostActivity = target as P_2
                // The callback may be null and is passed as is into the observer registered on the
                // host's lifecycle.
                val callback = argument as LifecycleCallback?
                hostActivity.getLifecycle().addObserver(IndexedObserver(0, callback, hostActivity))
            }
            else -> (target as TypefaceTarget).applyTypeface(argument as Typeface?)
        }
    }
}
