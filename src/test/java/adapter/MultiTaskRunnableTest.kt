/*
 * Exercises MultiTaskRunnable, whose first constructor argument selects what run does with its
 * target and argument. Each test builds one or two instances through the run helper and runs them
 * on the test thread. Where work is posted it idles the main looper, then checks the effect on the
 * target, the argument or the logs. The kinds covered include camera callbacks and surfaces,
 * processor requests and outputs, work futures, strict-mode violations, tracker state, messaging
 * tasks, streams, plugin results, app lookup, image decoding, surface termination, timeouts,
 * payment events and an activity lifecycle.
 */
package adapter

import android.content.Intent
import android.content.pm.*
import android.graphics.*
import android.graphics.drawable.BitmapDrawable
import android.os.*
import android.util.*
import android.view.Surface
import android.widget.TextView
import androidx.camera.core.impl.*
import androidx.fragment.app.P_2
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.Lifecycle.Event
import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.cashfree.pg.base.CFEventBus
import com.cashfree.pg.core.api.utils.CFUPIUtil
import com.cashfree.pg.core.api.view.CFNetworkImageView
import com.cashfree.pg.core.hidden.payment.handler.*
import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse
import com.cashfree.pg.ui.hidden.checkout.subview.payment.UPIView
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import io.flutter.plugin.common.MethodChannel
import java.io.*
import java.util.concurrent.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.GraphicsMode.Mode.LEGACY
import org.robolectric.shadows.ShadowLog

import activity.LifecycleCallback
import chaining.FutureList
import completion.ResultCompleter
import controllers.StateController
import fonts.TypefaceTarget
import futures.SettableResult
import messaging.*
import processing.*
import results.RetryResult
import trackers.StateTracker
import workid.WorkIdentifier
import workrunner.*
import workutils.*

@RunWith(RobolectricTestRunner::class)
class MultiTaskRunnableTest {

    private val context = RuntimeEnvironment.getApplication()

    // Runs synchronously, so anything the task throws reaches the test.
    private fun run(id: Int, target: Any?, argument: Any?) = MultiTaskRunnable(id, target, argument).run()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // Idles once, so any work the processor posts while being built has finished before it is
    // used.
    private fun processor() = SurfaceProcessor(Handler(Looper.getMainLooper())).also { idle() }

    private fun surface() = Surface(SurfaceTexture(0))

    @Test
    @GraphicsMode(LEGACY)
    fun cameraCallbacksAndResources() {
        val camera = H_2()
        val callbacks = setOf(CameraCallback(), CaptureCallback())
        run(0, callbacks.first(), camera)
        run(2, callbacks.last(), camera)
        val (a, b, c) = List(3) { surface() }
        run(1, CameraResource(a), CameraResource(b))
        run(1, CameraResource(c), null)
        // Kinds 0 and 2 each register their callback with camera, which ends up holding exactly
        // both. Kind 1 releases the target's surface and, when given one, the argument's surface
        // too; a null argument is accepted.
        assertTrue(camera.callbacks == callbacks && !a.isValid && !b.isValid && !c.isValid)
    }

    @Test
    @GraphicsMode(LEGACY)
    fun surfaceRequestGetsProcessorSurface() {
        val request = SurfaceRequest(Size(64, 48))
        val processor = processor()
        // Kind 3 gives the request a valid surface that counts as one processor input. Releasing
        // it and idling invalidates the surface and drops the count to zero.
        run(3, processor, request)
        idle()
        val surface = request.surface!!
        assertTrue(surface.isValid && processor.inputSurfaceCount == 1)
        request.releaseSurface()
        idle()
        assertTrue(!surface.isValid && processor.inputSurfaceCount == 0)
    }

    @Test
    fun outputsRegisterAndClose() {
        val processor = processor()
        val map = processor.renderer.outputSurfaceMap
        val (kept, closing) = List(2) { OutputSurface(surface()) }
        map[kept.surface] = "old"
        closing.closeRequested = true
        run(8, processor, kept)
        run(8, processor, closing)
        // A surface already flagged closeRequested is mapped to NO_OUTPUT_SURFACE at once, before
        // any idle.
        assertSame(GlRenderer.NO_OUTPUT_SURFACE, map[closing.surface])
        idle()
        // After idle, closing is gone from both maps, while kept retains its 'old' entry and is
        // registered; requestClose on kept then clears both.
        assertEquals(mapOf(kept.surface to "old"), map)
        assertEquals(mapOf(kept to kept.surface), processor.outputSurfaces)
        kept.requestClose()
        idle()
        assertTrue(processor.outputSurfaces.isEmpty() && map.isEmpty())
    }

