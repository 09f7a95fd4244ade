package app.chat

import android.app.NotificationManager
import androidx.media3.common.IllegalSeekPositionException
import androidx.media3.exoplayer.C_2
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.F_2
import androidx.media3.exoplayer.Y_2
import androidx.media3.exoplayer.f0_2
import c1.B_2
import com.google.common.collect.ImmutableList
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.chat.screen.fan.chatroom.RemoveNotification
import encoding.v_2
import java.util.Random
import p1.X_2

// Callback that either cancels the chat room's notification (kind 0) or
// replaces the player's playlist with the media at the given URI (kind 1).
class ChatEventHandler private constructor(
    val kind: Int,
    val roomId: String,
    val target: Any,
) : Function1<Any?, Any?> {

    /**
     * Kind 0: roomId is the host room id whose notification gets cancelled.
     */
    constructor(appFeature: ExternalLinkLauncher, hostChatRoomId: String) : this(0, hostChatRoomId, appFeature)

    constructor(chatRoomId: String, player: ExoPlayer) : this(1, chatRoomId, player)


    /**
     * Always returns Unit. Kind 0 throws on any argument other than RemoveNotification.
     */
    override fun invoke(argument: Any?): Any {
        when (kind) {
            1 -> {
                val player = target as ExoPlayer
                val mediaItem = B_2.a(roomId)
                val basePlayer = player as B4.d_2
                val mediaItems: List<*> = ImmutableList.t(mediaItem)
                val impl = basePlayer as C_2
                impl.O1()
                val mediaSources = ArrayList<Any?>()
                // Each item is turned into a media source before any playlist state changes.
                for (i in 0 until mediaItems.size) {
                    mediaSources.add(impl.N.c(mediaItems[i] as B_2))
                }
                impl.O1()
                impl.s1(impl.C0)
                impl.o1()
                impl.e0++
                val holders = impl.L
                if (!holders.isEmpty()) {
                    val size = holders.size
                    // Removes from the end so the remaining indices stay valid while the list
                    // shrinks.
                    for (i in size - 1 downTo 0) {
                        holders.removeAt(i)
                    }
                    // Drop the removed entries from the shuffle order and shift the rest down.
                    val shuffleOrder = impl.i0
                    val shuffled = shuffleOrder.b
                    // Indices below `size` are dropped and the rest shift down by `size`, while
                    // negative entries are kept. For example, [2,0,3,1] with size 2 becomes [0,1].
                    val remaining = IntArray(shuffled.size - size)
                    var removed = 0
                    for (index in shuffled.indices) {
                        var value = shuffled[index]
                        if (value >= 0 && value < size) {
                            removed++
                        } else {
                            val slot = index - removed
                            if (value >= 0) {
                                value -= size
                            }
                            remaining[slot] = value
                        }
                    }
                    // Seeded from the old order's generator, so later shuffles stay reproducible
                    // from it.
                    impl.i0 = X_2(remaining, Random(shuffleOrder.a.nextLong()))
                }
                val newHolders = ArrayList<Any?>()
                for (i in 0 until mediaSources.size) {
                    val holder = Y_2(mediaSources[i] as p1.a_2, impl.M)
                    newHolders.add(holder)
                    // Inserting at i keeps the playlist in the same order as mediaItems.
                    holders.add(i, androidx.media3.exoplayer.B_2(holder.b, holder.a))
                }
                impl.i0 = impl.i0.a(newHolders.size)
                val timeline = f0_2(holders, impl.i0)
                val timelineEmpty = timeline.p()
                val windowCount = timeline.d
                if (!timelineEmpty && -1 >= windowCount) {
                    throw IllegalSeekPositionException(timeline)
                }
                val startWindow = timeline.a(impl.d0)
                val playbackInfo = impl.z1(impl.C0, timeline, impl.A1(timeline, startWindow, -9223372036854775807L))
                var state = playbackInfo.e
                // The states are Player.STATE_IDLE (1), STATE_BUFFERING (2) and STATE_ENDED (4).
                // An idle player stays idle, and an out-of-range or empty timeline ends.
                if (startWindow != -1 && state != 1) {
                    state = if (!timeline.p() && startWindow < windowCount) {
                        2
                    } else {
                        4
                    }
                }
                val newPlaybackInfo = C_2.y1(playbackInfo, state)
                val internalPlayer = impl.H
                // C.TIME_UNSET, so playback starts at the window's default position.
                val startPositionUs = v_2.E(-9223372036854775807L)
                val order = impl.i0
                // The internal player receives the same holders and shuffle order as the local
                // timeline, so the two sides agree.
                internalPlayer.C.a(17, F_2(newHolders, order, startWindow, startPositionUs)).b()
                impl.M1(
                    newPlaybackInfo,
                    0,
                    !impl.C0.b.a.equals(newPlaybackInfo.b.a) && !impl.C0.a.p(),
                    4,
                    impl.p1(newPlaybackInfo),
                    -1,
                    false,
                )
            }

            else -> {
                val client = target as ExternalLinkLauncher
                val event = argument as RemoveNotification
                if (event != RemoveNotification) {
                    throw NoWhenBranchMatchedException()
                }
                val nm = client.analytics
                val id = try {
                    roomId.hashCode()
                } catch (e: Throwable) {
                    1000
                }

                // A notification is cancelled only if it was posted with the same "chat" tag and
                // this id.
                nm.context
                    .getSystemService(NotificationManager::class.java)
                    .cancel("chat", id)
            }
        }
        return Unit
    }

}
