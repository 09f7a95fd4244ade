/*
 * Bundles one of twelve zero-argument actions with up to three captured values, so one class can
 * serve as the callback for chat, profile, email verification, live broadcast, playback, setup,
 * media box and connection code. The integer a, fixed at construction, picks the branch that
 * invoke runs. Fields b, c and d hold the captured values, and each branch casts them back to the
 * types it expects. A value of the wrong type for the chosen branch makes invoke throw
 * ClassCastException.
 */
package androidx.room

import android.app.Activity
import android.net.Uri

import androidx.compose.material3.T_2
import androidx.compose.runtime.Z_2
import androidx.compose.ui.focus.m_2
import androidx.compose.ui.platform.K0_2
import androidx.compose.ui.platform.g0_2
import androidx.compose.ui.text.input.x_2

import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import com.mimeza.fromm.core.platform.media.MediaBitmapLoader
import com.mimeza.fromm.feature.chat.component.ChatComposerState
import com.mimeza.fromm.feature.chat.screen.arti.reply.ReplyCancelAction
import com.mimeza.fromm.feature.chat.screen.arti.uploadimage.ImageUploadState
import com.mimeza.fromm.feature.chat.screen.arti.uploadimage.UploadImageCallbacks
import com.mimeza.fromm.feature.chat.screen.arti.uploadimage.UploadedImages
import com.mimeza.fromm.feature.fan.auth.route.Direction
import com.mimeza.fromm.feature.fan.auth.screen.verifyemail.VerifyEmailEvent
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MineLaunchEvent
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastCameraAction
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastMicAction
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastSetupAction
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastViewModel
import com.mimeza.fromm.feature.live.screen.playback.PlaybackActions
import com.mimeza.fromm.feature.live.screen.playback.PlaybackPauseAction
import com.mimeza.fromm.feature.live.screen.playback.PlaybackPlayAction
import com.mimeza.fromm.feature.live.screen.playback.PlaybackRestartAction
import com.mimeza.fromm.feature.live.screen.setup.SetupActions
import com.mimeza.fromm.feature.live.screen.setup.SetupCredentials
import com.mimeza.fromm.feature.live.screen.setup.SetupNoneAction
import com.mimeza.fromm.feature.live.screen.setup.SetupRetryAction
import com.mimeza.fromm.feature.live.screen.setup.SetupStartAction
import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxTab

import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan

/** Zero-argument callbacks of several screens, the one to run picked by [a]. */
class d_2 : () -> Any? {
    /**
     * Branch selector: 0 to 10 pick their own branch, and any other value falls through to the
     * reply-cancel branch.
     */
    val a: Int
    val b: Any?
    val d: Any?
    val c: Any?

    constructor(actions: SetupActions, first: String, second: String) {
        // This constructor always selects branch 7. It stores first in d and second in c, so
        // branch 7 passes them to SetupCredentials in the order they were given here.
        a = 7
        b = actions
        d = first
        c = second
    }

