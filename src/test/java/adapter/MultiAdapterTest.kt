/*
 * Exercises MultiAdapter, which pairs a target with a number that selects its behaviour. That
 * number is either passed in or chosen by an overloaded constructor, and it can be read back as
 * kind. Each test builds a real or lightweight target, calls the interface method the adapter
 * exposes for that number, and asserts on the target's resulting state, its log output or the
 * values delivered to recording lambdas. Work posted to the main looper is flushed with
 * shadowOf(main).idle() before the assertions that depend on it.
 */
package adapter

import android.graphics.Rect
import android.hardware.camera2.*
import android.hardware.camera2.params.*
import android.os.*
import android.util.Size
import android.view.View
import android.widget.*
import androidx.appcompat.app.*
import androidx.camera.core.impl.*
import camera.*
import camera.InternalState.*
import com.google.android.gms.internal.fido.*
import com.google.android.material.behavior.SwipeDismissBehavior
import config.TargetOptions.TARGET_CLASS
import config.TargetOptions.TARGET_NAME
import connection.ConnectionOutcome
import menu.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import remote.*
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class MultiAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    private val main = Looper.getMainLooper()

    @Test
    fun configureOutcome() {
        val cam = CameraImpl("7", 2).apply { moveToState(OPENED) }
        val other = CameraImpl("8", 1).apply { moveToState(OPENED) }
        // onSuccess moves cam from OPENED to CONFIGURED but leaves other OPENED; the two cameras
        // differ only in id and in the second argument, 2 versus 1.
        listOf(cam, other).forEach { MultiAdapter(it, 25).onSuccess(null) }
        assertEquals(listOf(CONFIGURED, OPENED), listOf(cam.state, other.state))
        val surface = Any()
        val told = ArrayList<Any>()
        val config = Y_2(listOf(surface), listOf(W_2 { c, _ -> told += c }, W_2 { _, _ -> told += 2 }))
        other.attachState.attached += listOf(Y_2(listOf(Any()), listOf(W_2 { _, _ -> told += 3 })), config)
        // Only the config holding the closed surface is told, and only through its listener that
        // records the config: neither the 2 listener nor the 3 listener fires.
        MultiAdapter(other, 25).onFailure(`DeferrableSurface$SurfaceClosedException`("closed", surface))
        // Nothing has been delivered before the main looper runs, so the notice is posted rather
        // than sent directly.
        assertTrue(told.isEmpty())
        shadowOf(main).idle()
        assertEquals(listOf(config), told)
        val failures = listOf(CameraAccessException(CameraAccessException.CAMERA_ERROR), TimeoutException(), CancellationException())
        failures.forEach { e -> listOf(cam, other).forEach { MultiAdapter(it, 25).onFailure(e) } }
        // cam ends with no error despite three failures. other keeps code 4 caused by the
        // TimeoutException, even after the later cancellation.
        assertEquals(listOf(null, 4, true), listOf(cam.error, other.error!!.code, other.error!!.cause is TimeoutException))
        val log = org.robolectric.shadows.ShadowLog.getLogsForTag("Camera2CameraImpl").map { it.msg }
        // The logs put the timeout on camera 7 and the cancellation on camera 8, and they include
        // a 'due to' message for camera 7.
        assertTrue("Unable to configure camera 7, timeout!" in log && "{8} Unable to configure camera cancelled" in log)
        assertTrue(log.any { it.startsWith("{7} Unable to configure camera due to") })
    }

    @Test
    fun sessionFailure() {
        val repo = CaptureSession.Repository()
        val sessions = List(3) { CaptureSession(repo) }
        repo.sessions += sessions
        repo.pendingSessions += sessions.drop(1)
        // Failing session 1 closes sessions 0 and 1, leaves session 2 open, and removes only
        // session 1 from the pending set.
        MultiAdapter(sessions[1], 3).onFailure(Exception())
        assertEquals(listOf(true, true, false, setOf(sessions[2])), sessions.map { it.isClosed } + listOf(repo.pendingSessions))
    }

    @Test
    fun connectionCallbacks() {
        val suspended = ArrayList<Int>()
        val host = e_2 { suspended += it }
        val a = MultiAdapter(host, 0)
        // The assertions read host's fields after each call: the outcome lands in Y, and the final
        // state pairs a false a with suspended holding [2] and suspension 3 to true.
        a.k(ConnectionOutcome(7))
        assertEquals(ConnectionOutcome(7), host.Y)
        a.n(null)
        a.w(2, false)
        assertTrue(host.connected && host.a)
        a.w(3, true)
        assertEquals(listOf(false, listOf(2), 3 to true), listOf(host.a, suspended, host.suspension))
    }

    @Test
    fun remoteAndFidoCalls() {
        val (remote, fido) = List(2) { com.google.android.gms.tasks.TaskCompletionSource<Any?>() }
        val client = RemoteClient(RemoteService(com.google.android.gms.internal.base.EchoService()))
        // Each accept completes its TaskCompletionSource: the echo service returns 'ping', and the
        // second call returns the very options object.
        MultiAdapter(RemoteRequest("ping"), 15).accept(client, remote)
        val options = fidooptions.RequestOptions()
        MultiAdapter(options, 4).accept(zzp(zzs()), fido)
        assertEquals(listOf("ping", options), listOf(remote.task.result, fido.task.result))
    }

    @Test
    fun menuCallbacks() {
        val calls = ArrayList<Any>()
        val cb = object : PresenterCallback, y_2.Callback {
            // cb funnels everything into calls: a close becomes onPanelClosed with 1 or 0, which
            // records featureId and then menu, while onOpenSubMenu records only the menu.
            override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) = onPanelClosed(if (allMenusAreClosing) 1 else 0, menu)

            override fun onOpenSubMenu(subMenu: MenuModel) = calls.add(subMenu)

            override fun onMenuOpened(featureId: Int, menu: MenuModel) = calls.addAll(listOf(featureId, menu))

            override fun onPanelClosed(featureId: Int, menu: MenuModel) {
                onMenuOpened(featureId, menu)
            }
        }
        val root = MenuModel(cb)
        val sub = SubMenuModel(root, 1)
        val presenter = MultiAdapter(widget.OverflowPresenter(root, cb), 3)
        presenter.onCloseMenu(sub, true)
        val panel = MultiAdapter(y_2(y_2.Window(cb)), 10)
        assertTrue(presenter.onOpenSubMenu(sub) && !presenter.onOpenSubMenu(root) && panel.onOpenSubMenu(sub))
        panel.onCloseMenu(root, false)
        // Closing sub through the presenter records root with 0, then sub with 1. The presenter's
        // onOpenSubMenu adds sub and returns true but refuses root. The panel records sub under
        // 108, and its close records root under 108.
        assertEquals(listOf(0, root, 1, sub, sub, 108, sub, 108, root), calls)
    }

    @Test
    fun swipeAndSnackbarDismiss() {
        val dismissed = ArrayList<View>()
        val behavior = object : SwipeDismissBehavior<View>() {
            override fun e(view: View) = view !is TextView
        }
        behavior.b = SwipeDismissBehavior.OnDismissListener { dismissed += it }
        // Without the RTL support flag, setting layoutDirection to RTL on views[1] would not take
        // effect.
        context.applicationInfo.flags += android.content.pm.ApplicationInfo.FLAG_SUPPORTS_RTL
        val views = List(3) { View(context).apply { layout(0, 0, 200, 10) } }
        views[1].layoutDirection = View.LAYOUT_DIRECTION_RTL
        val text = TextView(context)
        (views + text).forEachIndexed { i, v ->
            behavior.e = i / 2
            MultiAdapter(behavior, 0).perform(v)
        }
        // Each view is 200 wide. View 0 slides to left 200 and its alpha drops to 0; RTL view 1
        // and view 2, where e is 1, slide to -200. The TextView, refused by the override, keeps
        // alpha 1 and is never dismissed.
        assertEquals(listOf(200, -200, -200, 0f, 1f, views), views.map { it.left } + listOf(views[0].alpha, text.alpha, dismissed))
        val events = ArrayList<Int>()
        val attached = View(context).also(FrameLayout(context)::addView)
        MultiAdapter(snackbar.TransientBar { events += it }, 0).onDismiss(attached)
        // Dismissing the TransientBar hides the attached view with GONE and reports event 0.
        assertEquals(listOf(View.GONE, 0), listOf(attached.visibility) + events)
    }

    @Test
    fun appBarInsets() {
        val bar = com.google.android.material.appbar.AppBarLayout(context).apply { layout(0, 0, 10, 10) }
        val insets = viewcompat.WindowInsetsData(24)
        val a = MultiAdapter(bar, 0)
        a.onApplyWindowInsets(bar, insets)
        // Without fitsSystemWindows the insets are ignored: v stays null and no layout is
        // requested.
        assertFalse(bar.v != null || bar.isLayoutRequested)
        bar.fitsSystemWindows = true
        assertSame(insets, a.onApplyWindowInsets(bar, insets))
        // Once fitting, the same instance comes back, is stored in v, and triggers a layout
        // request.
        assertTrue(bar.v == insets && bar.isLayoutRequested)
        bar.layout(0, 0, 10, 10)
        a.onApplyWindowInsets(bar, insets.copy())
        // An equal copy, since data classes compare by value, leaves v holding the original
        // instance and requests no new layout.
        assertFalse(bar.v !== insets || bar.isLayoutRequested)
    }

    @Test
    fun futureChain() {
        val chain = futures.FutureChain()
        val c = completion.ResultCompleter<Any>()
        val a = MultiAdapter(chain, 0)
        // attachCompleter stores the completer and returns a FutureChain[...] tag around the
        // chain's own string; a second attach fails.
        assertEquals(listOf("FutureChain[$chain]", c), listOf(a.attachCompleter(c), chain.completer))
        val e = assertThrows(IllegalStateException::class.java) { a.attachCompleter(c) }
        assertEquals("The result can only set once!", e.message)
    }

    @Test
    fun mapRegion() {
        val region = mapmodel.MapRegion(1.0, 2.0, 3.0, 4.0)
        val delegate = support.MapDelegate(com.google.android.gms.internal.maps.MapService(region))
        assertEquals(region, MultiAdapter(delegate, 0).getMapRegion())
        val dead = object : Binder() {
            override fun onTransact(c: Int, d: Parcel, r: Parcel?, f: Int): Boolean = throw DeadObjectException()
        }
        // A binder that throws DeadObjectException on every transaction surfaces as
        // RuntimeRemoteException from getMapRegion.
        assertThrows(com.google.android.gms.maps.model.RuntimeRemoteException::class.java) {
            MultiAdapter(support.MapDelegate(dead), 0).getMapRegion()
        }
    }

    @Test
    fun deferredLifecycle() {
        val helper = lifecycle.DeferredLifecycleHelper().apply { savedState = Bundle() }
        val ran = ArrayList<Any?>()
        helper.pendingOperations += listOf(deferred.PendingOperation { ran += helper.delegate }, deferred.PendingOperation { ran += 2 })
        val delegate = widget.ContentInfoBase(null, null, null)
        MultiAdapter(helper, 0).onDelegateCreated(delegate)
        // The delegate is set before the queued operations run, in order; afterwards the queue is
        // empty and savedState is null.
        assertEquals(listOf(delegate, 2, true, null), ran + listOf(helper.pendingOperations.isEmpty(), helper.savedState))
    }

    @Test
    fun useCaseConfigBuilder() {
        val fresh = MultiAdapter(5).r()
        assertEquals(TargetUseCase::class.java, fresh.e(TARGET_CLASS))
        // A fresh config names its target with the class name, a hyphen and 36 more characters.
        assertTrue("${fresh.e(TARGET_NAME)}".matches(Regex("adapter\\.TargetUseCase-.{36}")))
        val options = L_2.j().apply { o(TARGET_NAME, "mine") }
        val given = MultiAdapter(options)
        val config = given.t()
        // A caller's TARGET_NAME survives, TARGET_CLASS is filled in, and r hands back the very
        // options passed in.
        assertEquals(listOf("mine", TargetUseCase::class.java, options), listOf(config.e(TARGET_NAME), config.e(TARGET_CLASS), given.r()))
        val wrong = L_2.j().apply { o(TARGET_CLASS, String::class.java) }
        val e = assertThrows(IllegalArgumentException::class.java) { MultiAdapter(wrong) }
        // Setting TARGET_CLASS to String is rejected at construction.
        assertTrue(e.message!!.startsWith("Invalid target class configuration"))
    }

    @Test
    fun resolutionInfo() {
        val info = ResolutionInfo(Size(4, 3), Rect(0, 0, 4, 3), 90)
        val a = MultiAdapter(info.size, info.rect, 90)
        // The adapter equals a ResolutionInfo with the same size, rect and rotation, and it
        // matches that object's hashCode and toString.
        assertEquals(listOf(true, info.hashCode(), info.toString()), listOf(a.equals(info), a.hashCode(), a.toString()))
    }

    @Test
    fun dynamicRanges() {
        val chars = org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics()
        val read = { MultiAdapter.fromCharacteristics(compat.CharacteristicsCompat(chars)) }
        // Without the dynamic-range profiles key, the shared DEFAULT instance comes back:
        // identical, not just equal.
        assertSame(ranges.DynamicRangeDefaults.DEFAULT, read())
        val profiles = DynamicRangeProfiles.HLG10.let { DynamicRangeProfiles(longArrayOf(it, it, 0)) }
        shadowOf(chars).set(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES, profiles)
        val hdr = read()
        // With profiles set, the result is kind 28 wrapping those very profiles.
        assertEquals(profiles to 28, (hdr.target as ranges.DynamicRangeProfilesApi33).profiles to hdr.kind)
    }

    @Test
    fun listenerHoldersAndKeys() {
        val l = Any()
        val h = MultiAdapter.Companion
        val got = ArrayList<Any?>()
        h.createListenerHolder(l, "t", Executor { it.run() }).notifyListener { got += it }
        h.createListenerHolderOnLooper(main, l, "t").notifyListener { got += it }
        shadowOf(main).idle()
        // Both holders pass the listener itself; the main looper is idled first so that the
        // looper-based holder has run.
        assertEquals(listOf(l, l), got)
        // Each invalid argument fails with its quoted message; assertThrows accepts any
        // RuntimeException subtype.
        mapOf<String, () -> Any>(
            "Executor must not be null" to { h.createListenerHolder(l, "t", null) },
            "Looper must not be null" to { h.createListenerHolderOnLooper(null, l, "t") },
            "Listener type must not be null" to { h.createListenerHolderOnLooper(main, l, null) },
            "Listener type must not be empty" to { h.createRegistrationKey(l, "") }
        ).forEach { (msg, call) -> assertEquals(msg, assertThrows(RuntimeException::class.java) { call() }.message) }
        assertEquals(h.createRegistrationKey(l, "t"), h.createRegistrationKey(l, "t"))
        // Keys are equal for the same listener and type, and differ for another listener with the
        // same type.
        assertNotEquals(h.createRegistrationKey(l, "t"), h.createRegistrationKey(Any(), "t"))
    }

    @Test
    fun wrappers() {
        // A null CameraDevice is refused with NullPointerException.
        assertThrows(NullPointerException::class.java) { MultiAdapter(null as CameraDevice?, null) }
        val uri = android.net.Uri.parse("content://x/1")
        val content = MultiAdapter(uri, android.content.ClipDescription("l", arrayOf("image/png")), null)
        val weak = MultiAdapter(13).target as MutableSet<Any>
        weak += uri
        val provider = MultiAdapter(21).target as android.view.accessibility.AccessibilityNodeProvider
        // The set from MultiAdapter(13) accepts additions; the provider from MultiAdapter(21)
        // returns no info for node 0 and refuses action 1.
        assertTrue(uri in weak && provider.createAccessibilityNodeInfo(0) == null && !provider.performAction(0, 1, null))
        val db = androidx.work.impl.WorkDatabase()
        val map = mapOf(1 to 2)
        val handle = api.ApiHandle()
        val made = listOf(MultiAdapter(db), MultiAdapter(map), MultiAdapter(com.google.android.gms.common.api.k(), handle, 9))
        // The one-argument overloads choose kinds 6 and 16 on their own, and the three-argument
        // form keeps its last argument as kind, with handle as target.
        assertEquals(listOf(db to 6, map to 16, handle to 9), made.map { it.target to it.kind })
        // The uri overload wraps a ContentInfoBase holding that uri, under kind 22.
        assertEquals(uri to 22, (content.target as widget.ContentInfoBase).uri to content.kind)
    }
}
