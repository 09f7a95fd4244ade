package com.mimeza.fromm.fan.ui.chat.imageslider

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import cdn.CdnSigning
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.common.compose.CommonUiComposeFragment
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.feature.mediabox.MediaBoxFeature
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChatImageSliderFragment : CommonUiComposeFragment<ChatImageSliderViewModel>() {

    private val viewModel: ChatImageSliderViewModel by viewModels()
    override fun getViewModel(): BaseViewModel = viewModel

    private val navArgs: ChatImageSliderFragmentArgs by navArgs()

    @Inject
    lateinit var mediaBoxFeature: MediaBoxFeature

    @Composable
    override fun FragmentContent() {
        mediaBoxFeature.Content(
            navArgs.adItems,
            navArgs.startIndex,
            { navigateUp() },
        ) { url ->
            runCatching {
                Intent(Intent.ACTION_VIEW).run {
                    // Signed CDN query parameters are appended so the video player can fetch the URL
                    val builder = Uri.parse(url).buildUpon()
                        .appendQueryParameter("Policy", CdnSigning.policy)
                        .appendQueryParameter("Signature", CdnSigning.signature)
                        .appendQueryParameter("Key-Pair-Id", CdnSigning.keyPairId)
                        .build()
                    setDataAndType(builder, "video/*")

                    startActivity(this)
                }
            }.onFailure { FirebaseCrashlytics.getInstance().recordException(it) }
        }
    }

}
