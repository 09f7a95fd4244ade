package com.mimeza.fromm.fan.ui.chat.box

import com.mimeza.fromm.common.compose.CommonUiComposeFragment
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.feature.mediabox.MediaBoxFeature
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt fills both lateinit features at attach, so they're ready before FragmentContent runs.
 */
@AndroidEntryPoint
class ChatBoxFragment: CommonUiComposeFragment<ChatBoxViewModel>() {
    @Inject lateinit var mediaBoxFeature: MediaBoxFeature
    @Inject lateinit var appFeature: ExternalLinkLauncher

    private val args by navArgs<ChatBoxFragmentArgs>()
    private val viewModel by viewModels<ChatBoxViewModel>()

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    @Composable
    override fun FragmentContent() {
        // The screen is drawn entirely by the media box feature, starting at the chat given by
        // traceId; back simply navigates up.
        mediaBoxFeature.HomeContent(
            startReceivedChatId = args.traceId,
            chatMessage = args.chatMessage,
            activity = requireActivity(),
            appFeature = appFeature,
            onBackClick = { navigateUp() }
        )
    }
}
