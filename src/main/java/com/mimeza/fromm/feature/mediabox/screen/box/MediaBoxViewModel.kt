/*
 * Turns MediaBoxAction values into navigation, sheet effects or loaded media on top of
 * MviViewModel. The state starts as a ChatPresenter on the IMAGE tab with two empty flows and
 * false. Each action goes first to the base handleAction and is then handled in a viewModelScope
 * coroutine that uses exceptionHandler.
 */
package com.mimeza.fromm.feature.mediabox.screen.box

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.MviViewModel
import com.mimeza.fromm.domain.fan.usecases.chat.ChatMediaBoxArgs
import com.mimeza.fromm.domain.fan.usecases.chat.ChatUseCase
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class MediaBoxViewModel(
  private val useCase: ChatUseCase,
) : MviViewModel<ChatPresenter, MediaBoxAction>(
  ChatPresenter(MediaBoxTab.IMAGE,
    flowOf(),
    flowOf(),
    false,
    ), ) {
  /**
   * Errors passed here are dropped, since the body is empty.
   */
  override suspend fun handleError(e: Throwable?) {}

  override fun handleAction(action: MediaBoxAction) {
    super.handleAction(action)
    viewModelScope.launch(exceptionHandler) {
      when (action) {
        // MediaBoxBack is matched by equality, while the other cases are type checks that read
        // fields from the action.
        MediaBoxBack -> navigate(MediaBoxBackNav)
        is MediaBoxImageSlider -> navigate(MediaBoxImageSliderNav(action.media))
        is MediaBoxAudioSlider -> navigate(MediaBoxAudioSliderNav(action.id))
        is MediaBoxSheet -> act(MediaBoxSheetEffect(action.media))
        is MediaBoxLoad -> {
          // Skip while a load is already in progress
          if (state.value.isLoading) return@launch
          // The tab in the result comes from the action, and the items and hasMore flag come from
          // the use case.
          val items = useCase.loadMediaBox(ChatMediaBoxArgs(action.id))
          act(MediaBoxLoaded(action.tab, items.items, items.hasMore))
        }
      }
    }
  }
}
