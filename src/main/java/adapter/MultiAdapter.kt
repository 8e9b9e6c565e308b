/*
 * MultiAdapter holds one target object and an integer kind, and each interface method casts the
 * target to the type it expects, using kind to choose a branch where one method serves several
 * roles. The constructors choose the target, picking platform-specific wrappers by SDK level, and
 * set the kind the methods later switch on. The barcode getters copy fields of a wrapped zzu into
 * value objects. The camera callbacks advance camera or capture-session state, the menu callbacks
 * forward to a presenter or callback, and the connection callbacks update an e_2 host while
 * holding its lock. A caller must pair a constructor with the methods that match its target,
 * because every cast is unchecked and a mismatch throws ClassCastException.
 */
@file:Suppress("UNCHECKED_CAST")

package adapter

import accessibility.NodeInfo
import accessibility.NodeProviderApi26
import accessibility.NodeProviderBase
import accessibility.ViewCommand
import android.content.ClipDescription
import android.graphics.Point
import android.graphics.Rect
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Size
import android.view.View
import androidx.appcompat.app.e_2
import androidx.appcompat.app.y_2
import androidx.camera.core.impl.`DeferrableSurface$SurfaceClosedException` as SurfaceClosedException
import androidx.camera.core.impl.D_2
import androidx.camera.core.impl.L_2
import androidx.camera.core.impl.N_2
import androidx.camera.core.impl.Y_2
import androidx.camera.core.impl.f0_2
import androidx.camera.core.impl.g0_2
import androidx.work.impl.WorkDatabase
import api.ApiHandle
import barcode.BarcodeSource
import barcodetypes.Address
import barcodetypes.DriverLicense
import barcodetypes.Email
import barcodetypes.GeoPoint
import barcodetypes.Phone
import barcodevalues.StructuredValue
import camera.CameraImpl
import camera.CaptureSession
import camera.InternalState
import checks.Conditions
import com.google.android.gms.common.api.internal.a0_2
import com.google.android.gms.common.api.internal.n_2
import com.google.android.gms.common.api.internal.p_2
import com.google.android.gms.common.api.internal.v_2
import com.google.android.gms.common.api.k
import com.google.android.gms.common.internal.K_2
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import compat.CameraDeviceApi28
import compat.CameraDeviceBase
import compat.CharacteristicsCompat
import concurrent.Completer
import concurrent.Resolver
import config.TargetOptions
import connection.ConnectionOutcome
import datetime.DateTimeValue
import executors.CameraExecutors
import fidocallbacks.TaskResultCallback
import fidooptions.RequestOptions
import futures.FutureCallback
import futures.FutureChain
import handlers.HandlerWrapper
import inputcontent.InputContentApi25
import lifecycle.DeferredLifecycleHelper
import links.LinkValue
import mapmodel.MapRegion
import menu.MenuModel
import menu.PresenterCallback
import menu.SubMenuModel
import messages.SmsValue
import ranges.DynamicRangeDefaults
import ranges.DynamicRangeProfilesApi33
import remote.RemoteClient
import remote.RemoteRequest
import remote.ResultCallback
import snackbar.TransientBar
import support.Logger
import support.MapDelegate
import tasks.TaskRunnable
import viewcompat.InsetsListener
import viewcompat.ViewCompatState
import viewcompat.WindowInsetsData
import widget.ContactInfo
import widget.ContentInfoBase
import widget.OverflowPresenter
import wifi.WifiValue

import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.TimeoutException

/**
 * The target is stored untyped and kind picks the behavior. Kind 1 means a ResolutionInfo, which
 * equals, hashCode and toString delegate to. Kind 25 means a CameraImpl for the future callbacks.
 * Kind 15 routes accept to the RemoteClient path, and kind 10 routes the menu callbacks to y_2.
 * Any other kind takes each method's else branch.
 */
