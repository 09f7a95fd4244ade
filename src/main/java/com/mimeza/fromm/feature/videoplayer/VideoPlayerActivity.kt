/*
 * Plays a video full screen and reports the outcome to the caller. onCreate reads a
 * VideoPlayerParam from the launching intent, keeps the screen on, hides the system bars and may
 * lock landscape. Content reads the same extra again to build the player screen with a signed
 * cookie string. The screen reports back through finishWithResult, which maps a status to an
 * activity result. Picture-in-picture changes and user-leave hints go to the view model as
 * actions.
 */
package com.mimeza.fromm.feature.videoplayer

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import base.BaseActivity
import com.mimeza.fromm.common.compose.components.dialog.DialogController
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import model.VideoPlayerParam

/**
 * VideoPlayer[비디오 재생 화면]을 위한 [BaseComposeActivity]입니다.
 */
class VideoPlayerActivity : BaseActivity() {
    /**
     * [VideoPlayerViewModel]을 반환합니다.
     */
    private val viewModel: VideoPlayerViewModel by viewModels()

    private var pipActive = false

    @Composable
    override fun Content(
        dialogController: DialogController,
        snackBarHostState: SnackBarHostState,
    ) {
        // API 34+ uses the class-typed lookup; older releases read the untyped extra under the
        // same key.
        val videoPlayerParam: VideoPlayerParam? =
            if (Build.VERSION.SDK_INT >= 34) {
                IntentCompat.getParcelableExtra(intent, "video_player_param", VideoPlayerParam::class.java)
            } else {
                intent.getParcelableExtra("video_player_param")
            }

        // With no parameter nothing is drawn here; onCreate finishes with Failed in that case.
        if (videoPlayerParam == null) {
            return
        }

        with(videoPlayerParam) {
            VideoPlayerScreen(
                url = url,
                duration = durationMs,
                cloudFrontSignCookie = "CloudFront-Policy=$policy;CloudFront-Signature=$signature;CloudFront-Key-Pair-Id=$keyPairId",
                viewModel = viewModel,
                validateResult = ::finishWithResult,
            )
        }
    }

    /**
     * 지정된 상태와 재생 시간(playtimeMs)을 결과로 전달하며 Activity를 종료합니다.
     */
    fun finishWithResult(
        status: VideoPlayerResultStatus,
        playtimeMs: Long,
    ) {
        // Both outcomes carry the playtime and a true notify flag, so the caller gets them
        // whatever the result code.
        val data =
            Intent()
                .putExtra("video_player_playback_playtime_ms", playtimeMs)
                .putExtra("video_player_should_notify_status", true)
        // The when is an expression, so a new status value will not compile until it gets a code
        // here. For example, onCreate's missing-parameter path gives RESULT_CANCELED with playtime
        // 0.
        val resultCode =
            when (status) {
                VideoPlayerResultStatus.Completed -> RESULT_OK
                VideoPlayerResultStatus.Failed -> RESULT_CANCELED
            }
        setResult(resultCode, data)
        finish()
    }

    /**
     * 시스템 바(상태표시줄/내비게이션바)를 숨깁니다.
     */
    fun hideSystemBars() {
        // Lets content draw behind the bars once they are hidden.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The compat controller picks the API 35+, 30+ or older implementation itself.
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 비디오 재생 중 화면이 꺼지지 않도록 설정
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val videoPlayerParam: VideoPlayerParam? =
            if (Build.VERSION.SDK_INT >= 34) {
                IntentCompat.getParcelableExtra(intent, "video_player_param", VideoPlayerParam::class.java)
            } else {
                intent.getParcelableExtra("video_player_param")
            }

        // A missing or unreadable extra ends the screen at once as a failure.
        if (videoPlayerParam == null) {
            finishWithResult(VideoPlayerResultStatus.Failed, 0)
            return
        }

        // System Bars 숨기기
        hideSystemBars()

        // Orientation stays unlocked unless the parameter asks for landscape.
        if (videoPlayerParam.landscape) {
            // 필요한 화면을 가로로 고정
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        viewModel.onAction(PictureInPictureChanged(isInPictureInPictureMode))
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        // Runs when the user sends the activity to the background by choice, such as pressing
        // Home.
        viewModel.onAction(VideoPlayerCloseAction)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // 포커스가 윈도우로 돌아오면 System Bars를 다시 숨김
        if (hasFocus) {
            // Bars revealed by a swipe or uncovered while another window had focus are hidden
            // again.
            hideSystemBars()
        }
    }
}