    @Test
    fun workListenerAndCancellation() {
        val id = WorkIdentifier("work", 1)
        var heard: Any? = null
        run(4, ExecutionListener { workId, reschedule -> heard = workId to reschedule }, id)
        val (a, b) = SettableResult() to SettableResult()
        run(5, WorkRunner().apply { resultFuture.cancel(true) }, a)
        run(5, WorkRunner().apply { resultFuture.set("done") }, b)
        // Kind 4 reported the id with needsReschedule false. Kind 5 cancels its argument only when
        // the runner's future was cancelled; a completed one leaves the argument untouched.
        assertEquals(id to false, heard)
        assertTrue(a.isCancelled && !b.isDone)
    }

    @Test
    fun violationIsLoggedAndThrown() {
        val violation = Violation("bad")
        // Kind 6 logs under FragmentStrictMode, with a message ending in the fragment name and the
        // violation attached, then rethrows that same instance.
        assertSame(violation, assertThrows(Violation::class.java) { run(6, "MyFragment", violation) })
        val log = ShadowLog.getLogsForTag("FragmentStrictMode").single()
        assertTrue(log.msg.endsWith("MyFragment") && log.throwable === violation)
    }

    @Test
    fun controllersGetTrackerState() {
        val met = mutableListOf<Boolean>()
        val controllers = listOf(80, 20).map { level -> StateController({ met += it }) { it == level } }
        // Kind 7 pushes 80 to every controller; only the controller whose predicate matches 80
        // reports true, so met reads [true, false].
        run(7, controllers, StateTracker(80))
        assertEquals(listOf(80, 80), controllers.map { it.currentValue })
        assertEquals(listOf(true, false), met)
    }

    @Test
    fun workersChainFutures() {
        val info = SettableResult()
        val worker = object : ListenableWorker() { override fun getForegroundInfoAsync() = info }
        val (chained, cancelled) = SettableResult() to SettableResult()
        run(11, ForegroundTask(worker), chained)
        run(11, ForegroundTask(worker).apply { future.cancel(true) }, cancelled)
        info.set("info")
        // The pre-cancelled task cancels its argument. The other argument receives 'info' even
        // though the worker's future is set afterwards, so a late result still arrives.
        assertTrue(chained.get() == "info" && cancelled.isCancelled)
        val (unmet, met) = List(2) { ConstraintTrackingWorker() }
        unmet.c = true
        run(12, unmet, null)
        run(12, met, SettableResult().apply { set("inner") })
        // With c set, unmet ends with a RetryResult in d; met's d takes 'inner' from its argument.
        assertTrue(unmet.d.get() is RetryResult && met.d.get() == "inner")
    }

    @Test
    fun messagingTasksComplete() {
        var processed: Intent? = null
        run(13, IntentProcessor { processed = it }, Intent("push"))
        fun task(id: Int, target: Any) = TaskCompletionSource<Any?>().also { run(id, target, it) }.task
        val tokens = List(2) { task(14, FirebaseMessaging("sender")).result }
        assertEquals("push", processed!!.action)
        // Kind 13 passes the intent to the processor; kind 14 completes with a non-null token that
        // is the same on both calls.
        assertTrue(tokens[0] != null && tokens[0] == tokens[1])
        assertEquals(7, task(15, TaskSupplier { 7 }).result)
        // Kind 15 completes with the supplier's value, or with its exception when the supplier
        // throws.
        assertTrue(task(15, TaskSupplier { throw IOException() }).exception is IOException)
    }

