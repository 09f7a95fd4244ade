/*
 * Hosts the media box screen in a Compose fragment. The navigation arguments pick the tab and
 * rooms, and the injected MediaBoxFeature draws it. The fragment supplies the back, dialog and
 * toast callbacks. Injection runs in onAttach, so both fields are set before FragmentContent
 * composes.
 */
package com.mimeza.fromm.fan.ui.chat.box

import com.mimeza.fromm.common.compose.CommonUiComposeFragment
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import app.navigation.chat.MediaBoxScreens as MediaBoxFeature
import android.content.Context
import android.widget.Toast
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.feature.mediabox.screen.box.MediaBoxTab
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChatBoxFragment: CommonUiComposeFragment<ChatBoxViewModel>() {
    @Inject lateinit var mediaBoxFeature: MediaBoxFeature
    @Inject lateinit var appFeature: ExternalLinkLauncher

    /**
     * args.tab is uppercased and passed to MediaBoxTab.valueOf, so it must match a constant's name
     * ignoring case, or valueOf throws IllegalArgumentException.
     */
    private val args by navArgs<ChatBoxFragmentArgs>()
    private val viewModel by viewModels<ChatBoxViewModel>()

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    /** Member injection through the host activity's component, as Hilt's fragment base does it. */
    override fun onAttach(context: Context) {
        // super runs first, and the host activity's generated component must implement
        // ChatBoxFragmentInjector, or the cast throws ClassCastException.
        super.onAttach(context)
        ((requireActivity() as dagger.hilt.internal.GeneratedComponentManagerHolder).generatedComponent() as ChatBoxFragmentInjector).injectChatBoxFragment(this)
    }

    /**
     * showSnackBar actually shows a short Toast: download_manager_toast when saved is true,
     * download_error otherwise.
     */
    @Composable
    override fun FragmentContent() {
        // The screen is drawn entirely by the media box feature, on the tab the settings asked
        // for, over the open room; back simply navigates up.
        mediaBoxFeature.showMediaBox(
            tab = MediaBoxTab.valueOf(args.tab.uppercase()),
            chatRoomId = args.chatRoomId,
            hostChatRoomId = args.hostChatRoomId,
            activity = requireActivity(),
            appFeature = appFeature,
            onClickBack = { navigateUp() },
            showDialog = { message -> DefaultDialog().apply { this.message = message }.showSafely(childFragmentManager) },
            showSnackBar = { saved ->
                Toast.makeText(requireContext(), if (saved) R.string.download_manager_toast else R.string.download_error, Toast.LENGTH_SHORT).show()
            },
        )
    }
}
