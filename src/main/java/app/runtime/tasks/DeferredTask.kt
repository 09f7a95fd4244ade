/*
 * Runs one of thirty tasks on `target`, chosen by `kind`: cases 0 to 28, and any other value runs
 * the TransactionRunner task. Each case casts target to its own type, so a mismatched kind throws
 * ClassCastException. Cases 0 and 1 loop until the target's running flag clears. Cases 2, 3 and 27
 * read and write shared state under the target's lock. Most other cases hand target to one helper
 * call.
 */
package app.runtime.tasks

import activitytracking.ActivityLifecycleTracker
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Trace
import android.util.Log
import androidx.activity.k_2
import androidx.activity.o_2
import androidx.compose.material.ripple.j
import androidx.compose.ui.platform.q_2
import androidx.compose.ui.platform.w_2
import androidx.lifecycle.K_2
import androidx.lifecycle.Lifecycle
import androidx.media3.exoplayer.C_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.d0_2
import androidx.media3.exoplayer.z_2
import androidx.room.RoomTrackingLiveData
import androidx.room.`RoomTrackingLiveData$observer$1`
import audio.AudioFrameListener
import audio.MicrophoneManager
import audiomanager.AudioManagerProvider
import codec.CodecCallback
import com.brightcove.player.controller.zooming.ZoomController
import com.brightcove.player.display.ExoPlayerVideoDisplayComponent
import com.brightcove.player.event.BackgroundEventListener
import com.brightcove.player.network.DownloadManager
import com.brightcove.player.playback.MediaPlayerPlayback
import com.brightcove.player.view.BaseVideoView
import com.ixvotor.g_2
import com.ixvotor.l_2
import com.google.android.exoplayer2.t0_2
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.core.TransactionRunner
import com.mimeza.fromm.fan.FanApplication
import compat.EmojiMetadata
import emoji.FontMetadataLoader
import fileio.FileMapper
import kotlinx.coroutines.c0_2
import legacyplayer.LegacyPlayerLog
import media.MediaLog
import media.ThreadHandler
import metadata.MetadataReader
import noise.BecomingNoisyManager
import trace.TraceNames
import tunnel.TcpTunneledSocket
import typeface.TypefaceFactory
import java.io.IOException
import java.util.Collections
import java.util.HashMap

/**
 * Runnable that performs one of several deferred tasks on [target]; [kind] selects the task.
 */
