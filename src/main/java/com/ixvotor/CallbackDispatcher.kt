/*
 * Bundles many unrelated callbacks into one class: an integer kind, fixed at construction, and a
 * mutable target object decide what each interface method does. Each method casts target to the
 * type it needs, so a dispatcher must be built with the target that its invoked method expects, or
 * the call fails with a cast error. The task continuations chain Firebase Auth, reCAPTCHA and
 * Crashlytics results into new Tasks. The picture-in-picture handler keeps state on a
 * LivePipController between enter and exit events, and the period methods gather track bundles
 * once every wrapper has reported. After shutdown clears target, methods that cast it fail, and
 * shutdown itself does nothing.
 */
package com.ixvotor

import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.Build
import android.util.Log
import chat.ChatCoreRepository
import collection.IntAccumulator
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.util.VideoUtil
import com.google.android.exoplayer2.source.hls.m_2
import com.google.android.exoplayer2.source.hls.s_2
import com.google.android.gms.common.internal.H_2
import com.google.android.gms.internal.firebase_auth_api.zzair
import com.google.android.gms.internal.firebase_auth_api.zzaix
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.internal.zzaf
import com.google.firebase.auth.internal.zzaj
import com.google.firebase.auth.internal.zzal
import com.google.firebase.auth.internal.zzam
import com.google.firebase.auth.internal.zzaq
import com.google.firebase.auth.internal.zzbu
import com.google.firebase.auth.internal.zzbx
import com.google.firebase.auth.internal.zzcc
import com.google.firebase.auth.internal.zzx
import com.google.firebase.auth.internal.zzz
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.settings.Settings
import com.google.gson.f_2
import com.google.gson.h_2
import com.google.gson.l_2
import com.google.gson.internal.bind.TreeTypeAdapter
import com.mimeza.fromm.fan.MediaBoxPagingSource
import com.mimeza.fromm.feature.live.utils.LivePipController
import compat.ReceiverCompat
import dispatch.ListenerSlot
import executor.ExecutorHolder
import playback.LoadCallback
import playback.TrackBundle
import playback.TrackBundleArray
import receiver.DispatchReceiver
import reflect.TypeHandle
import reports.CachedReportsSender
import repository.FanRepository
import repository.MqttPushRepository
import repository.SubscriptionRepository
import state.StateUpdate
import tasks.DispatchRunnable
import theme.AppThemeHandler
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.util.Collections
import java.util.Objects

