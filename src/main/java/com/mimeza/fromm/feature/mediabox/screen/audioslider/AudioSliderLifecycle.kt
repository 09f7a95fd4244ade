package com.mimeza.fromm.feature.mediabox.screen.audioslider

import android.content.Context
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.core.platform.media.MediaPlayerController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 오디오 슬라이더 화면의 Effect 수집 및 ViewModel 초기화를 담당하는 `ComposableLifecycle` 블록입니다.
 *
 * 1. **Effect 수집**: `ViewModel`에서 발생하는 Effect(`Navigation`, `NavigateTo`, `Close`, `Playback`)를 종류별로 수집하여 처리합니다.
 * 2. **초기화**: `nick`, `baseTime`, `profileUrl`로 만든 [InitializeAction]을 `ViewModel`에 전달합니다.
 * 3. **인터페이스**: 생성된 인스턴스는 `(CoroutineScope) -> Unit` 람다 형태로 사용됩니다.
 *
 * 모든 작업은 `Dispatchers.Main.immediate`에서 실행됩니다.
 *
 * @property viewModel 상태와 이벤트를 관리하는 [AudioSliderViewModel] 인스턴스.
 * @property conversion `Navigation` Effect를 처리하는 콜백.
 * @property baseTime 초기화 이벤트에 전달되는 기준 시간.
 * @property nick 아티스트 닉네임.
 * @property profileUrl 아티스트 프로필 이미지 URL.
 * @property context `NavigateTo`, `Close` Effect 처리에 전달되는 안드로이드 [Context].
 * @property onNavigate `NavigateTo` Effect 처리 시 호출되는 콜백.
 * @property onClose `Close` Effect 처리 시 호출되는 콜백.
 * @property downloadHelper `Playback` Effect 처리에 사용되는 헬퍼 객체.
 * @property mediaPlayerController `Playback` Effect 처리에 사용되는 컨트롤러 객체.
 */
class AudioSliderLifecycle(
    private val viewModel: AudioSliderViewModel,
    private val conversion: (AudioSliderEffect.Navigation) -> Unit,
    private val baseTime: Long,
    private val nick: String,
    private val profileUrl: String,
    private val context: Context,
    private val onNavigate: (Context) -> Unit,
    private val onClose: (Context) -> Unit,
    private val downloadHelper: DownloadHelper,
    private val mediaPlayerController: MediaPlayerController
) : (CoroutineScope) -> Unit {

    /**
     * Each launch collects the same effect flow through a filter, so each handler sees only its
     * own effect type.
     */
    override fun invoke(scope: CoroutineScope) {

        // Navigation Effect 수집 구독
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effect.collect(ExitFilter { conversion(it) })
        }

        // NavigateTo Effect 처리 블록 생성
        val navigationBlock: suspend (AudioSliderEffect.NavigateTo) -> Unit = { onNavigate(context) }

        // NavigateTo Effect 수집 구독
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effect.collect(AudioSliderEffectFilter { navigationBlock(it) })
        }

        // Close Effect 처리 블록 생성
        val closeBlock: suspend (AudioSliderEffect.Close) -> Unit = { onClose(context) }

        // Close Effect 수집 구독
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effect.collect(AudioSliderActionFilter { closeBlock(it) })
        }

        // Playback Effect 처리 블록 생성
        val playbackBlock: suspend (AudioSliderEffect.Playback) -> Unit = { effect ->
            mediaPlayerController.play(effect, downloadHelper, viewModel)
        }

        // Playback Effect 수집 구독
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.effect.collect(AudioSliderEventFilter { playbackBlock(it) })
        }

        // ViewModel 초기화 이벤트 전달
        val action = InitializeAction(nick, baseTime, profileUrl)

        // This is launched after the four collectors. On the main thread they are already
        // subscribed when initialization runs.
        scope.launch(Dispatchers.Main.immediate) {
            viewModel.handleAction(action)
        }
    }
}
