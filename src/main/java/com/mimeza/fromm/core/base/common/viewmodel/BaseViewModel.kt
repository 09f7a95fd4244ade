package com.mimeza.fromm.core.base.common.viewmodel

import com.mimeza.fromm.common.compose.CommonUiComposeViewModel
import com.mimeza.fromm.common.ui.window.ToastMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONObject

/**
 * Base of the older screens' view models: besides the [CommonUiComposeViewModel] events it keeps
 * the loading state, the toasts and the analytics events (name, properties) for its screen.
 */
abstract class BaseViewModel : CommonUiComposeViewModel() {
    val loadingFlow = MutableSharedFlow<Boolean>(replay = 1)
    val toastEvent = MutableSharedFlow<ToastMessage>(extraBufferCapacity = 16)
    val trackingFlow = MutableSharedFlow<Pair<String, JSONObject?>>(extraBufferCapacity = 16)

    fun logEvent(eventName: String, properties: JSONObject?) {
        trackingFlow.tryEmit(eventName to properties)
    }
}
