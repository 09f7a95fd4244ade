/*
 * Shows a chat video's thumbnail and formatted duration from the navigation arguments, and lets
 * the user play or download it. Tapping play opens VideoPlayerActivity with the video URL and
 * duration. Tapping the download icon logs an analytics event. Below Android 11 it then asks for
 * the storage write permission: it downloads only once the permission is granted and shows a
 * dialog if it is denied. The download goes through the injected DownloadHelper, which is filled
 * in during onAttach, so it is ready before initView wires the click handlers.
 */
package com.mimeza.fromm.fan.ui.chat.video

import android.Manifest
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import coil3.load
import android.content.Context
import app.support.AppUtils
import com.mimeza.fromm.base.extensions.logScreenViewEvent
import com.mimeza.fromm.common.ui.extension.navigateUp
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.feature.videoplayer.VideoPlayerActivity
import model.VideoPlayerParam
import uiutils.showToast

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.mimeza.fromm.common.ui.view.DefaultDialog
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.core.base.common.fragment.BaseViewBindingFragment
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.databinding.FragmentChatVideoBinding
import com.mimeza.fromm.fan.ui.chat.ChatViewModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import permission.createPermissionHelper

import resource.TextResource

import text.asString

import timeformat.formatDuration

@AndroidEntryPoint
class ChatVideoFragment : BaseViewBindingFragment<FragmentChatVideoBinding, ChatVideoViewModel>() {
    /**
     * Set only in onAttach. Any read before attach throws UninitializedPropertyAccessException
     * because the property is lateinit.
     */
    @Inject
    lateinit var frommDownloadManager: DownloadHelper

    private val videoViewModel: ChatVideoViewModel by viewModels()
    override fun getViewModel() = videoViewModel
    /**
     * Scoped to the host activity, so this instance is shared with other fragments of that
     * activity.
     */
    private val chatViewModel: ChatViewModel by activityViewModels()

    private val navArgs: ChatVideoFragmentArgs by navArgs()

    /**
     * Built when the fragment is constructed, so it exists before any click handler below uses it.
     */
    private val permissionHelper =
        createPermissionHelper(this)

    /** Member injection through the host activity's component, as Hilt's fragment base does it. */
    override fun onAttach(context: Context) {
        // The superclass is attached first; injection follows, so frommDownloadManager is set
        // before any later lifecycle step uses it.
        super.onAttach(context)
        ((requireActivity() as dagger.hilt.internal.GeneratedComponentManagerHolder).generatedComponent() as ChatVideoFragmentInjector).injectChatVideoFragment(this)
    }

    override fun inflateBinding(): FragmentChatVideoBinding = FragmentChatVideoBinding.inflate(layoutInflater)

    override fun initView() {
        with(binding) {
            logScreenViewEvent("chat_video_detail", "ChatVideoFragment")
            actionBar.setLeftCloseClickListener { navigateUp() }
            actionBar.setIconClickListener(R.drawable.icons_download) {
                val bundle = Bundle()
                bundle.putString("type", "video")
                // Sent on every tap, before any permission check, so a save attempt is counted
                // even if the permission is later denied.
                Firebase.analytics.logEvent("btn_save_contents", bundle)

                // Below Android 11 the storage write permission is requested before downloading
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    // Both handlers are registered before requestPermission, so the result of that
                    // request finds them already set.
                    permissionHelper.setOnPermissionGranted {
                        sendDownloadComplete()
                    }
                    permissionHelper.setOnPermissionDenied {
                        val dialog = DefaultDialog()
                        dialog.dialogTag = "PermissionSettingPopup"

                        dialog.apply {
                            // The dialog has one message: the title in bold above the content.
                            messageHtml = "<b>" + TextResource(R.string.popup_permission_title).asString(activity) + "</b><br>" +
                                TextResource(R.string.popup_permission_write_content).asString(activity)
                            // A pair of the button label and its color resource.
                            confirmButton = TextResource(R.string.popup_permission_confirm).asString(activity) to R.color.key_on_secondary_and_tertiary
                            // Confirming only dismisses the dialog, and no download follows a
                            // denial.
                            onClickConfirm = {
                                it.dismiss()
                            }
                        }.showSafely(requireActivity().supportFragmentManager)
                    }

                    permissionHelper.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    // From Android 11 on, the download starts right away with no permission
                    // request.
                    sendDownloadComplete()
                }
            }

            with(imgThumbnail) {
                load(navArgs.thumbnailUrl)
            }

            // The duration from the navigation arguments becomes display text through the
            // fragment's context.
            val time = navArgs.duration.formatDuration(context)
            txtTime.text = time

            imgPlay.setOnClickListener {
                // The player plays the signed video upright (its still stays here).
                startActivity(
                    android.content.Intent(requireContext(), VideoPlayerActivity::class.java).putExtra(
                        "video_player_param",
                        VideoPlayerParam(navArgs.videoUrl, navArgs.duration, AppUtils.nameDefault, AppUtils.tagDefault, AppUtils.keyDefault, landscape = false),
                    )
                )
            }
        }
    }

    override fun onViewModelCreated() {
        with(chatViewModel) { }
    }

    override fun observeState() {
        with(videoViewModel) { }

        // The base observers still run after this fragment's own (empty) block.
        super.observeState()
    }

    /**
     * Starts the download.
     */
    private fun sendDownloadComplete() {
        // 다운로드 시작 토스트
        showToast(this, ToastType.Normal, TextResource(R.string.download_manager_toast).asString(activity))

        // download manager 다운로드
        frommDownloadManager.downloadMedia(navArgs.videoUrl, listOf("Cookie" to AppUtils.pathDefault), {}, {}, {})
    }
}
