/*
 * Turns clicks on the detail screen into one-off events. Each handler launches a coroutine in
 * viewModelScope and emits a DetailMainEvent on eventEmitter, which the screen collects through
 * events. The expire guide click instead wraps its item in DetailExpireGuideEvent on itemEmitter,
 * which is read through items. The use case and repository are public, so extension functions can
 * reach them.
 */
package com.mimeza.fromm.fan.ui.detail.main

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import com.mimeza.fromm.domain.fan.usecases.subscription.SubscriptionUseCase as c
import com.mimeza.fromm.fan.ui.detail.main.holder.DetailFooterHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import kotlinx.coroutines.launch

class DetailMainViewModel(
  val detailUseCase: c,
  val detailRepository: repository.ArtiRepository,
): BaseViewModel() {

  /**
   * With no replay or buffer, emit suspends until every current collector takes the event, and the
   * event is dropped when nothing is collecting.
   */
  val eventEmitter = MutableSharedFlow<Any>()
  val events = eventEmitter.asSharedFlow()

  val itemEmitter = MutableSharedFlow<Any>()
  val items = itemEmitter.asSharedFlow()

  /**
   * Typed as Any, and starts with an empty item list until something replaces it.
   */
  val mutableState = MutableStateFlow<Any>(DetailItemsState(emptyList()))
  val state = mutableState.asStateFlow()

  fun onClickCancelUnsubscribe(item: DetailTicketItem) {
    viewModelScope.launch {
      eventEmitter.emit(DetailMainEvent.Subscriptions)
    }
  }

  fun onClickChange(item: DetailGoodbyeHeaderItem) {
    viewModelScope.launch {
      eventEmitter.emit(DetailMainEvent.SelectGoodbye)
    }
  }

  fun onClickChangeTicket(item: DetailTicketItem) {
    viewModelScope.launch {
      // The click is logged before ChangeTicket is emitted.
      val eventAction = EventAction.CLICK_BUTTON.toEventName("edit_subscription_general")
      logEvent(eventAction, null)
      eventEmitter.emit(DetailMainEvent.ChangeTicket)
    }
  }

  fun onClickExpireGuide(item: DetailFooterHolder.Item) {
    viewModelScope.launch {
      itemEmitter.emit(DetailExpireGuideEvent(item))
    }
  }

  /**
   * A friend that is neither Empty nor Best emits nothing.
   */
  fun onClickFriend(item: DetailFriend) {
    viewModelScope.launch {
      // An empty slot opens the search, a best friend its profile.
      if (item is DetailFriend.Empty) eventEmitter.emit(DetailMainEvent.Search)
      else if (item is DetailFriend.Best) eventEmitter.emit(DetailMainEvent.Profile(item.id))
    }
  }

  /**
   * Sends the same event as a best friend click, keyed by the item id.
   */
  fun onClickGoodbyeFriend(item: DetailGoodbyeFriendItem) {
    viewModelScope.launch {
      eventEmitter.emit(DetailMainEvent.Profile(item.id))
    }
  }

}
