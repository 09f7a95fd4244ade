package com.mimeza.fromm.feature.live.screen.access

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.data.datasource.network.body.LiveRoomError
import kotlinx.coroutines.launch
import livemodels.EntryPoint
import repositories.LiveDataSource

/** The access screen: the guide shown when the viewer may not enter (none while checking or allowed). */
data class AccessUiState(val guideType: AccessState.GuideType?) : MviState

/** A dialog the access screen shows. */
interface AccessDialog : AccessEffect

/** The room could not be checked (gone, or the backend failed). */
data object AccessFailed : AccessEffect

/**
 * Who may enter a live: the backend answers the viewer's room only to its audience. An allowed
 * viewer enters; a banned one gets the banned guide; one outside the room's targets is shown them.
 */
class AccessViewModel(private val liveDataSource: LiveDataSource) : BaseViewModel<AccessIntent>(AccessUiState(null)) {
    override fun action(action: AccessIntent) {
        super.action(action)
        viewModelScope.launch(internalExceptionHandler) {
            when (action) {
                is OnLaunch -> check(action.entryPoint)
            }
        }
    }

    private suspend fun check(entryPoint: EntryPoint) {
        val response = liveDataSource.getLiveRoom(entryPoint.channelId to entryPoint.liveRoomId)
        if (response.success) return emitEffect(Enter(entryPoint))
        when (val error = LiveRoomError.convert(response.errorType, response.errorData)) {
            LiveRoomError.BannedUser -> emitReducer(AccessReducer())
            is LiveRoomError.NotTargets -> emitEffect(ShowRestrictedTarget(error.targets))
            else -> emitEffect(AccessFailed)
        }
    }

    override suspend fun handleException(e: Throwable) {
        emitEffect(AccessFailed)
    }
}