// Multi-purpose callback: [kind] selects the behaviour, [target] holds the object it works on.
class CallbackDispatcher : ToggleListener, StateUpdateListener, LoadCallback<s_2>, Continuation<Any?, Any?>,
    OnFailureListener, com.google.firebase.components.d_2<Context>, SuccessContinuation<Any?, Any?>, l_2, f_2,
    EventListener {

    /**
     * Chooses the branch taken by both then overloads' dispatch and by onStateUpdate and toString;
     * set once by a constructor, for example 18 for the Field constructor and 4 for the
     * no-argument one.
     */
    @JvmField
    val kind: Int

    /**
     * The object each method casts and acts on; it stays mutable so shutdown can drop it by
     * setting it to null.
     */
    @JvmField
    var target: Any? = null

    /**
     * Leaves target null, so a caller must assign it before invoking any method that casts it.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Ignores the source argument and calls back into the m_2 held in target, passing that same
     * object.
     */
    override fun onLoadRequested(source: s_2) {
        val period = target as m_2
        period.L.b(period)
    }

    /**
     * Adds value to the accumulator only when accepted is true; a rejected value is dropped with
     * no record. The no-argument constructor supplies the IntAccumulator this expects.
     */
    fun collect(value: Int, accepted: Boolean) {
        val accumulator = target as IntAccumulator
        if (accepted) {
            accumulator.add(value)
            return
        }
    }

    /**
     * Forwards the toggle to the registration's listener, then calls update on the holder's value.
     * Each step is skipped when its reference is null, and holder.value must be an Updatable.
     */
    override fun onToggled(enabled: Boolean) {
        val registration = target as ListenerRegistration
        val listener = registration.listener
        if (listener != null) {
            listener.onToggled(enabled)
        }
        val holder = registration.holder
        if (holder != null) {
            (holder.value as Updatable).update()
        }
    }

    /**
     * Deserializes by handing the tree and the type, wrapped in a TypeHandle, to the c member of
     * the TreeTypeAdapter in target; the cast to T is unchecked, so a wrong T fails only where the
     * result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> e(json: h_2, type: Type): T {
        val gson = (target as TreeTypeAdapter<*>).c
        return gson.c(json, TypeHandle.get(type)) as T
    }

    // Reads bitCount bits starting at bitOffset, most significant bit first.
    fun readBits(bitOffset: Int, bitCount: Int): Int {
        // Example: bitOffset 6 and bitCount 4 give byteIndex 0 and startBit 6, so the loop reads
        // bits 6 and 7 of byte 0, then bits 0 and 1 of byte 1.
        val byteIndex = bitOffset / 8
        val startBit = bitOffset % 8
        var value = 0
        for (i in 0 until bitCount) {
            val bit = (startBit + i) % 8
            // The index moves one byte past byteIndex each time the bit position wraps.
            val index = (startBit + i) / 8 + byteIndex
            // Shifts the chosen bit down to position 0 and appends it on the right. Past 32 bits,
            // the earliest bits are shifted out of the Int, and reading past the array's end
            // throws ArrayIndexOutOfBoundsException.
            value = (value shl 1) or (((target as ByteArray)[index].toInt() ushr (7 - bit)) and 1)
        }
        return value
    }

    /**
     * M works as a countdown. Every call but the one that brings it to zero or below returns at
     * once, so the merge below runs only after the last wrapper reports.
     */
    fun onWrapperPrepared() {
        val period = target as m_2
        if (--period.M > 0) {
            return
        }
        // The first pass only sums the d0 lengths, so the array below can be sized exactly.
        var totalTrackCount = 0
        for (wrapper in period.O) {
            wrapper.b()
            totalTrackCount += wrapper.d0.length
        }
        // The second pass copies every wrapper's bundles in wrapper order into one flat array. It
        // calls b() before each d0 read, matching the first pass.
        val trackBundles = arrayOfNulls<TrackBundle>(totalTrackCount)
        var trackIndex = 0
        for (wrapper in period.O) {
            wrapper.b()
            val count = wrapper.d0.length
            var i = 0
            while (i < count) {
                wrapper.b()
                trackBundles[trackIndex] = wrapper.d0.get(i)
                i++
                trackIndex++
            }
        }
        // N is assigned before L.a is called, so the callback already sees the merged array.
        period.N = TrackBundleArray(*trackBundles)
        period.L.a(period)
    }

    /**
     * Safe to call repeatedly: target is nulled after shutdownNow, so a second call finds no
     * holder and only re-assigns null.
     */
    fun shutdown() {
        val holder = target as ExecutorHolder?
        if (holder != null) {
            holder.executor.shutdownNow()
        }
        target = null
    }

    /**
     * Lists component registrars declared in the manifest metadata of the service whose class is
     * held in target. Any lookup failure is logged and yields an empty list, not an exception.
     */
    override fun i(context: Context): List<String> {
        val serviceClass = target as Class<*>
        var bundle: BaseBundle? = null
        try {
            val packageManager = context.packageManager
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.")
            } else {
                // The metadata bundle is taken from the returned service info and stays null if
                // either lookup fails.
                val serviceInfo = packageManager.getServiceInfo(ComponentName(context, serviceClass), 128)
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", "$serviceClass has no service info.")
                } else {
                    bundle = serviceInfo.metaData
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("ComponentDiscovery", "Application info not found.")
        }
        // Reached when the PackageManager, the service info or the component name is missing; all
        // three cases end in the same empty immutable list.
        if (bundle == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.")
            return Collections.emptyList()
        }
        val registrars = ArrayList<String>()
        for (key in bundle.keySet()) {
            if ("com.google.firebase.components.ComponentRegistrar" == bundle.get(key)
                && key.startsWith("com.google.firebase.components:")
            ) {
                // 31 is the length of the "com.google.firebase.components:" prefix, so a key
                // "com.google.firebase.components:x.y.Registrar" yields "x.y.Registrar". Keys
                // whose value is not the registrar marker are skipped.
                registrars.add(key.substring(31))
            }
        }
        return registrars
    }

    /**
     * Acts only on FirebaseNetworkException: it logs, then calls zzd on the b member of the a_2
     * target. Every other failure is ignored.
     */
    override fun onFailure(exception: Exception) {
        if (exception is FirebaseNetworkException) {
            zzaq.zza().e("Failure to refresh token; scheduling refresh after failure")
            (target as com.google.firebase.auth.internal.a_2).b.zzd()
        }
    }

    /**
     * Handles player events for a LivePipController. Entering picture-in-picture saves the
     * fullscreen and caption states and registers a receiver; exiting restores those states and
     * unregisters it. An event with a null type or any other type is ignored.
     */
    override fun processEvent(event: Event) {
        val controller = target as LivePipController
        val type = event.type ?: return
        when (type) {
            "enterPictureInPictureMode" -> {
                controller.enterPictureInPicture()
                return
            }
            "didPause", "didPlay" -> {
                // Play and pause only refresh the activity's PiP params from the shared manager,
                // which keeps them current.
                val activity = controller.activity()
                if (activity != null) {
                    activity.setPictureInPictureParams(
                        LivePipController.sharedPipManager().androidPictureInPictureParams
                    )
                }
                return
            }
            "didExitPictureInPictureMode" -> {
                // Undoes enter: leaves fullscreen only if the player was not fullscreen before
                // PiP, and turns captions back on only if they were on and are now off. This
                // relies on the enter branch having stored these flags.
                val eventEmitter = controller.videoView!!.eventEmitter
                if (!controller.wasFullScreen) {
                    eventEmitter.emit("exitFullScreen")
                }
                if (controller.wereCaptionsEnabled) {
                    if (!VideoUtil.isClosedCaptionsEnabled(controller.videoView!!)) {
                        VideoUtil.toggleClosedCaptions(controller.videoView!!)
                    }
                }
                val context: Context? = controller.activity()
                if (context != null) {
                    // Android throws IllegalArgumentException when unregistering a receiver that
                    // was never registered, so this needs a prior enter event.
                    context.unregisterReceiver(controller.mediaControlReceiver)
                }
                controller.mediaControlReceiver = null
                return
            }
            "didEnterPictureInPictureMode" -> {
                // The states are captured before anything is toggled, so wasFullScreen and
                // wereCaptionsEnabled describe the player as it was before PiP.
                val eventEmitter = controller.videoView!!.eventEmitter
                controller.wasFullScreen = controller.videoView!!.isFullScreen
                controller.wereCaptionsEnabled = VideoUtil.isClosedCaptionsEnabled(controller.videoView!!)
                if (!controller.pipManager().isClosedCaptionsEnabled && controller.wereCaptionsEnabled) {
                    VideoUtil.toggleClosedCaptions(controller.videoView!!)
                }
                if (!controller.wasFullScreen) {
                    eventEmitter.emit("enterFullScreen")
                }
                // A new receiver is created on each enter and released by the exit branch;
                // registration uses the platform call with a flags argument on API 33 and above,
                // and ReceiverCompat otherwise.
                controller.mediaControlReceiver = DispatchReceiver(controller, 4)
                val context: Context? = controller.activity()
                if (context != null) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        context.registerReceiver(controller.mediaControlReceiver, IntentFilter("media_control"), 2)
                        return
                    }
                    ReceiverCompat.registerReceiver(context, controller.mediaControlReceiver, IntentFilter("media_control"), 4)
                }
                return
            }
            else -> return
        }
    }

    /**
     * Continuation dispatch on kind. Each failing branch passes the task's exception on through
     * Tasks.forException, and each succeeding branch turns the task's result into a new value or
     * Task.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            // Kind 7 pairs the token from the GetTokenResult with a value zzaj derives from the
            // zzaj target.
            7 -> {
                if (!task.isSuccessful) {
                    val exception = task.exception
                    H_2.g(exception)
                    return Tasks.forException<Any?>(exception!!)
                }
                return Tasks.forResult(zzam.zza((task.result as GetTokenResult).token, zzaj.zza(target as zzaj)))
            }
            // Kind 8 returns the task unchanged when the handler has no stored credential.
            // Otherwise a success is rebuilt as a zzz that carries that credential, and a
            // user-collision failure gets the credential attached before it is propagated.
            8 -> {
                val handler = target as zzal
                var resultTask: Task<*> = task
                if (zzal.zza(handler) != null) {
                    if (task.isSuccessful) {
                        val authResult = task.result as AuthResult
                        val user = authResult.user as zzaf
                        val additionalUserInfo = authResult.additionalUserInfo as zzx
                        val credential = zzal.zza(handler)
                        resultTask = Tasks.forResult(zzz(user, additionalUserInfo, credential))
                    } else {
                        val exception = task.exception
                        if (exception is FirebaseAuthUserCollisionException) {
                            exception.zza(zzal.zza(handler))
                        }
                        resultTask = Tasks.forException<Any?>(exception!!)
                    }
                }
                return resultTask
            }
            // Kind 10 runs the stored RecaptchaAction on the client the task produced; errors of
            // type zzbu are logged at info level and swallowed.
            10 -> {
                if (task.isSuccessful) {
                    return (task.result as RecaptchaTasksClient).executeTask(target as RecaptchaAction)
                }
                val exception = task.exception
                H_2.g(exception)
                if (exception !is zzbu) {
                    return Tasks.forException<Any?>(exception!!)
                }
                if (Log.isLoggable("RecaptchaHandler", 4)) {
                    Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - " + exception.message)
                }
                // Resolving with an empty string, not an exception, lets the following
                // continuation carry on without a reCAPTCHA token.
                return Tasks.forResult("")
            }
            // Kind 11 reads the task result without checking success, then calls zza on the
            // FirebaseAuth for the user's app with a null ActionCodeSettings and the token.
            11 -> {
                val getTokenResult = task.result as GetTokenResult
                val firebaseAuth = FirebaseAuth.getInstance((target as FirebaseUser).zza())
                val token = getTokenResult.token
                H_2.g(token)
                return firebaseAuth.zza(null as ActionCodeSettings?, token!!)
            }
            else -> {
                // The default branch, used for every kind not listed above, expects a TOTP
                // enrollment start response. It checks that several fields are non-empty with
                // H_2.d and builds a zzcc bound to the FirebaseAuth in target.
                if (!task.isSuccessful) {
                    val exception = task.exception
                    H_2.g(exception)
                    return Tasks.forException<Any?>(exception!!)
                }
                val response = task.result as zzair
                // Any other zzair subtype is a programming error and is thrown synchronously, not
                // wrapped in a failed Task.
                if (response !is zzaix) {
                    throw IllegalArgumentException(
                        "Response should be an instance of StartTotpMfaEnrollmentResponse but was " + response.javaClass.name + "."
                    )
                }
                val zzf = response.zzf()
                H_2.d(zzf)
                val zze = response.zze()
                H_2.d(zze)
                val zzc = response.zzc()
                val zzb = response.zzb()
                val zzd = response.zzd()
                val zza = response.zza()
                H_2.d(zza)
                return Tasks.forResult(zzcc(zzf, zze, zzc, zzb, zzd, zza, target as FirebaseAuth))
            }
        }
    }

    /**
     * Only kind 18 has a custom string, the wrapped Field's own description; other kinds use the
     * default identity form.
     */
    override fun toString(): String {
        return when (kind) {
            18 -> (target as Field).toString()
            else -> super.toString()
        }
    }

    /**
     * Kind 1 refreshes the registration holder's value. Every other kind posts a DispatchRunnable
     * to the main-thread handler, but only while the ListenerSlot has a listener, so updates with
     * no listener are dropped.
     */
    override fun onStateUpdate(update: StateUpdate) {
        when (kind) {
            1 -> {
                val holder = (target as Registration).holder
                if (holder != null) {
                    (holder.value as Updatable).update()
                }
            }
            else -> {
                if ((target as ListenerSlot).listener as ToggleListener? != null) {
                    MainThread.handler.post(DispatchRunnable(25, this, update, false))
                }
            }
        }
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(mqttPushRepository: MqttPushRepository) {
        kind = 24
        target = mqttPushRepository
    }

    constructor(chatCoreRepository: ChatCoreRepository) {
        kind = 21
        target = chatCoreRepository
    }

    constructor(appThemeHandler: AppThemeHandler) {
        kind = 23
        target = appThemeHandler
    }

    constructor(fanRepository: FanRepository) {
        kind = 26
        target = fanRepository
    }

    constructor(subscriptionRepository: SubscriptionRepository) {
        kind = 25
        target = subscriptionRepository
    }

    constructor(mediaBoxPagingSource: MediaBoxPagingSource) {
        kind = 22
        target = mediaBoxPagingSource
    }

    /**
     * The handler argument is not stored; only the action is kept, for kind 10's continuation.
     */
    constructor(handler: zzbx, action: RecaptchaAction) {
        kind = 10
        target = action
    }

    constructor(field: Field) {
        kind = 18
        // Rejects a null field at construction, so toString never has to handle a null target.
        Objects.requireNonNull(field)
        target = field
    }

    /**
     * Pairs with collect, which casts target to IntAccumulator.
     */
    constructor() {
        kind = 4
        target = IntAccumulator(1)
    }

    /**
     * Startup continuation for Crashlytics settings. Null settings are logged and end the chain
     * with a null result, so no cached reports are sent.
     */
    override fun then(result: Any?): Task<Any?> {
        val settings = result as Settings?
        val sender = target as CachedReportsSender
        if (settings == null) {
            Logger.getLogger().w("Received null app settings at app startup. Cannot send cached reports")
            return Tasks.forResult(null)
        }
        val controller = sender.controller as com.google.firebase.crashlytics.internal.common.i
        // Calls i.a on the controller before sending the cached reports with its common data, then
        // calls trySetResult(null) on r and resolves with null.
        com.google.firebase.crashlytics.internal.common.i.a(controller)
        controller.m.sendReports(controller.e.common)
        controller.r.trySetResult(null)
        return Tasks.forResult(null)
    }
}
