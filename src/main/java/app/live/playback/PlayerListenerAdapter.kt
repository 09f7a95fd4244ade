/*
 * One adapter class implements many single-method callback interfaces, and the kind fixed at
 * construction selects the branch each method takes and the type that target is cast to. The
 * score, accept, create and acquire methods ignore kind entirely. Each method casts target, and
 * usually its argument, before delegating. A kind paired with a target of the wrong type therefore
 * fails with ClassCastException only when the callback fires. The adapter keeps no state of its
 * own beyond its two constructor fields.
 */
package app.live.playback

import android.app.Activity
import android.content.Context
import android.net.Uri

import androidx.compose.foundation.text.r_2
import androidx.compose.runtime.N0_2
import androidx.media3.exoplayer.z_2

import callbacks.CallbackDispatcher

import codec.CodecInfo
import codec.CodecUtil
import codec.ScoreProvider

import com.brightcove.player.controller.VideoPlaybackController
import com.brightcove.player.drm.ExoPlayerDrmSessionManager
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.brightcove.player.event.RegisteringEventEmitter
import com.brightcove.player.store.BaseStore
import com.canhub.cropper.CropImageActivity
import com.google.android.exoplayer2.F_2
import com.google.android.exoplayer2.Z_2
import com.google.android.exoplayer2.p0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.common.base.g_2
import com.google.common.collect.x_2
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.mimeza.fromm.feature.live.utils.Buffering
import com.mimeza.fromm.feature.live.utils.PlaybackError
import com.mimeza.fromm.feature.live.utils.Playing
import com.mimeza.fromm.feature.live.utils.Stopped
import com.mimeza.fromm.feature.live.utils.VideoSizeChanged
import com.mimeza.fromm.feature.searcharti.SearchArtiActivity

import crop.AutoResender

import drm.MediaDrm
import drm.MediaDrmProvider

import encoding.ConsumerCallback
import encoding.MediaUtil
import encoding.StateReducer

import entities.EntityRecord

import exoutil.ExoUtil
import exoutil.ListenerEvent

import extractor.StreamMetadata
import extractor.TimestampConverter

import framework.FrameworkOpenHelper

import functions.Function1

import items.Item

import java.util.UUID

import liveplayer.PlaybackEventHandler

import loading.LoadResult

import mapping.MapFunction

import player.PlaybackParams
import player.PlayerListener
import player.PlayerMetadata
import player.PlayerTracks

import result.ActivityResult
import result.ResultCallback

import seek.SeekTimestampConverter

import sqlite.OpenHelper
import sqlite.OpenHelperConfiguration
import sqlite.OpenHelperFactory

import store.StoreFunction

import text.CueGroup

import trackselection.TrackSelectionParameters

