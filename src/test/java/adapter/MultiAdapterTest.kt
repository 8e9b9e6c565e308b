package adapter

import android.content.ClipDescription
import android.content.pm.ApplicationInfo.FLAG_SUPPORTS_RTL
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.params.DynamicRangeProfiles
import android.net.Uri
import android.os.*
import android.util.Size
import android.view.View
import android.view.accessibility.AccessibilityNodeProvider
import android.widget.*
import androidx.appcompat.app.*
import androidx.camera.core.impl.*
import camera.*
import camera.InternalState.*
import com.google.android.gms.internal.base.EchoService
import com.google.android.gms.internal.fido.*
import com.google.android.gms.internal.maps.MapService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.appbar.AppBarLayout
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
import org.robolectric.shadows.*
import remote.*
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class MultiAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun configureOutcome() {
        val camera = CameraImpl("7", 2)
        val other = CameraImpl("8", 1).apply { moveToState(OPENED) }
        listOf(camera, other).forEach { MultiAdapter(it, 25).onSuccess(null) }
        camera.moveToState(OPENED)
        MultiAdapter(camera, 25).onSuccess(null)
        assertEquals(listOf(CONFIGURED, OPENED), listOf(camera.state, other.state))
        val surface = Any()
        val told = ArrayList<Any>()
        val config = Y_2(listOf(surface), listOf(W_2 { c, e -> told.addAll(listOf(c, e)) }, W_2 { _, _ -> told += 2 }))
        other.attachState.attached += listOf(Y_2(listOf(Any()), listOf(W_2 { _, _ -> told += 3 })), config)
        MultiAdapter(other, 25).onFailure(`DeferrableSurface$SurfaceClosedException`("closed", surface))
        assertTrue(told.isEmpty())
        idle()
        assertEquals(listOf(config, 0), told)
        val cause = CameraAccessException(CameraAccessException.CAMERA_ERROR, "busy")
        listOf(cause, TimeoutException(), CancellationException()).forEach { MultiAdapter(camera, 25).onFailure(it) }
        MultiAdapter(other, 25).onFailure(cause)
        assertEquals(listOf(null, 4, cause), listOf(camera.error, other.error!!.code, other.error!!.cause))
        val log = ShadowLog.getLogsForTag("Camera2CameraImpl").joinToString { it.msg }
        assertTrue(log.contains(Regex("\\{7} Unable to configure camera due to .*busy.*7, timeout!, \\{7} .* cancelled")))
    }

    @Test
    fun failedSessionClosesItAndEarlierOnes() {
        val repository = CaptureSession.Repository()
        val sessions = List(3) { CaptureSession(repository) }
        repository.sessions += sessions
        repository.pendingSessions += sessions.drop(1)
        MultiAdapter(sessions[1], 3).onFailure(Exception())
        assertEquals(listOf(true, true, false, setOf(sessions[2])), sessions.map { it.isClosed } + listOf(repository.pendingSessions))
    }

    @Test
    fun connectionCallbacks() {
        val suspended = ArrayList<Int>()
        val host = e_2 { suspended += it }
        val adapter = MultiAdapter(host, 0)
        adapter.k(ConnectionOutcome(7))
        assertFalse(host.Y != ConnectionOutcome(7) || host.connected)
        adapter.n(null)
        adapter.w(2, false)
        assertTrue(host.Y == ConnectionOutcome.SUCCESS && host.connected && host.a)
        adapter.w(3, true)
        assertEquals(listOf(false, false, listOf(2), 3 to true), listOf(host.a, host.connected, suspended, host.suspension))
    }

    @Test
    fun remoteAndFidoCallsCompleteWithTheServiceAnswer() {
        val remote = TaskCompletionSource<Any?>()
        MultiAdapter(RemoteRequest("ping"), 15).accept(RemoteClient(RemoteService(EchoService())), remote)
        val fido = TaskCompletionSource<Any?>()
        val options = fidooptions.RequestOptions()
        MultiAdapter(options, 4).accept(zzp(zzs()), fido)
        assertEquals(listOf("ping", options), listOf(remote.task.result, fido.task.result))
    }

    @Test
    fun menuCallbacks() {
        val calls = ArrayList<Any>()
        val callback = object : PresenterCallback, y_2.Callback {
            override fun onCloseMenu(m: MenuModel, z: Boolean) = onPanelClosed(if (z) 1 else 0, m)

            override fun onOpenSubMenu(m1: MenuModel) = calls.add(m1)

            override fun onMenuOpened(featureId: Int, menu: MenuModel) = calls.addAll(listOf(featureId, menu))

            override fun onPanelClosed(featureId: Int, menu: MenuModel) {
                calls.addAll(listOf(featureId, menu))
            }
        }
        val root = MenuModel(callback)
        val sub = SubMenuModel(root, "item")
        val presenter = MultiAdapter(widget.OverflowPresenter(root, callback), 3)
        presenter.onCloseMenu(sub, true)
        val panel = MultiAdapter(y_2(y_2.Window(callback)), 10)
        assertTrue(presenter.onOpenSubMenu(sub) && !presenter.onOpenSubMenu(root) && panel.onOpenSubMenu(sub))
        assertTrue(MultiAdapter(y_2(y_2.Window(null)), 10).onOpenSubMenu(sub))
        panel.onCloseMenu(root, false)
        assertEquals(listOf(0, root, 1, sub, sub, 108, sub, 108, root), calls)
    }

    @Test
    fun swipeAndSnackbarDismiss() {
        val dismissed = ArrayList<View>()
        val behavior = object : SwipeDismissBehavior<View>() {
            override fun e(view: View) = view !is TextView
        }
        behavior.b = SwipeDismissBehavior.OnDismissListener { dismissed += it }
        context.applicationInfo.flags = context.applicationInfo.flags or FLAG_SUPPORTS_RTL
        val views = List(3) { View(context).apply { layout(0, 0, 200, 10) } }
        views[1].layoutDirection = View.LAYOUT_DIRECTION_RTL
        val text = TextView(context)
        (views + text).forEachIndexed { i, v -> behavior.e = i / 2; MultiAdapter(behavior, 0).perform(v) }
        assertEquals(listOf(200, -200, -200, 0f, 1f, views), views.map { it.left } + listOf(views[0].alpha, text.alpha, dismissed))
        val events = ArrayList<Int>()
        val attached = View(context).also(FrameLayout(context)::addView)
        val loose = View(context)
        listOf(attached, loose).forEach { MultiAdapter(snackbar.TransientBar { events += it }, 0).onDismiss(it) }
        assertEquals(listOf(View.GONE, View.VISIBLE, 0, 0), listOf(attached.visibility, loose.visibility) + events)
    }

    @Test
    fun appBarInsets() {
        val bar = AppBarLayout(context).apply { layout(0, 0, 10, 10) }
        val insets = viewcompat.WindowInsetsData(24)
        assertSame(insets, MultiAdapter(bar, 0).onApplyWindowInsets(bar, insets))
        assertFalse(bar.v != null || bar.isLayoutRequested)
        bar.fitsSystemWindows = true
        bar.t0 = ColorDrawable()
        assertSame(insets, MultiAdapter(bar, 0).onApplyWindowInsets(bar, insets))
        assertTrue(bar.v == insets && bar.isLayoutRequested && !bar.willNotDraw())
        bar.layout(0, 0, 10, 10)
        MultiAdapter(bar, 0).onApplyWindowInsets(bar, insets.copy())
        assertFalse(bar.v !== insets || bar.isLayoutRequested)
    }

    @Test
    fun futureChainTakesOneCompleter() {
        val chain = futures.FutureChain()
        val completer = completion.ResultCompleter<Any>()
        val adapter = MultiAdapter(chain, 0)
        assertEquals("FutureChain[$chain]", adapter.attachCompleter(completer))
        assertSame(completer, chain.completer)
        val e = assertThrows(IllegalStateException::class.java) { adapter.attachCompleter(completer) }
        assertEquals("The result can only set once!", e.message)
    }

    @Test
    fun mapRegionComesFromTheDelegateReply() {
        val region = mapmodel.MapRegion(1.0, 2.0, 3.0, 4.0)
        assertEquals(region, MultiAdapter(support.MapDelegate(MapService(region)), 0).getMapRegion())
        val dead = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean = throw DeadObjectException()
        }
        assertThrows(com.google.android.gms.maps.model.RuntimeRemoteException::class.java) {
            MultiAdapter(support.MapDelegate(dead), 0).getMapRegion()
        }
    }

    @Test
    fun delegateCreatedRunsQueuedOperations() {
        val helper = lifecycle.DeferredLifecycleHelper().apply { savedState = Bundle() }
        val ran = ArrayList<Any?>()
        helper.pendingOperations += listOf(deferred.PendingOperation { ran += helper.delegate }, deferred.PendingOperation { ran += 2 })
        val delegate = widget.ContentInfoBase(null, null, null)
        MultiAdapter(helper, 0).onDelegateCreated(delegate)
        assertEquals(listOf(delegate, 2, true, null), ran + listOf(helper.pendingOperations.isEmpty(), helper.savedState))
    }

    @Test
    fun useCaseConfigBuilder() {
        val fresh = MultiAdapter(5)
        val name = fresh.r().e(TARGET_NAME) as String
        assertEquals(listOf(0, TargetUseCase::class.java), listOf(fresh.kind, fresh.r().e(TARGET_CLASS)))
        assertTrue(name.matches(Regex("adapter\\.TargetUseCase-[0-9a-f-]{36}")) && name != MultiAdapter(5).r().e(TARGET_NAME))
        val options = L_2.j().apply { o(TARGET_NAME, "mine") }
        val given = MultiAdapter(options)
        val config = given.t()
        options.o(TARGET_NAME, "later")
        assertEquals(listOf("mine", TargetUseCase::class.java, options), listOf(config.e(TARGET_NAME), config.e(TARGET_CLASS), given.r()))
        val wrong = L_2.j().apply { o(TARGET_CLASS, String::class.java) }
        val e = assertThrows(IllegalArgumentException::class.java) { MultiAdapter(wrong) }
        assertTrue(e.message!!.startsWith("Invalid target class configuration"))
    }

    @Test
    fun resolutionInfoDecidesEqualsHashCodeAndToString() {
        val info = ResolutionInfo(Size(4, 3), Rect(0, 0, 4, 3), 90)
        val adapter = MultiAdapter(Size(4, 3), Rect(0, 0, 4, 3), 90)
        assertTrue(adapter.equals(info) && !adapter.equals(info.copy(rotation = 0)))
        assertEquals(listOf(info.hashCode(), info.toString()), listOf(adapter.hashCode(), adapter.toString()))
    }

    @Test
    fun wrappers() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        assertThrows(NullPointerException::class.java) { MultiAdapter(null as CameraDevice?, null) }
        val uri = Uri.parse("content://x/1")
        val weak = MultiAdapter(13).target as MutableSet<Any>
        val provider = MultiAdapter(21).target as AccessibilityNodeProvider
        assertTrue(weak.add(uri) && uri in weak && !provider.performAction(0, 1, null))
        assertNull(provider.createAccessibilityNodeInfo(0) ?: provider.findFocus(1))
        val defaults = MultiAdapter.fromCharacteristics(compat.CharacteristicsCompat(characteristics))
        val profiles = DynamicRangeProfiles(longArrayOf(DynamicRangeProfiles.HLG10, DynamicRangeProfiles.HLG10, 0))
        shadowOf(characteristics).set(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES, profiles)
        val hdr = MultiAdapter.fromCharacteristics(compat.CharacteristicsCompat(characteristics))
        val db = androidx.work.impl.WorkDatabase()
        val handle = api.ApiHandle()
        val map = mapOf(1 to 2)
        val made = listOf(MultiAdapter(db), MultiAdapter(map), MultiAdapter(com.google.android.gms.common.api.k(), handle, 9))
        assertEquals(
            listOf(db to 6, map to 16, handle to 9, null to 17, ranges.DynamicRangeDefaults.DEFAULT, uri, profiles to 28),
            made.map { it.target to it.kind } + listOf(
                MultiAdapter(17).let { it.target to it.kind }, defaults,
                (MultiAdapter(uri, ClipDescription("l", arrayOf("image/png")), null).target as widget.ContentInfoBase).uri,
                (hdr.target as ranges.DynamicRangeProfilesApi33).profiles to hdr.kind
            )
        )
    }

    @Test
    fun listenerHoldersAndKeys() {
        val listener = Any()
        val h = MultiAdapter.Companion
        val got = ArrayList<Any?>()
        h.createListenerHolder(listener, "t", Executor { it.run() }).notifyListener { got += it }
        h.createListenerHolderOnLooper(Looper.getMainLooper(), listener, "t").notifyListener { got += it }
        assertEquals(1, got.size)
        idle()
        assertEquals(listOf(listener, listener), got)
        mapOf<String, () -> Any>(
            "Listener must not be null" to { h.createListenerHolder(null, "t", Executor { }) },
            "Executor must not be null" to { h.createListenerHolder(listener, "t", null) },
            "Looper must not be null" to { h.createListenerHolderOnLooper(null, listener, "t") },
            "Listener type must not be null" to { h.createListenerHolderOnLooper(Looper.getMainLooper(), listener, null) },
            "Listener type must not be empty" to { h.createRegistrationKey(listener, "") }
        ).forEach { (message, call) -> assertEquals(message, assertThrows(RuntimeException::class.java) { call() }.message) }
        val key = h.createRegistrationKey(listener, "t")
        assertTrue(key == h.createRegistrationKey(listener, "t") && key != h.createRegistrationKey(Any(), "t"))
    }
}
