/*
 * Hilt-injected view model for the slider. It starts with an empty nick, an empty item flow, no
 * current item and no spinner. Every action goes to the base class first. OnClickPlayVideo is also
 * turned into an OpenVideoPlayer event inside the view model scope.
 */
package com.mimeza.fromm.feature.mediabox.screen.imageslider

import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.domain.chat.usecases.ChatUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.flowOf

@HiltViewModel
class ImageSliderViewModel
@Inject
constructor(
    val chatUseCase: ChatUseCase
) : BaseViewModel<ImageSliderState, ImageSliderAction, ImageSliderEffect, ImageSliderEvent, ImageSliderNavigation>(
    initialState = ImageSliderState(
        nick = "",
        items = flowOf(),
        currentItem = null,
        showLoading = false
    )
) {
    // super.action runs before the coroutine launches, so base handling of the action starts
    // first.
    override fun action(action: ImageSliderAction) {
        super.action(action)
        launchInViewModelScope {
            when (action) {
                is OnClickPlayVideo -> dispatch(OpenVideoPlayer(action.url))
                else -> Unit
            }
        }
    }

    // Reports the failure as ErrorOccurred rather than rethrowing it.
    override suspend fun handleException(e: Throwable) {
        dispatch(ErrorOccurred)
    }
}