    @Test
    fun streamPluginResultUpiAppsAndImage() {
        val output = ByteArrayOutputStream()
        run(16, ByteArrayInputStream(byteArrayOf(1, 2)), output)
        // Kind 16 copies the input stream into the output.
        assertArrayEquals(byteArrayOf(1, 2), output.toByteArray())
        val results = mutableListOf<Any?>()
        run(17, MethodChannel.Result { results.add(it) }, arrayListOf("a"))
        val callback = CFUPIUtil.UPIAppsCallback { results.add(it) }
        run(18, context, callback)
        val upi = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "pay.app" } }
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent.parseUri("upi://pay", 0), upi)
        run(18, context, callback)
        assertEquals(listOf(listOf("a"), emptyList<String>(), listOf("pay.app")), results)
        val png = ByteArrayOutputStream()
        Bitmap.createBitmap(5, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        val view = CFNetworkImageView(context)
        run(19, view, png.toByteArray())
        // Kind 19 decodes the PNG into the view; the height of 3 matches the 5x3 source.
        assertEquals(3, (view.drawable as BitmapDrawable).bitmap.height)
    }

    @Test
    fun sequentialExecutorRunsOneAtATimeInOrder() {
        val posted = ArrayDeque<Runnable>()
        val executor = SequentialExecutor(posted::add)
        val ran = mutableListOf<Int>()
        executor.execute { ran += 1; throw IllegalStateException() }
        executor.execute { ran += 2 }
        // The second task waits: only one wrapper is handed to the executor while the first is
        // pending.
        assertEquals(1, posted.size)
        assertThrows(IllegalStateException::class.java) { posted.removeFirst().run() }
        posted.removeFirst().run()
        // The first task throws, yet the second is still posted, and running it leaves nothing
        // queued.
        assertTrue(ran == listOf(1, 2) && posted.isEmpty())
    }

    @Test
    fun surfaceTermination() {
        val (ended, failed) = List(2) { B_2() }
        val used = B_2.n.get()
        ended.e.set(null)
        run(21, ended, "trace")
        fun log() = ShadowLog.getLogsForTag("DeferrableSurface").last()
        // Kind 21 on a surface whose future succeeded lowers B_2.n by one and logs 'Surface
        // terminated'.
        assertTrue(B_2.n.get() == used - 1 && log().msg.startsWith("Surface terminated"))
        failed.e.setException(RuntimeException())
        val error = assertThrows(IllegalArgumentException::class.java) { run(21, failed, "trace") }
        // On a failed future it logs an error ending with the trace argument and throws
        // IllegalArgumentException naming the surface.
        assertTrue(error.message!!.contains("$failed") && log().type == Log.ERROR && log().msg.endsWith("trace"))
    }

    @Test
    fun surfaceListTimesOut() {
        val pending = SettableResult()
        val (late, finished) = ResultCompleter<Any>() to ResultCompleter<Any>()
        run(22, FutureList(listOf(pending)), late)
        run(22, FutureList(listOf(SettableResult().apply { set(1) })), finished)
        val error = assertThrows(ExecutionException::class.java) { late.future.get() }.cause
        assertTrue(error is TimeoutException && error.message == "Cannot complete surfaceList within 5000")
        // Kind 22 fails the completer with a TimeoutException and cancels the pending future; when
        // every future is already done, the completer is left untouched.
        assertTrue(pending.isCancelled && !finished.future.isDone)
    }

    @Test
    fun paymentEventsResponsesAndAppList() {
        val got = mutableListOf<Any?>()
        val response = PaymentResponse()
        run(23, CFEventBus().apply { subscribers.add { got += it } }, "event")
        run(24, CFCardPaymentHandler { got += it }, response)
        run(25, CFPayLaterPaymentHandler { got += it }, response)
        run(26, CFUpiIntentPaymentHandler { got += it }, response)
        // Kinds 23 to 26 deliver the event and the same response object to each target, in order.
        assertEquals(listOf("event", response, response, response), got)
        val view = UPIView(context)
        run(27, view, arrayListOf("one", "two"))
        // Kind 27 adds one child per name, so child 1 shows 'two'.
        assertEquals("two", (view.getChildAt(1) as TextView).text)
    }

    @Test
    fun activityLifecycleReachesCallback() {
        val activity = Robolectric.buildActivity(P_2::class.java)
        val heard = mutableListOf<Event>()
        run(28, activity.get(), LifecycleCallback { host, event -> if (host === activity.get()) heard += event })
        activity.create().start().stop()
        // Kind 28 registers the callback, which hears create, start and stop for this activity;
        // the identity check filters out other hosts.
        assertEquals(listOf(Event.ON_CREATE, Event.ON_START, Event.ON_STOP), heard)
    }

    @Test
    fun defaultTaskAppliesTypeface() {
        var applied: Typeface? = null
        run(99, TypefaceTarget { applied = it }, Typeface.MONOSPACE)
        // Kind 99 hands the typeface to the target's lambda.
        assertSame(Typeface.MONOSPACE, applied)
    }
}
