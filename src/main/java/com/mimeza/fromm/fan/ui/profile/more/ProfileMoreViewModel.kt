package com.mimeza.fromm.fan.ui.profile.more

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.domain.fanlegacy.usecase.StoreParam
import com.mimeza.fromm.domain.fanlegacy.usecase.StoreUseCase
import com.mimeza.fromm.fan.utils.BuildEnv
import env.buildFlavor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import model.Profile
import moreevent.BestFriendGoodbyeClicked
import moreevent.BestFriendMenuClicked
import moreevent.GoodbyeClicked
import moreevent.MoreEvent
import moreevent.OkClicked

class ProfileMoreViewModel(
    private val storeUseCase: StoreUseCase
) : BaseViewModel() {

    /**
     * No replay or buffer, so an event emitted while nothing is collecting is dropped rather than
     * delivered later.
     */
    private val eventFlow = MutableSharedFlow<MoreEvent>()
    val events = eventFlow.asSharedFlow()

    fun onClickFirstMenu(profile: Profile) {
        viewModelScope.launch {
            if (profile.isBestFriend) {
                eventFlow.emit(BestFriendMenuClicked(profile.id))
            } else {
                // Fall back to the flavor's default store when the profile has no store URL
                val storeUrl = profile.storeUrl.run {
                    // ifBlank also treats whitespace-only URLs as missing; only the PROD flavor
                    // gets the production store, every other flavor falls back to QA.
                    ifBlank {
                        when (buildFlavor) {
                            BuildEnv.BuildFlavor.PROD -> "https://store.shop.example"
                            else -> "https://store-qa.shop.example"
                        }
                    }
                }
                storeUseCase.execute(StoreParam(storeUrl, false))
                    .flowOn(Dispatchers.IO)
                    .collect { result ->
                        handleStoreResult(result)
                    }
            }
        }
    }

    fun onClickGoodBye(profile: Profile) {
        viewModelScope.launch {
            if (profile.isBestFriend) {
                eventFlow.emit(BestFriendGoodbyeClicked(profile.id))
            } else {
                // A null addFriendAt is sent as 0L, so receivers cannot tell it apart from epoch
                // zero.
                eventFlow.emit(GoodbyeClicked(profile.addFriendAt?.time ?: 0L, profile.id))
            }
        }
    }

    fun onClickOkButton() {
        viewModelScope.launch {
            eventFlow.emit(OkClicked)
        }
    }
}
