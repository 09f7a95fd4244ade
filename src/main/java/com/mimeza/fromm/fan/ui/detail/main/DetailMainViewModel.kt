package com.mimeza.fromm.fan.ui.detail.main

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.core.base.utils.EventAction
import com.microsoft.clarity.at.l
import com.microsoft.clarity.at.m
import com.microsoft.clarity.at.q
import com.microsoft.clarity.qi.n0
import com.microsoft.clarity.qi.q0
import com.microsoft.clarity.qi.r0
import com.microsoft.clarity.qi.s0
import com.microsoft.clarity.qi.u0
import com.microsoft.clarity.qi.v0
import com.microsoft.clarity.qi.w0
import com.microsoft.clarity.xc.c
import com.microsoft.clarity.xj.a
import com.microsoft.clarity.xn.d

import kotlinx.coroutines.launch

/**
 * Clicks never touch state or call the repository here; each one only sends a one-shot event for
 * the screen to act on.
 */
class DetailMainViewModel(
  val detailUseCase: c,
  val detailRepository: com.microsoft.clarity.ap.b,
): BaseViewModel() {

  val eventEmitter = q.b<Any>()
  val events = l(eventEmitter)

  /**
   * Expire-guide clicks use this separate stream and carry the clicked item, unlike the
   * argument-less events.
   */
  val itemEmitter = q.b<Any>()
  val items = l(itemEmitter)

  val mutableState = q.c(a(emptyList()))
  val state = m(mutableState)

  fun onClickCancelUnsubscribe(item: w0) {
    d.l0(this).launch {
      eventEmitter.emit(com.microsoft.clarity.vj.b)
    }
  }

  fun onClickChange(item: v0) {
    d.l0(this).launch {
      eventEmitter.emit(com.microsoft.clarity.vj.e)
    }
  }

  fun onClickChangeTicket(item: w0) {
    d.l0(this).launch {
      // The analytics event is logged before the screen event is sent.
      val eventAction = EventAction.CLICK_BUTTON.toEventName("edit_subscription_general")
      logEvent(eventAction, null)
      eventEmitter.emit(com.microsoft.clarity.vj.f)
    }
  }

  fun onClickExpireGuide(item: s0) {
    d.l0(this).launch {
      itemEmitter.emit(com.microsoft.clarity.vj.h(item))
    }
  }

  fun onClickFriend(item: r0) {
    d.l0(this).launch {
      // Only q0 and n0 items send an event; any other r0 is ignored.
      if (item is q0) eventEmitter.emit(com.microsoft.clarity.vj.d)
      else if (item is n0) eventEmitter.emit(com.microsoft.clarity.vj.c(item.id))
    }
  }

  /**
   * Sends the same event as an n0 friend click, keyed by the item id.
   */
  fun onClickGoodbyeFriend(item: u0) {
    d.l0(this).launch {
      eventEmitter.emit(com.microsoft.clarity.vj.c(item.id))
    }
  }

}
