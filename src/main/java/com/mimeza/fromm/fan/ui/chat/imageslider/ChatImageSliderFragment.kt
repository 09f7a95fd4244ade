/*
 * Passes the navigation arguments' item list and start index to an injected MediaBoxScreens
 * composable, and opens a tapped video URL in an external viewer. The back callback calls
 * navigateUp, and the URL callback builds a VIEW intent. mediaBoxFeature is injected in onAttach,
 * so it is set before FragmentContent reads it.
 */
package com.mimeza.fromm.fan.ui.chat.imageslider

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import android.content.Context
import app.support.AppUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.common.compose.CommonUiComposeFragment
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import app.navigation.chat.MediaBoxScreens
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChatImageSliderFragment : CommonUiComposeFragment<ChatImageSliderViewModel>() {

    private val viewModel: ChatImageSliderViewModel by viewModels()
    override fun getViewModel(): BaseViewModel = viewModel

    private val navArgs: ChatImageSliderFragmentArgs by navArgs()

    @Inject
    lateinit var mediaBoxFeature: MediaBoxScreens

    /** Member injection through the host activity's component, as Hilt's fragment base does it. */
    override fun onAttach(context: Context) {
        // super.onAttach runs first so that requireActivity() returns the attached host before its
        // generated component is cast and used to inject this fragment.
        super.onAttach(context)
        ((requireActivity() as dagger.hilt.internal.GeneratedComponentManagerHolder).generatedComponent() as ChatImageSliderFragmentInjector).injectChatImageSliderFragment(this)
    }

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
                        .appendQueryParameter("Policy", AppUtils.nameDefault)
                        .appendQueryParameter("Signature", AppUtils.tagDefault)
                        .appendQueryParameter("Key-Pair-Id", AppUtils.keyDefault)
                        .build()
                    // setDataAndType sets both fields at once, because calling setData and then
                    // setType would clear the data.
                    setDataAndType(builder, "video/*")

                    startActivity(this)
                }
            }.onFailure { FirebaseCrashlytics.getInstance().recordException(it) }
        }
    }

}
