/*
 * Bundles many unrelated zero-argument actions into one function object: invoke switches on kind
 * and casts target to the type that branch expects, so a mismatched pair fails with a
 * ClassCastException only when invoke runs. Kinds 0 through 15 each have their own branch, and
 * every other value, negative ones included, falls to the AuthActivity routing branch. Because the
 * class implements () -> Any, an instance can be handed to lazy or to any caller that takes a
 * lambda, as RtmpStreamer does with kind 0. Branches with nothing to return yield Unit.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder

import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.a0_2
import com.mimeza.fromm.feature.chat.FanChatActivity
import com.mimeza.fromm.feature.fan.auth.AuthActivity
import com.mimeza.fromm.feature.fan.settings.screen.global.GlobalSettingLambda
import com.mimeza.fromm.feature.mediabox.screen.box.BoxEvent
import com.mimeza.fromm.feature.mediabox.screen.box.MediaItemHolder
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import okhttp3.internal.closeQuietly
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import ae.J0
import ae.s0

/**
 * Runs one of several small deferred actions on [target], picked by [kind].
 */
class ActionDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            // rtmpClient is read only when invoke runs; under lazy that is first access, which is
            // after the streamer has been constructed.
            0 -> Ra.a_2((target as RtmpStreamer).rtmpClient)
            1 -> {
                (target as MediaItemHolder).onEvent(BoxEvent)
                Unit
            }
            2 -> {
                val entry = target as h2.i
                val handle = entry.C
                // Access is refused before i_2 is set and again once the lifecycle state is
                // DESTROYED; only between those two points does this branch build and return the
                // state.
                if (!handle.i_2) {
                    throw IllegalStateException(
                        "You cannot access the NavBackStackEntry's SavedStateHandle until it is" +
                            " added to the NavController's back stack (i.e., the Lifecycle of the" +
                            " NavBackStackEntry reaches the CREATED state)."
                    )
                }
                if (handle.j.d == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException(
                        "You cannot access the NavBackStackEntry's SavedStateHandle after the" +
                            " NavBackStackEntry is destroyed."
                    )
                }
                (androidx.compose.foundation.gestures.a0_2.l(
                        handle.a,
                        handle.m.value as a0_2,
                        4,
                    )
                        .a(j2.c_2::class) as j2.c_2)
                    .b
            }
            // A missing extra gives an empty string rather than null, so this branch always
            // returns a String.
            3 -> (target as FanChatActivity).intent.getStringExtra("host_chat_room_id") ?: ""
            4 -> h2.q_2(target as String)
            // Kinds 5 and 6 only wrap target in an iterator; an empty array or collection gives an
            // iterator whose hasNext is false at once.
            5 -> (target as Array<Any?>).iterator()
            6 -> (target as Iterable<Any?>).iterator()
            7 -> {
                val element = target as le.g_2
                ne.M_2.d(element, element.k)
            }
            8 -> r.a_2.k(
                "kotlin.Unit",
                le.j.k,
                arrayOf<le.f_2>(),
                GlobalSettingLambda(target as ne.L_2, 22),
            )
            9 -> {
                val owner = target as o2.f_2
                owner.lifecycle.a(
                    o2.a_2(owner, 0)
                )
                Unit
            }
            10 -> {
                val connection = target as Http2Connection
                // An IOException is not rethrown: it goes to connection.a with PROTOCOL_ERROR as
                // both error codes, along with the exception itself.
                try {
                    connection.S.k(2, false, 0)
                } catch (e: IOException) {
                    val error = ErrorCode.PROTOCOL_ERROR
                    connection.a(
                        error,
                        error,
                        e
                    )
                }
                Unit
            }
            11 -> {
                val webSocket = target as RealWebSocket
                webSocket.cancel()
                Unit
            }
            // closeQuietly rethrows runtime exceptions but swallows other exceptions from close,
            // so an I/O failure while closing is not seen by the caller.
            12 -> {
                (target as WebSocketWriter).closeQuietly()
                Unit
            }
            13 -> {
                val config = target as u2.d_2
                val name = config.b
                // A named database whose config.d is true is opened by absolute path inside the
                // no-backup files directory, so "app.db" becomes <noBackupFilesDir>/app.db;
                // otherwise name is passed unchanged, null included.
                val openHelper: SQLiteOpenHelper = if (name != null && config.d) {
                    val file = File(config.a.getNoBackupFilesDir(), name)
                    androidx.sqlite.db.framework.a_2(
                        config.a,
                        file.getAbsolutePath(),
                        m.l_2(23),
                        config.c,
                        config.e,
                    )
                } else {
                    androidx.sqlite.db.framework.a_2(
                        config.a,
                        name,
                        m.l_2(23),
                        config.c,
                        config.e,
                    )
                }
                // Write-ahead logging is set from config.s on whichever helper was built, before
                // it is returned.
                openHelper.setWriteAheadLoggingEnabled(config.s)
                openHelper
            }
            14 -> {
                (target as u9.l_2).a()
                Unit
            }
            15 -> {
                // d is the class loader that is searched, and e is paired with every directory
                // entry and passed into every jar entry.
                val loader = target as ue.e_2
                val classLoader = loader.d
                val cls = loader.e
                // Plain directories on the class path
                val urls = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                    if (url.getProtocol() != "file") {
                        // Resources with any protocol other than file are dropped from this list;
                        // jar:file manifest URLs are handled by the pass below.
                        return@mapNotNull null
                    }
                    // Going through toURI decodes escapes such as %20 before the path is handed
                    // on.
                    val path = File(url.toURI()).toString()
                    Pair(cls, info.mqtt.android.service.l_2.E(path))
                }
                // Jar files on the class path, found through their manifests
                val resources = Collections.list(
                    classLoader.getResources("META-INF/MANIFEST.MF")
                )
                // The result lists the jar pairs first, and the directory pairs from urls are
                // appended after them.
                resources.mapNotNull { url ->
                    val str = url.toString()
                    val indexOf = if (s0(str, "jar:file:", false)) {
                        J0(
                            6,
                            str,
                            "!",
                        )
                    } else {
                        -1
                    }
                    // An index of -1 yields null, and mapNotNull drops that URL.
                    if (indexOf != -1) {
                        // substring(4, indexOf) drops the first four characters, so
                        // "jar:file:/a.jar!/META-INF/MANIFEST.MF" cut at its "!" gives
                        // "file:/a.jar".
                        val path = File(URI.create(str.substring(4, indexOf))).toString()
                        val config = ue.b_2.e(info.mqtt.android.service.l_2.E(path), cls, h2.s_2(29))
                        Pair(config, ue.e_2.s)
                    } else {
                        null
                    }
                } + urls
            }
            else -> {
                // Either extra may be null when the intent does not carry it, and route receives
                // that null as it is.
                val authActivity = target as AuthActivity
                authActivity.homeFeature.route(
                    authActivity,
                    authActivity.intent.getBundleExtra("notification"),
                    authActivity.intent.getStringExtra("deeplink"),
                )
                Unit
            }
        }
    }
}