    /**
     * The casts cannot be checked for generic types, so a mismatched function or state type fails
     * only when it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Most branches return Unit. Branches 0 and 10 return whatever their final call returns.
        return when (a) {
            0 -> BaseRoomConnectionManager.DriverWrapper.a(
                b as BaseRoomConnectionManager,
                c as BaseRoomConnectionManager.DriverWrapper,
                d as String,
            )

            // The flag is set to true even when the composer is disabled; only the feedback call
            // depends on isEnabled.
            1 -> {
                val composer = b as ChatComposerState
                val showFailureFeedback = c as () -> Any?
                val flag = d as Z_2<Boolean>
                if (composer.isEnabled) {
                    showFailureFeedback()
                }
                flag.value = true
                Unit
            }

            2 -> {
                val activity = b as Activity
                val callback = c as UploadImageCallbacks
                // Each selected URI string is parsed and resolved with getPath, then
                // getFallbackPath, and empty paths are dropped. For example, three selections with
                // one empty path send two paths. An empty selection sends an empty UploadedImages.
                val rows = (d as Z_2<ImageUploadState>).value.selectedUris
                callback.onEvent(
                    UploadedImages(
                        rows.mapNotNull { uri ->
                            (MediaBitmapLoader.getPath(activity, Uri.parse(uri))
                                ?: MediaBitmapLoader.getFallbackPath(activity, Uri.parse(uri)))
                                .takeIf { it.isNotEmpty() }
                        },
                    ),
                )
                Unit
            }

            3 -> {
                (b as (Any?) -> Any?).invoke(
                    VerifyEmailEvent.ResendClicked(
                        c as Direction,
                        x_2(),
                        d as String,
                    ),
                )
                Unit
            }

            4 -> {
                (b as MyProfileViewModel).onEvent(
                    MineLaunchEvent.NavigateToMyPage(
                        (c as T_2).c(),
                        (d as T_2).c(),
                    ),
                )
                Unit
            }

            // The checks run in order and the first visible sheet wins. If both b and d are
            // visible, BroadcastSetupAction is sent. If neither is visible, BroadcastMicAction is
            // sent.
            5 -> {
                val camera = b as BottomSheetController
                val broadcast = c as BroadcastViewModel
                val primaryMic = d as BottomSheetController
                when {
                    camera.isVisible() -> broadcast.onAction(BroadcastSetupAction)
                    primaryMic.isVisible() -> broadcast.onAction(BroadcastCameraAction)
                    else -> broadcast.onAction(BroadcastMicAction)
                }
                Unit
            }

            // Here too the first visible sheet decides: b gives restart, d gives pause, and play
            // is sent when neither is visible.
            6 -> {
                val reconnect = b as BottomSheetController
                val actions = c as PlaybackActions
                val pause = d as BottomSheetController
                when {
                    reconnect.isVisible() -> actions.onAction(PlaybackRestartAction)
                    pause.isVisible() -> actions.onAction(PlaybackPauseAction)
                    else -> actions.onAction(PlaybackPlayAction)
                }
                Unit
            }

            // Credentials are built from d then c, which matches the first and second arguments of
            // the SetupActions constructor.
            7 -> {
                (b as SetupActions).onAction(
                    SetupCredentials(
                        d as String,
                        c as String,
                    ),
                )
                Unit
            }

            // Start takes priority over retry when both sheets are visible. SetupNoneAction is
            // sent when neither is.
            8 -> {
                val startAction = b as BottomSheetController
                val cancelAction = c as BottomSheetController
                val actions = d as SetupActions
                when {
                    startAction.isVisible() -> actions.onAction(SetupStartAction)
                    cancelAction.isVisible() -> actions.onAction(SetupRetryAction)
                    else -> actions.onAction(SetupNoneAction)
                }
                Unit
            }

            // The callback runs only when c differs from b, and it receives c. Equal tabs do
            // nothing.
            9 -> {
                val tab = b as MediaBoxTab
                val selectedTab = c as MediaBoxTab
                val onTabSelect = d as (Any?) -> Any?
                if (tab != selectedTab) onTabSelect(selectedTab)
                Unit
            }

            // Reads the host from the address and the peer certificates from the handshake, then
            // hands both to the object held in the pinner.
            10 -> {
                val pinner = b as CertificatePinner
                val handshake = c as Handshake
                val address = d as Address
                // Value unused.
                ConnectPlan.T
                val cleaner = pinner.b!!
                val peerCertificates = handshake.a()
                cleaner.a(address.h.d, peerCertificates)
            }

            else -> {
                // The cancel event is sent before focus is cleared.
                val onCancelReply = b as (Any?) -> Any?
                val focusManager = c as m_2
                val keyboard = d as K0_2?
                onCancelReply(ReplyCancelAction)
                focusManager.b()
                // With no keyboard value captured, only the cancel and focus steps run.
                if (keyboard != null) {
                    (keyboard as g0_2).a()
                }
                Unit
            }
        }
    }

    /**
     * General constructor: kind goes to a, and first, second and third go to b, c and d, in that
     * order.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        a = kind
        b = first
        c = second
        d = third
    }
}
