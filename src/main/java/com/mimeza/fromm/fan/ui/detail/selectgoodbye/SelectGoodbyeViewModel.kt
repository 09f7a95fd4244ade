/*
 * Builds and edits a pick list for goodbye slots. load fetches friends and a ticket, then lays out
 * a header, one slot row per goodbye and the unselected friends, and publishes them through state.
 * onClickSelect and onClickRemove each take the current state, move one friend between a slot and
 * the friend list, re-sort by row kind and recompute the disabled flag with slotValidator.
 * onClickSave sends the ids of filled slots and, on success, emits a back navigation event, as
 * onClickDown does at once. loadingFlow is set around both load and save.
 */
package com.mimeza.fromm.fan.ui.detail.selectgoodbye

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.base.types.AppException
import com.mimeza.fromm.domain.fan.dto.`PurchaseTicketDto$State`
import com.mimeza.fromm.domain.fan.usecases.arti.SubmitGoodbyeParams
import com.mimeza.fromm.domain.fan.usecases.arti.SubmitGoodbyeUseCase
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.model.SelectGoodbye
import nicknameevent.NavigateBackEvent
import com.mimeza.fromm.domain.fanlegacy.usecase.GetGoodbyeFriendsUseCase
import ui.text.ResourceText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SelectGoodbyeViewModel(
  val getGoodbyeFriendsUseCase: GetGoodbyeFriendsUseCase,
  val saveGoodbyeUseCase: SubmitGoodbyeUseCase,
  val slotValidator: SlotValidator
): BaseViewModel() {

  /**
   * With no replay and no extra buffer, emit suspends until every subscriber has taken the event,
   * and an event emitted while nobody collects is dropped.
   */
  val eventFlow = MutableSharedFlow<NavigateBackEvent>(replay = 0, extraBufferCapacity = 0)
  val events = eventFlow.asSharedFlow()

  /**
   * Holds the row list and the disabled flag from slotValidator; it starts with no rows and the
   * flag false until load emits.
   */
  val stateFlow = MutableStateFlow(ObservableSelectGoodbyeState(emptyList(), false))
  val state = stateFlow.asStateFlow()

  fun load() {
    viewModelScope.launch {
      loadingFlow.emit(true)
      // flowOn moves only the fetch to the IO dispatcher, so onEach, catch and onCompletion run in
      // viewModelScope. An AppException thrown inside onEach ends the flow and reaches catch, and
      // onCompletion clears loading on success and on error.
      getGoodbyeFriendsUseCase.fetch()
          .flowOn(Dispatchers.IO)
          .onEach {data ->
            val friendsData = data.friends
            val items = mutableListOf<SelectGoodbye>()
            val ticket = data.ticket ?: throw AppException(
                ResourceText(R.string.error_empty_using_ticket),
                "empty first ticket data"
            )
            if (ticket.state != `PurchaseTicketDto$State`.SCHEDULED) {
              throw AppException(
                  ResourceText(R.string.error_empty_to_be_ticket),
                  "empty second ticket data"
              )
            }
            // Number of slot rows to show: usingSlot 5 and toBeSlot 3 give 2 slots, while equal
            // values or a larger toBeSlot raise an error.
            val goodbyeNum = ticket.usingSlot - ticket.toBeSlot
            if (goodbyeNum <= 0) {
              throw AppException(
                  ResourceText(R.string.error_empty_to_be_ticket),
                  "goodbyeNum is less than zero"
              )
            }

            items.add(SelectGoodbye.SelectedHeader)
            // Friends with a selectedAt fill the slots in ascending selectedAt order. With 2 slots
            // and 1 such friend, slot 0 shows that friend and slot 1 is empty with id "1".
            val selectedFriends = friendsData
                .filter {it.selectedAt != null}
                .sortedBy {it.selectedAt}
            // one slot per goodbye; slots without an already selected friend stay empty
            for (idx in 0 until goodbyeNum) {
              val friend = selectedFriends.getOrNull(idx)
              items.add(
                  if (friend == null) {
                    SelectGoodbye.Selected(
                        id        = idx.toString(),
                        usingSlot = ticket.usingSlot,
                        toBeSlot  = ticket.toBeSlot
                    )
                  } else {
                    SelectGoodbye.Selected(
                        id         = friend.id,
                        nick       = friend.nick,
                        profileUrl = friend.profileUrl,
                        dDay       = friend.dDay,
                        createdAt  = friend.createdAt?.time ?: 0L,
                        isEmpty    = false,
                        usingSlot  = ticket.usingSlot,
                        toBeSlot   = ticket.toBeSlot
                    )
                  }
              )
            }

            items.add(SelectGoodbye.FriendHeader)
            val friends = friendsData.filter {it.selectedAt == null}
            if (friends.isNotEmpty()) {
              // friends can only be picked while an empty slot is left
              val isEnabled = goodbyeNum > selectedFriends.size
              items.addAll(friends.map {friend ->
                SelectGoodbye.Friend(
                    id         = friend.id,
                    nick       = friend.nick,
                    profileUrl = friend.profileUrl,
                    dDay       = friend.dDay,
                    createdAt  = friend.createdAt?.time ?: 0L,
                    isEnabled  = isEnabled,
                    usingSlot  = ticket.usingSlot,
                    toBeSlot   = ticket.toBeSlot
                )
              })
            }

            // The sort is stable, so rows keep their order within each kind. The ranks are header
            // 0, slots 1, friend header 2, and 3 for everything else, friends included.
            val sorted = items.sortedWith(compareBy<SelectGoodbye> {
              when (it) {
                is SelectGoodbye.SelectedHeader -> 0
                is SelectGoodbye.Selected -> 1
                is SelectGoodbye.FriendHeader -> 2
                else -> 3
              }
            })
            stateFlow.emit(ObservableSelectGoodbyeState(sorted, false))
          }
          .catch {handleError(it)}
          .onCompletion {loadingFlow.emit(false)}
          .collect()
    }
  }

  /** 이벤트 */
  fun onClickSelect(item: SelectGoodbye.Friend) {
    viewModelScope.launch {
      val current = stateFlow.value as? ObservableSelectGoodbyeState ?: return@launch
      current.items?.let {items ->
        val from = items.indexOfFirst {selected ->
          selected is SelectGoodbye.Friend && selected.id == item.id
        }

        val to = items.indexOfFirst {selected ->
          selected is SelectGoodbye.Selected && selected.isEmpty
        }

        // If the tapped friend is not in the list or no empty slot is left, the tap is ignored, so
        // a pick never overfills the slots.
        if (from < 0 || to < 0) {
          return@launch
        }

        val toBeSelected = items.toMutableList()
        // The first empty slot takes the friend before the friend row is dropped. Slots come
        // before friend rows, so removing at from does not shift the replaced index.
        toBeSelected[to] = SelectGoodbye.Selected(
            id         = item.id,
            nick       = item.nick,
            profileUrl = item.profileUrl,
            dDay       = item.dDay,
            createdAt  = item.createdAt,
            isEmpty    = false,
            usingSlot  = item.usingSlot,
            toBeSlot   = item.toBeSlot
        )
        toBeSelected.removeAt(from)
        // The remaining friends stay selectable only while another empty slot is left after this
        // pick.
        val isEnabled = toBeSelected.any {
          it is SelectGoodbye.Selected && it.isEmpty
        }

        toBeSelected.indices.forEach {idx ->
          (toBeSelected[idx] as? SelectGoodbye.Friend)?.let {
            toBeSelected[idx] = it.copy(isEnabled = isEnabled)
          }
        }

        val sorted = toBeSelected.sortedWith(compareBy<SelectGoodbye> {
          when (it) {
            is SelectGoodbye.SelectedHeader -> 0
            is SelectGoodbye.Selected -> 1
            is SelectGoodbye.FriendHeader -> 2
            else -> 3
          }
        })
        // The flag is computed from the ticket's toBeSlot and the updated rows; the unsorted list
        // holds the same rows as the sorted one.
        val toBeDisabled = slotValidator.isDisabled(userSlots = item.toBeSlot, toBeFriends = toBeSelected)
        stateFlow.emit(ObservableSelectGoodbyeState(sorted, toBeDisabled))
      }
    }
  }

  fun onClickRemove(item: SelectGoodbye.Selected) {
    viewModelScope.launch {
      val current = stateFlow.value as? ObservableSelectGoodbyeState ?: return@launch

      current.items?.let {items ->
        val toBeRemoved = items.indexOfFirst {
          it is SelectGoodbye.Selected && it.id == item.id
        }
        if (toBeRemoved < 0) return@launch
        val toBeRemovedInstance = items.toMutableList()
        // The slot is replaced by an empty one whose id is its list position, so a slot at index 2
        // gets id "2" and later picks can fill it again.
        toBeRemovedInstance[toBeRemoved] = SelectGoodbye.Selected(
            id = toBeRemoved.toString(),
            isEmpty = true,
            usingSlot = item.usingSlot,
            toBeSlot = item.toBeSlot
        )

        // The friend is appended at the end, so after the stable sort it appears last among the
        // friend rows.
        toBeRemovedInstance.add(
            SelectGoodbye.Friend(
                id = item.id,
                dDay = item.dDay,
                nick = item.nick,
                profileUrl = item.profileUrl,
                createdAt = item.createdAt,
                isEnabled = true,
                toBeSlot = item.toBeSlot,
                usingSlot = item.usingSlot
            )
        )

        // Freeing a slot always leaves at least this one empty, so every friend row is re-enabled.
        toBeRemovedInstance.indices.forEach {
          (toBeRemovedInstance[it] as? SelectGoodbye.Friend)?.let {selectedFriend ->
            toBeRemovedInstance[it] = selectedFriend.copy(isEnabled = true)
          }
        }

        val sorted = toBeRemovedInstance.sortedWith(compareBy<SelectGoodbye> {
          when (it) {
            is SelectGoodbye.SelectedHeader -> 0
            is SelectGoodbye.Selected -> 1
            is SelectGoodbye.FriendHeader -> 2
            else -> 3
          }
        })
        val toBeDisabled = slotValidator.isDisabled(userSlots = item.toBeSlot, toBeFriends = toBeRemovedInstance)
        stateFlow.emit(ObservableSelectGoodbyeState(sorted, toBeDisabled))
      }
    }
  }

  /** 아래 버튼 이벤트 함수 */
  fun onClickDown() {
    viewModelScope.launch {
      // Back navigation is left to whoever collects events; see eventFlow for how delivery
      // behaves.
      eventFlow.emit(NavigateBackEvent)
    }
  }

  fun onClickSave() {
    viewModelScope.launch {
      // If the most recent cached loading value is true, a load or save is still running and the
      // tap is ignored.
      if (loadingFlow.replayCache.lastOrNull() == true) return@launch
      loadingFlow.emit(true)

      // Only filled slots count, and their ids keep row order; a missing state or list sends an
      // empty selection.
      val ids = (stateFlow.value as? ObservableSelectGoodbyeState)?.items
          ?.filter {it is SelectGoodbye.Selected && !it.isEmpty}
          ?.map {(it as SelectGoodbye.Selected).id}
          ?: emptyList()
      // The use case runs on IO and its result is not used. Only a successful call navigates back,
      // and failures go to handleError instead.
      flow { emit(saveGoodbyeUseCase(SubmitGoodbyeParams(selections = ids))) }
          .flowOn(Dispatchers.IO)
          .onEach {eventFlow.emit(NavigateBackEvent)}
          .catch {handleError(it)}
          .onCompletion {loadingFlow.emit(false)}
          .collect()
    }
  }
}