open class MultiAdapter(@JvmField var target: Any?, @JvmField var kind: Int) : f0_2,
    InsetsListener, ViewCommand, Resolver, PresenterCallback, a0_2, v_2, BarcodeSource, FutureCallback {

    /**
     * The api argument is not stored; only the handle becomes the target, with the caller's kind.
     */
    constructor(api: k, handle: ApiHandle?, kind: Int) : this(handle, kind)

    constructor(workDatabase: WorkDatabase) : this(workDatabase, 6)

    constructor(map: Map<*, *>?) : this(map, 16)

    /**
     * On API 28 and up the device is passed through requireNonNull, so a null device throws
     * NullPointerException here. Below API 28 the handler is wrapped and a null device is passed
     * on as is.
     */
    constructor(device: CameraDevice?, handler: Handler?) : this(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            CameraDeviceApi28(Objects.requireNonNull(device), null)
        } else {
            CameraDeviceBase(device, HandlerWrapper(handler, 29))
        },
        27
    )

    /**
     * Kind 1 makes this adapter compare, hash and print exactly as the ResolutionInfo it wraps.
     */
    constructor(size: Size?, rect: Rect?, rotation: Int) : this(
        ResolutionInfo(size, rect, rotation),
        1
    )

    /**
     * API 25 (N_MR1) and up gets the InputContentApi25 form; older releases get ContentInfoBase
     * built from the same three values.
     */
    constructor(uri: Uri?, description: ClipDescription?, linkUri: Uri?) : this(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            InputContentApi25(uri, description, linkUri)
        } else {
            ContentInfoBase(uri, description, linkUri)
        },
        22
    )

    /**
     * The primary constructor runs first with a null target, and the block below then replaces the
     * target according to kind.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            13 -> {
                // The set is backed by a WeakHashMap, so an element is dropped once nothing else
                // holds a strong reference to it.
                target = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
            }
            17 -> {
                target = null
            }
            21 -> {
                target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The provider receives this adapter, so its lookups reach findFocus,
                    // createNodeInfo and performAction below, which return null or false.
                    NodeProviderApi26(this)
                } else {
                    NodeProviderBase(this)
                }
            }
            else -> {
                // any other kind becomes a use case builder over a fresh options bundle
                val config = L_2.j()
                // The requested kind is not kept: a call with kind 5, for example, ends with kind
                // 0 and an L_2 target.
                this.kind = 0
                // The target must be assigned before applyTargetDefaults, because that method
                // writes through target rather than through its parameter.
                target = config
                applyTargetDefaults(config)
            }
        }
    }

    /**
     * The given config becomes the target with kind 0, and then gets the same class and name
     * defaults as the kind-only constructor.
     */
    constructor(config: L_2) : this(config, 0) {
        applyTargetDefaults(config)
    }

    /**
     * Reads the class option from config but writes both options through target, so both must be
     * the same L_2, as in both callers. The name is written only when absent, so a name the caller
     * already set is kept.
     */
    private fun applyTargetDefaults(config: L_2) {
        var targetClass: Any? = null
        try {
            // A missing option surfaces as IllegalArgumentException from e, and it is treated the
            // same as an unset value.
            targetClass = config.e(TargetOptions.TARGET_CLASS)
        } catch (e: IllegalArgumentException) {
            // option not set
        }
        val cls = targetClass as Class<*>?
        if (cls != null && cls != TargetUseCase::class.java) {
            throw IllegalArgumentException("Invalid target class configuration for $this: $cls")
        }
        val options = target as L_2
        options.o(TargetOptions.TARGET_CLASS, TargetUseCase::class.java)

        var targetName: Any? = null
        try {
            targetName = options.e(TargetOptions.TARGET_NAME)
        } catch (e: IllegalArgumentException) {
            // option not set
        }
        if (targetName == null) {
            // For example, this produces the canonical name followed by "-" and a random UUID, so
            // two unnamed configs still get distinct names.
            val name = TargetUseCase::class.java.canonicalName + "-" + UUID.randomUUID()
            options.o(TargetOptions.TARGET_NAME, name)
        }
    }

    companion object {
        @JvmStatic
        fun fromCharacteristics(characteristics: CharacteristicsCompat): MultiAdapter {
            var result: MultiAdapter? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val dynamicRangeProfiles =
                    characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES)
                if (dynamicRangeProfiles != null) {
                    Conditions.checkState(
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    )
                    result = MultiAdapter(
                        DynamicRangeProfilesApi33(dynamicRangeProfiles),
                        28
                    )
                }
            }
            if (result == null) {
                return DynamicRangeDefaults.DEFAULT
            }
            return result
        }

        @JvmStatic
        fun createListenerHolder(listener: Any?, type: String?, executor: Executor?): p_2 {
            K_2.k(listener, "Listener must not be null")
            K_2.k(executor, "Executor must not be null")
            return p_2(listener, type, executor)
        }

        @JvmStatic
        fun createListenerHolderOnLooper(looper: Looper?, listener: Any?, type: String?): p_2 {
            K_2.k(listener, "Listener must not be null")
            K_2.k(looper, "Looper must not be null")
            K_2.k(type, "Listener type must not be null")
            return p_2(looper, listener, type)
        }

        @JvmStatic
        fun createRegistrationKey(listener: Any?, listenerHolderId: String?): n_2 {
            K_2.k(listener, "Listener must not be null")
            K_2.g(
                listenerHolderId,
                "Listener type must not be empty"
            )
            return n_2(listener, listenerHolderId)
        }
    }

    /**
     * Used by the node provider from the kind-21 constructor; it reports no focused node for any
     * focus type.
     */
    fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    /**
     * Kind 25 handles a failed camera configuration future. Every other kind treats the target as
     * a CaptureSession whose open failed.
     */
    override fun onFailure(e: Throwable) {
        when (kind) {
            25 -> {
                val camera = target as CameraImpl
                // A closed surface never changes camera state. The first active config that lists
                // the surface has its first error listener posted to the main thread, wrapped with
                // the config in TaskRunnable 13; if no config or no listener exists, nothing
                // happens.
                if (e is SurfaceClosedException) {
                    val surface = e.a
                    var closedConfig: Y_2? = null
                    for (config in camera.attachState.getActiveConfigs()) {
                        if (config.b().contains(surface)) {
                            closedConfig = config
                            break
                        }
                    }
                    if (closedConfig != null) {
                        val executor = CameraExecutors.mainThreadExecutor()
                        val errorListeners = closedConfig.e
                        if (!errorListeners.isEmpty()) {
                            val listener = errorListeners[0]
                            camera.debugLog("Posting surface closed", Throwable())
                            executor.execute(TaskRunnable(13, listener, closedConfig))
                            return
                        }
                    }
                    return
                }
                // A cancelled configuration is only logged, with no state change.
                if (e is CancellationException) {
                    camera.debugLog("Unable to configure camera cancelled", null)
                } else {
                    val state = camera.state
                    // The error state is recorded only while the camera is OPENED. It stays
                    // OPENED, with a CameraStateError of code 4 carrying the exception; in any
                    // other state nothing changes.
                    if (state == InternalState.OPENED) {
                        camera.setState(InternalState.OPENED, CameraStateError(4, e), true)
                    }
                    // Access errors are logged at debug level and timeouts as a warning naming the
                    // camera id; other exceptions are only recorded in the state.
                    if (e is CameraAccessException) {
                        camera.debugLog("Unable to configure camera due to " + e.message, null)
                    } else if (e is TimeoutException) {
                        Logger.warn(
                            "Camera2CameraImpl",
                            "Unable to configure camera " + camera.cameraInfo.cameraId + ", timeout!"
                        )
                    }
                }
            }
            else -> {
                // The failed session is finished first, then each session before it in snapshot
                // order. For a snapshot [A, B, C] where C failed, C then A and B are finished. If
                // the session is absent from the snapshot, every session in it is finished.
                val session = target as CaptureSession
                session.finishClose()
                val repository = session.repository
                // finish every session that was opened before this one
                for (other in repository.snapshot()) {
                    if (other === session) {
                        break
                    }
                    other.finishClose()
                }
                // The snapshot is walked without the lock, while removal from pendingSessions
                // happens under it.
                synchronized(repository.lock) {
                    repository.pendingSessions.remove(session)
                }
            }
        }
    }

    fun getMapRegion(): MapRegion {
        try {
            // Sends transaction code 3 with the delegate's parcel and reads a MapRegion from the
            // reply through its CREATOR. The checked RemoteException is rethrown unchecked as
            // RuntimeRemoteException.
            val delegate = target as MapDelegate
            val parcel = delegate.zzJ(3, delegate.zza())
            val region = zzc.zza(parcel, MapRegion.CREATOR) as MapRegion
            parcel.recycle()
            return region
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun onDelegateCreated(delegate: ContentInfoBase?) {
        val helper = target as DeferredLifecycleHelper
        // The delegate is set before the queue runs, so each queued operation can use it.
        helper.delegate = delegate
        // Queued operations run in insertion order and are cleared only after all have run. The
        // saved state is dropped afterwards because the operations have already consumed it.
        val iterator = helper.pendingOperations.iterator()
        while (iterator.hasNext()) {
            iterator.next().run()
        }
        helper.pendingOperations.clear()
        helper.savedState = null
    }

    fun onDismiss(view: View) {
        // The view is hidden only while it still has a parent; the dismiss is dispatched with 0 in
        // every case.
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (target as TransientBar).dispatchDismiss(0)
    }

    /**
     * Node provider hook: it handles no action, for any node or arguments.
     */
    fun performAction(id: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    override fun getFormat(): Int {
        // The barcode getters below read fields of the wrapped zzu directly, so the target must be
        // a zzu.
        val barcode = target as zzu
        return barcode.zza
    }

    override fun accept(client: Any?, completionSource: Any?) {
        when (kind) {
            // Kind 15 writes the callback before the request into the parcel obtained from the
            // service, and Parcel readers read values back in write order. The parcel is then sent
            // as call 1.
            15 -> {
                val taskCompletionSource = completionSource as TaskCompletionSource<*>
                val callbacks = ResultCallback(
                    0,
                    taskCompletionSource
                )
                val service = (client as RemoteClient).service
                val obtain = service.zaa()
                zac.zad(obtain, callbacks)
                zac.zac(obtain, target as RemoteRequest)
                service.zac(1, obtain)
            }
            else -> {
                // Any other kind builds a TaskResultCallback over the same completion source and
                // passes it to the service with the RequestOptions target.
                val taskCompletionSource = completionSource as TaskCompletionSource<*>
                val callbacks = TaskResultCallback(taskCompletionSource)
                val service = (client as zzp).service
                service.zzc(callbacks, target as RequestOptions)
            }
        }
    }

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        when (kind) {
            10 -> {
                (target as y_2).r(menu)
            }
            else -> {
                // Closing a submenu closes its whole root menu with false, before the presenter's
                // callback, if any, is told.
                if (menu is SubMenuModel) {
                    menu.parentMenu.getRootMenu().close(false)
                }
                val callback = (target as OverflowPresenter).callback
                callback?.onCloseMenu(menu, allMenusAreClosing)
            }
        }
    }

    override fun getPhone(): Phone? {
        val barcode = target as zzu
        // The Phone is built with zzb first and zza second, and null is returned when the barcode
        // has no phone.
        val phone = barcode.zzg
        return if (phone != null) Phone(
            phone.zzb,
            phone.zza
        ) else null
    }

    override fun perform(v: View): Boolean {
        val behavior = target as SwipeDismissBehavior<View>
        // Only when behavior.e(v) is true is the view slid out and hidden. Otherwise false tells
        // the caller the command was not handled.
        if (behavior.e(v)) {
            // reading this field initializes the view-compat state
            ViewCompatState.weakViews
            // The view is moved left by its width for direction 0 in RTL or direction 1 in LTR,
            // and right otherwise. For example, width 300 with direction 0 in LTR gives an offset
            // of +300.
            val rtl = v.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val direction = behavior.e
            v.offsetLeftAndRight(
                if (direction == 0 && rtl || direction == 1 && !rtl) -v.width else v.width
            )
            v.alpha = 0.0f
            behavior.b?.onDismiss(v)
            return true
        }
        return false
    }

    override fun getDriverLicense(): DriverLicense? {
        val barcode = target as zzu
        // All fourteen license fields are copied in order, zza through zzn.
        val license = barcode.zzn
        return if (license == null) {
            null
        } else {
            DriverLicense(
                license.zza,
                license.zzb,
                license.zzc,
                license.zzd,
                license.zze,
                license.zzf,
                license.zzg,
                license.zzh,
                license.zzi,
                license.zzj,
                license.zzk,
                license.zzl,
                license.zzm,
                license.zzn
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        // For kind 1, equals and hashCode both delegate to the same ResolutionInfo, so they stay
        // consistent; other kinds keep identity semantics.
        return when (kind) {
            1 -> {
                val info = target as ResolutionInfo
                info.equals(other)
            }
            else -> super.equals(other)
        }
    }

    /**
     * The box is the smallest Rect covering the corner points. Points (10,20), (50,5) and (30,40)
     * give left 10, top 5, right 50 and bottom 40. An empty array keeps the starting extremes, so
     * left ends up greater than right.
     */
    override fun getBoundingBox(): Rect? {
        val barcode = target as zzu
        return if (barcode.zze != null) {
            var right = Int.MIN_VALUE
            var bottom = Int.MIN_VALUE
            var left = Int.MAX_VALUE
            var top = Int.MAX_VALUE
            for (index in 0 until barcode.zze.size) {
                val point: Point = barcode.zze[index]
                left = Math.min(left, point.x)
                right = Math.max(right, point.x)
                top = Math.min(top, point.y)
                bottom = Math.max(bottom, point.y)
            }
            Rect(left, top, right, bottom)
        } else null
    }

    override fun getRawValue(): String? {
        val barcode = target as zzu
        return barcode.zzb
    }

    override fun getEmail(): Email? {
        val barcode = target as zzu
        val email = barcode.zzf
        return if (email == null) {
            null
        } else {
            Email(
                email.zza,
                email.zzb,
                email.zzc,
                email.zzd
            )
        }
    }

    override fun getUrl(): LinkValue? {
        val barcode = target as zzu
        val link = barcode.zzj
        return if (link == null) {
            null
        } else {
            LinkValue(12, link.zza, link.zzb)
        }
    }

    override fun getCalendarEvent(): StructuredValue? {
        val barcode = target as zzu
        val event = barcode.zzl
        return if (event == null) {
            null
        } else {
            // Start and end are optional on their own, and each present one is converted from its
            // zzh field.
            val start = event.zzf
            val end = event.zzg
            StructuredValue(
                event.zza,
                event.zzb,
                event.zzc,
                event.zzd,
                event.zze,
                if (start == null) null else DateTimeValue(start.zzh),
                if (end == null) null else DateTimeValue(end.zzh)
            )
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            1 -> {
                val info = target as ResolutionInfo
                info.hashCode()
            }
            else -> super.hashCode()
        }
    }

    override fun getValueType(): Int {
        val barcode = target as zzu
        return barcode.zzd
    }

    override fun getSms(): SmsValue? {
        val barcode = target as zzu
        val sms = barcode.zzh
        return if (sms == null) {
            null
        } else {
            SmsValue(sms.zza, sms.zzb)
        }
    }

    /**
     * The outcome is stored in Y and e_2.m runs while the host's Z lock is held. The finally block
     * releases the lock even if m throws.
     */
    override fun k(result: ConnectionOutcome) {
        val host = target as e_2
        val lock = host.Z
        lock.lock()
        try {
            host.Y = result
            e_2.m(host)
        } finally {
            lock.unlock()
        }
    }

    /**
     * The completer may be attached only once: a second call fails the state check and leaves the
     * first completer in place. The returned string serves as a label for the chain.
     */
    override fun attachCompleter(completer: Completer): Any {
        val chain = target as FutureChain
        Conditions.checkState("The result can only set once!", chain.completer == null)
        chain.completer = completer
        return "FutureChain[$chain]"
    }

    /**
     * A null list field becomes an empty ArrayList, and null elements inside lists are skipped.
     * The zzf array becomes a fixed-size list that is backed by the array.
     */
    override fun getContactInfo(): ContactInfo? {
        val barcode = target as zzu
        val contact = barcode.zzm
        return if (contact == null) {
            null
        } else {
            val name = contact.zza
            ContactInfo(
                if (name == null) null else StructuredValue(
                    name.zza,
                    name.zzb,
                    name.zzc,
                    name.zzd,
                    name.zze,
                    name.zzf,
                    name.zzg
                ),
                contact.zzb,
                contact.zzc,
                if (contact.zzd == null) {
                    ArrayList()
                } else {
                    val phones: MutableList<Phone> =
                        ArrayList()
                    for (phone in contact.zzd) {
                        if (phone != null) {
                            phones.add(
                                Phone(
                                    phone.zzb,
                                    phone.zza
                                )
                            )
                        }
                    }
                    phones
                },
                if (contact.zze == null) {
                    ArrayList()
                } else {
                    val emails: MutableList<Email> =
                        ArrayList<Email>()
                    for (email in contact.zze) {
                        if (email != null) {
                            emails.add(
                                Email(
                                    email.zza,
                                    email.zzb,
                                    email.zzc,
                                    email.zzd
                                )
                            )
                        }
                    }
                    emails
                },
                if (contact.zzf == null) ArrayList() else Arrays.asList(*contact.zzf),
                if (contact.zzg == null) {
                    ArrayList()
                } else {
                    val addresses: MutableList<Address> =
                        ArrayList<Address>()
                    for (address in contact.zzg) {
                        if (address != null) {
                            addresses.add(
                                Address(
                                    address.zza,
                                    address.zzb
                                )
                            )
                        }
                    }
                    addresses
                }
            )
        }
    }

    override fun n(savedInstanceState: Bundle?) {
        val host = target as e_2
        val lock = host.Z
        lock.lock()
        try {
            // Reports SUCCESS through the same locked store-and-notify sequence as k, ignoring
            // savedInstanceState.
            host.Y = ConnectionOutcome.SUCCESS
            e_2.m(host)
        } finally {
            lock.unlock()
        }
    }

    override fun onOpenSubMenu(subMenu: MenuModel): Boolean {
        return when (kind) {
            // Kind 10 passes 108 with the submenu to the callback, if one exists, and reports true
            // even when there is none.
            10 -> {
                val callback = (target as y_2).X.callback
                callback?.onMenuOpened(108, subMenu)
                true
            }
            else -> {
                val presenter = target as OverflowPresenter
                var handled = false
                // Opening the presenter's own menu is not handled. Any other submenu must carry an
                // item, or requireNotNull throws, and it is handled only if the callback says so.
                if (subMenu !== presenter.menu) {
                    requireNotNull((subMenu as SubMenuModel).item)
                    val callback = presenter.callback
                    if (callback != null) {
                        handled = callback.onOpenSubMenu(subMenu)
                    }
                }
                handled
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            25 -> {
                val camera = target as CameraImpl
                // A successful configuration moves the camera to CONFIGURED only when the
                // coordinator's operatingMode is 2 and the camera is still OPENED.
                if (camera.coordinator.operatingMode == 2 && camera.state == InternalState.OPENED) {
                    camera.moveToState(InternalState.CONFIGURED)
                }
            }
            else -> {
                // nothing to do
            }
        }
    }

    override fun getDisplayValue(): String? {
        val barcode = target as zzu
        return barcode.zzc
    }

    fun createNodeInfo(id: Int): NodeInfo? {
        return null
    }

    /**
     * Hands back the L_2 target itself, typed as androidx.camera.core.impl.K_2.
     */
    override fun r(): androidx.camera.core.impl.K_2 {
        return target as L_2
    }

    override fun getRawBytes(): ByteArray? {
        val barcode = target as zzu
        return barcode.zzo
    }

    override fun t(): g0_2 {
        // Builds a new D_2 from N_2.b applied to the target on each call.
        return D_2(N_2.b(target as L_2))
    }

    override fun toString(): String {
        return when (kind) {
            1 -> {
                val info = target as ResolutionInfo
                info.toString()
            }
            else -> super.toString()
        }
    }

    override fun getCornerPoints(): Array<Point>? {
        val barcode = target as zzu
        return barcode.zze
    }

    override fun getGeoPoint(): GeoPoint? {
        val barcode = target as zzu
        val geoPoint = barcode.zzk
        return if (geoPoint == null) {
            null
        } else {
            GeoPoint(geoPoint.zza, geoPoint.zzb)
        }
    }

    override fun w(cause: Int, r: Boolean) {
        val host = target as e_2
        val lock = host.Z
        lock.lock()
        try {
            // The flag a alternates between calls. If a is false, it is set and the host's f is
            // told of the suspension; if a is true, it is cleared and e_2.l receives the cause and
            // r. Both branches run under the Z lock.
            if (host.a) {
                host.a = false
                e_2.l(host, cause, r)
            } else {
                host.a = true
                host.f.onConnectionSuspended(cause)
            }
        } finally {
            lock.unlock()
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        val appBarLayout = target as AppBarLayout
        // reading this field initializes the view-compat state
        ViewCompatState.weakViews
        // Insets are kept only when the layout fits system windows; otherwise null is stored.
        val newInsets: WindowInsetsData? = if (appBarLayout.fitsSystemWindows) insets else null
        // Objects.equals handles either side being null, and layout is requested only when the
        // stored insets change.
        if (!Objects.equals(appBarLayout.v, newInsets)) {
            appBarLayout.v = newInsets
            // Drawing stays on only while t0 is set and the top inset is positive.
            appBarLayout.setWillNotDraw(!(appBarLayout.t0 != null && appBarLayout.topInset > 0))
            appBarLayout.requestLayout()
        }
        // The insets are returned unchanged, so this listener does not consume them.
        return insets
    }

    override fun getWifi(): WifiValue? {
        val barcode = target as zzu
        val wifi = barcode.zzi
        return if (wifi == null) {
            null
        } else {
            // The Wifi value is built from zzc, zza and zzb in that order, and null is returned
            // when the barcode has none.
            WifiValue(
                wifi.zzc,
                wifi.zza,
                wifi.zzb
            )
        }
    }
}