class DeferredTask(
	@JvmField val target: Any?,
	@JvmField val kind: Int
) : Runnable {
	/**
	 * The Handler.Callback argument is discarded.
	 */
	constructor(callback: Handler.Callback, target: Any?, kind: Int) : this(target, kind)

	override fun run() {
		when (kind) {
			0 -> {
				val self = target as MediaEncoder
				// An IllegalStateException is logged and followed by restart, then the loop goes
				// on. Any other exception leaves run and ends the loop.
				while (self.running) {
					try {
						self.encodeNext()
					} catch (e: IllegalStateException) {
						Log.i(self.tag, "Encoding error", e)
						self.restart()
					}
				}
			}

			1 -> {
				val self = target as MicrophoneManager
				while (self.running) {
					// Taken before the read, in microseconds: 5,000,000 ns gives 5,000 µs.
					val timestampUs = System.nanoTime() / 1000
					val audioRecord = self.audioRecord
					val byteBuffer = self.buffer
					val readSize = audioRecord.read(byteBuffer, 0, byteBuffer.size)
					// A negative read result is logged and that iteration produces no frame, but
					// the loop keeps reading.
					val frame = if (readSize < 0) {
						Log.e("MicrophoneManager", "read error: $readSize")
						null
					} else {
						// Muted capture hands out the silent buffer instead of the recorded one
						val data = if (self.muted) self.silentBuffer else self.buffer
						// Each frame points at a shared buffer rather than a copy, and its size is
						// readSize even when that is smaller than the buffer.
						val newFrame = AudioFrame()
						newFrame.data = data
						newFrame.size = readSize
						newFrame.timestampUs = timestampUs
						newFrame
					}
					// With no listener set, the frame is dropped.
					frame?.let {
						(self.listenerHolder.listener as AudioFrameListener?)?.onAudioFrame(it)
					}
				}
			}

			2 -> {
				val self = target as FontMetadataLoader
				synchronized(self.lock) {
					// Returns before any fetching if no callback is registered.
					if (self.loadCallback == null) {
						return
					}
				}
				try {
					val result = self.fetchFont()
					val resultCode = result.resultCode
					if (resultCode == 2) {
						synchronized(self.lock) {
						}
					}
					// Any result code other than 0 throws here. The catch below then reports it
					// through the callback's x method.
					if (resultCode != 0) {
						throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
					}
					val emojiMetadata = try {
						// Every beginSection has its endSection in a finally block, so the trace
						// sections stay balanced even when building or mapping throws.
						Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
						Trace.beginSection(TraceNames.label("TypefaceCompat.createFromFontInfo"))
						val buildTypeface = try {
							TypefaceFactory.impl.createFromFontInfo(self.context, arrayOf(result), 0)
						} finally {
							Trace.endSection()
						}
						val map = FileMapper.mmap(self.context, result.uri)
						if (map == null || buildTypeface == null) {
							throw RuntimeException("Unable to open file.")
						}
						try {
							Trace.beginSection("EmojiCompat.MetadataRepo.create")
							val metadataList = MetadataReader.read(map)
							EmojiMetadata(buildTypeface, metadataList)
						} finally {
							Trace.endSection()
						}
					} finally {
						Trace.endSection()
					}
					// The callback is read again under the lock, because it may have been cleared
					// while the font was loading.
					synchronized(self.lock) {
						val callback = self.loadCallback
						if (callback != null) {
							callback.y(emojiMetadata)
						}
					}
					// cleanUp runs on both the success path and the failure path.
					self.cleanUp()
				} catch (th: Throwable) {
					synchronized(self.lock) {
						val callback = self.loadCallback
						if (callback != null) {
							callback.x(th)
						}
					}
					self.cleanUp()
				}
			}

			3 -> {
				val self = target as CodecCallback
				synchronized(self.lock) {
					// After shutdown the counter is left untouched.
					if (self.shutDown) {
						return
					}
					// Only the run that brings the count to exactly zero flushes. With two pending
					// runs, the first leaves 1 and returns, and the second reaches 0 and flushes.
					// Going below zero stores an IllegalStateException instead.
					self.pendingFlushCount--
					if (self.pendingFlushCount > 0) {
						return
					} else if (self.pendingFlushCount < 0) {
						self.internalException = IllegalStateException()
					} else {
						self.flushInternal()
					}
				}
			}

			4 -> {
				val self = target as k_2
				val runnable = self.b
				if (runnable != null) {
					runnable.run()
					// The runnable is cleared only after it finishes, so if it throws, it is still
					// stored.
					self.b = null
				}
			}

			5 -> {
				val self = target as o_2
				o_2.a(self)
			}

			6 -> {
				val self = target as j
				j.a(self)
			}

			7 -> {
				val self = target as q_2
				self.S0 = false
				val motionEvent = self.M0!!
				// Requires the held event to be ACTION_HOVER_EXIT (10). A null event throws from
				// `!!`, and any other action throws IllegalStateException.
				if (motionEvent.actionMasked != 10) {
					throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
				}
				self.J(motionEvent)
			}

			8 -> {
				val self = target as w_2
				Trace.beginSection("measureAndLayout")
				try {
					self.d.u(true)
				} finally {
					Trace.endSection()
				}
				Trace.beginSection("checkForSemanticsChanges")
				try {
					self.n()
				} finally {
					Trace.endSection()
				}
				// Reset only after both traced steps finish; if either throws, the field keeps its
				// old value.
				self.L = false
			}

			9 -> {
				val self = target as K_2
				val registry = self.f
				// ON_STOP is sent only once `c` is set, which happens in this run or an earlier
				// one that sent ON_PAUSE, so stop never comes before pause.
				if (self.b == 0) {
					self.c = true
					registry.e(Lifecycle.Event.ON_PAUSE)
				}
				if (self.a == 0 && self.c) {
					registry.e(Lifecycle.Event.ON_STOP)
					self.d = true
				}
			}

			10 -> {
				val self = target as BecomingNoisyManager
				val context = self.context as Context
				val receiver = self.receiver as androidx.media3.exoplayer.a_2
				context.unregisterReceiver(receiver)
			}

			11 -> {
				val self = target as androidx.media3.exoplayer.a_2
				val noisyManager = self.d as BecomingNoisyManager
				// Acts only while the noisy manager reports itself registered.
				if (noisyManager.registered) {
					(self.b as z_2).a.L1(3, false)
				}
			}

			12 -> {
				val self = target as C_2
				val sessionState = self.b0
				val context = self.f
				// The session id is generated and stored on the running thread, then the posted
				// task carries the same id to the event handler's thread.
				val sessionId = AudioManagerProvider.getAudioManager(context).generateAudioSessionId()
				sessionState.sessionId = sessionId
				(sessionState.eventHandler as ThreadHandler).post(
					com.google.firebase.firestore.z_2(26, sessionState, sessionId)
				)
			}

			13 -> {
				val self = target as d0_2
				try {
					// Empty synchronized block acts as a memory barrier before delivery
					synchronized(self) {
					}
					try {
						self.a.a(self.c, self.d)
					} finally {
						// Runs even when delivery throws, before the exception is wrapped and
						// rethrown.
						self.a(true)
					}
				} catch (e: ExoPlaybackException) {
					MediaLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
					throw RuntimeException(e)
				}
			}

			14 -> {
				val self = target as RoomTrackingLiveData
				`RoomTrackingLiveData$observer$1`.a(self)
			}

			15 -> {
				// A null target is accepted and nothing happens.
				val self = target as c0_2?
				self?.cancel(null)
			}

			16 -> {
				val tcpTunneledSocket = target as TcpTunneledSocket
				val reference = tcpTunneledSocket.sequenceNumber
				try {
					val tag = "TcpTunneledSocket"
					// Sends a one-byte zero payload to "close/" followed by the tunnel id. Only
					// IOException is caught and logged.
					tcpTunneledSocket.sendRequest("close/" + tcpTunneledSocket.tunnelId, tcpTunneledSocket.address, byteArrayOf(0))
					Log.i(tag, "Close success")
				} catch (e: IOException) {
					Log.e("TcpTunneledSocket", "Close request failed: ${e.message}")
				} finally {
					// The sequence number and tunnel id are reset whether the close request
					// succeeded or failed.
					reference.set(0L)
					tcpTunneledSocket.tunnelId = ""
				}
			}

			17 -> {
				val self = target as ZoomController
				ZoomController.e(self)
			}

			18 -> {
				val self = target as BaseVideoView
				ExoPlayerVideoDisplayComponent.a(self)
			}

			19 -> {
				val self = target as BackgroundEventListener
				BackgroundEventListener.a(self)
			}

			20 -> {
				val self = target as DownloadManager
				DownloadManager.h(self)
			}

			21 -> {
				val self = target as MediaPlayerPlayback
				MediaPlayerPlayback.b(self)
			}

			22 -> {
				val self = target as FanApplication
				(self.applicationContext as Application).registerActivityLifecycleCallbacks(
					l_2.c.d as ActivityLifecycleTracker
				)
				val queue = l_2.d
				// Marks the queue flag `c` and logs under the queue's lock. The queued tasks are
				// processed only when flag `b` is not set.
				synchronized(queue) {
					queue.c = true
					com.ixvotor.a_2.p("Task queue initialized. Processing queued tasks.")
					if (!queue.b) {
						queue.d()
					}
				}
			}

			23 -> {
				val self = target as t0_2
				try {
					// Empty synchronized block acts as a memory barrier before delivery
					synchronized(self) {
					}
					try {
						self.a.a(self.d, self.e)
					} finally {
						// Runs even if delivery throws; an ExoPlaybackException is then wrapped in
						// a RuntimeException.
						self.b(true)
					}
				} catch (e: com.google.android.exoplayer2.ExoPlaybackException) {
					LegacyPlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
					throw RuntimeException(e)
				}
			}

			24 -> {
				val self = target as g_2
				self.g()
			}

			25 -> {
				val self = target as com.google.android.material.timepicker.e_2
				self.m()
			}

			26 -> {
				val self = target as UserMetadata
				UserMetadata.a(self)
			}

			27 -> {
				val self = target as com.google.firebase.crashlytics.internal.metadata.l_2
				// Field `b` is cleared before the snapshot is taken.
				self.b.set(null)
				var map: Map<String, String>? = null
				synchronized(self) {
					// Snapshot the pending values only when they changed since the last write
					if (self.a.isMarked) {
						val reference = self.a.reference as com.google.firebase.crashlytics.internal.metadata.d_2
						synchronized(reference) {
							// The copy is made under the inner lock, so the write below uses an
							// unmodifiable snapshot outside both locks.
							map = Collections.unmodifiableMap(HashMap(reference.a))
						}
						// Keeps the same reference but clears the mark, so only a later change
						// leads to another write.
						self.a.set(self.a.reference as com.google.firebase.crashlytics.internal.metadata.d_2, false)
					}
				}
				val snapshot = map
				if (snapshot != null) {
					self.d.metaDataStore.h(self.d.sessionIdentifier, snapshot, self.c)
				}
			}

			28 -> {
				val self = target as ListenerRegistration
				self.remove()
			}

			else -> {
				// Any kind that is negative or above 28 ends up here.
				val self = target as TransactionRunner
				TransactionRunner.b(self)
			}
		}
	}

}