// kind selects which of the implemented callbacks the wrapped target serves
class PlayerListenerAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : SeekTimestampConverter, TimestampConverter, ResultCallback, g_2, ScoreProvider, ConsumerCallback,
    Continuation<Any?, Any?>, EventListener, StateReducer, MapFunction, OpenHelperFactory,
    MediaDrmProvider, StoreFunction, ListenerEvent {
    /**
     * Returns 1 only when the codec's mime type matches either format.G or the alternative mime
     * type derived from the format, and the codec also reports the format as supported. Any other
     * codec scores 0.
     */
    override fun score(value: Any?): Int {
        val format = target as F_2
        val codecInfo = value as CodecInfo
        if ((codecInfo.mimeType == format.G) || (codecInfo.mimeType == CodecUtil.alternativeMimeType(
                format
            ))
        ) {
            if (codecInfo.isFormatSupported(format, false)) {
                return 1
            }
        }
        return 0
    }

    override fun accept(value: Any?) {
        // Ignores kind. Every value must be an Item, which is handed to the builder's a method.
        val builder = target as x_2
        builder.a(value as Item)
    }

    override fun apply(value: Any?): Any? {
        when (kind) {
            // Kind 3 returns its argument unchanged, and the cast only checks that it is a
            // LoadResult.
            3 -> {
                val result = value as LoadResult
                return result
            }

            18 -> {
                val function = target as MapFunction
                val list = value as List<*>
                // Applies the wrapped function to each element in order, so the result has the
                // same size and an empty list maps to an empty list.
                return list.map { item: Any? -> function.apply(item) }
            }

            else -> return BaseStore.a(target as BaseStore, value as EntityRecord)
        }
    }

    override fun onResult(value: Any?) {
        when (kind) {
            2 -> {
                val dispatcher = target as CallbackDispatcher
                val permissions = value as MutableMap<*, *>
                dispatcher.invoke(permissions)
            }

            11 -> {
                // The function is read from target's value each time a result arrives, not when
                // the adapter was built, so a later replacement is the one invoked.
                val f = (target as N0_2<Function1<Any?, kotlin.Unit>>).value
                f.invoke(value)
            }

            21 -> {
                val act = target as SearchArtiActivity
                val result = value as ActivityResult
                val resultCode = result.resultCode

                // The activity finishes only on RESULT_OK with the add_friend_success extra set to
                // true. A cancel, absent data or a missing extra leaves it open.
                if (resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null && data.getBooleanExtra("add_friend_success", false)) {
                        act.finish()
                    }
                }
            }

            else -> {
                val resender = target as AutoResender
                val result = value as ActivityResult
                val activity = (resender.owner as r_2).b as CropImageActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    // Fall back to the prepared output uri when the result carries no data
                    val data: Uri? = result.data?.data ?: resender.outputUri as Uri?
                    if (data == null) {
                        // With neither result data nor a prepared output uri there is no image to
                        // show, so j is called, just as for any non-OK result.
                        activity.j()
                    } else {
                        // The uri is stored on the activity before the asynchronous image load
                        // begins.
                        activity.b = data
                        activity.d?.setImageUriAsync(data)
                    }
                } else {
                    activity.j()
                }
            }
        }
    }

    override fun toTargetTime(timeUs: Long): Long {
        when (kind) {
            // Converts microseconds to a sample index and clamps it to the stream. For example,
            // 500000 µs at a sampleRate of 44100 gives 22050, capped at totalSamples minus one.
            // The other branch does the same arithmetic through MediaUtil.
            0 -> {
                val metadata = target as StreamMetadata
                return ExoUtil.constrainValue(
                    (timeUs * metadata.sampleRate) / 1000000L,
                    0L,
                    (metadata.totalSamples - 1L)
                )
            }

            else -> {
                val metadata = target as StreamMetadata
                return MediaUtil.constrainValue(
                    (timeUs * metadata.sampleRate) / 1000000L,
                    0L,
                    (metadata.totalSamples - 1L)
                )
            }
        }
    }

    override fun create(configuration: OpenHelperConfiguration): OpenHelper {
        val context = target as Context
        val databaseName = configuration.name
        val callback = configuration.callback
        // A null or empty name falls through to the exception, and only a non-empty name opens a
        // FrameworkOpenHelper.
        if (!(databaseName == null || databaseName.length == 0)) {
            return FrameworkOpenHelper(context, databaseName, callback, true, true)
        }
        throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
    }

    override fun acquire(uuid: UUID): MediaDrm {
        // Ignores kind and passes the uuid straight to the static helper together with the target.
        return ExoPlayerDrmSessionManager.a(target as ExoPlayerDrmSessionManager, uuid)
    }

    override fun invoke(value: Any?) {
        when (kind) {
            12 -> {
                // Kinds 12 to 16 forward the target to the matching PlayerListener method, and any
                // value that is not a PlayerListener makes the cast throw.
                val metadata = target as PlayerMetadata
                (value as PlayerListener).onMetadataChanged(metadata)
            }

            13 -> {
                val tracks = target as PlayerTracks
                (value as PlayerListener).onTracksChanged(tracks)
            }

            14 -> {
                val cues = target as CueGroup
                (value as PlayerListener).onCues(cues)
            }

            15 -> {
                // The metadata is read from the player's a.l0 at dispatch time, so each listener
                // gets the value that is current when it is called.
                val player = target as z_2
                (value as PlayerListener)
                    .onMetadataChanged(player.a.l0)
            }

            16 -> {
                val params = target as PlaybackParams
                (value as PlayerListener).onPlaybackParametersChanged(params)
            }

            28 -> {
                val metadata = target as Z_2
                (value as p0_2).onMediaMetadataChanged(metadata)
            }

            else -> {
                // Any kind other than 12 to 16 and 28 lands here, so its target must be
                // TrackSelectionParameters.
                val parameters = target as TrackSelectionParameters
                (value as p0_2).onTrackSelectionParametersChanged(parameters)
            }
        }
    }

    override fun processEvent(event: Event) {
        when (kind) {
            10 -> {
                val handler = target as PlaybackEventHandler

                val type = event.type

                when (type) {
                    "progress" -> {
                        // Progress events repeat during playback, so this flag makes Playing reach
                        // the listener only once, until a stop, error, pause or buffering start
                        // clears it.
                        if (handler.isPlaying) {
                            return
                        }
                        handler.isPlaying = true
                        val callback = handler.listener
                        // A null listener still leaves isPlaying updated, so later events keep the
                        // correct transition.
                        callback?.invoke(Playing)
                    }

                    "stop" -> {
                        handler.isPlaying = false
                        val callback = handler.listener
                        callback?.invoke(Stopped)
                    }

                    "error" -> {
                        handler.isPlaying = false
                        val callback = handler.listener
                        callback?.invoke(PlaybackError)
                    }

                    "pause" -> {
                        // A pause clears the flag without notifying the listener, so the next
                        // progress event reports Playing again.
                        handler.isPlaying = false
                    }

                    "videoSizeKnown" -> {
                        // Width and height come from the event's integer properties and are passed
                        // to the listener as they are, with no change to isPlaying.
                        val width = event.getIntegerProperty("width")
                        val height = event.getIntegerProperty("height")
                        val callback = handler.listener
                        callback?.invoke(VideoSizeChanged(width, height))
                    }

                    "bufferingStarted" -> {
                        handler.isPlaying = false
                        val callback = handler.listener
                        callback?.invoke(Buffering)
                    }

                    else -> {
                        // Other events, picture-in-picture changes included, are ignored
                    }
                }
            }

            22 -> {
                // Kind 22 hands the event to the controller's static helper, and any kind other
                // than 10 and 22 goes to the emitter helper below.
                VideoPlaybackController.a(target as VideoPlaybackController, event)
            }

            else -> {
                RegisteringEventEmitter.a(target as RegisteringEventEmitter, event)
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            8 -> {
                // Kind 8 treats target as a Runnable, and any other kind treats it as a
                // SuccessContinuation. Both pass the completed task to a CrashlyticsWorker helper
                // and return its result.
                return CrashlyticsWorker.d(target as Runnable, task)
            }

            else -> {
                return CrashlyticsWorker.e(target as SuccessContinuation<Any?, Any?>, task)
            }
        }
    }
}
