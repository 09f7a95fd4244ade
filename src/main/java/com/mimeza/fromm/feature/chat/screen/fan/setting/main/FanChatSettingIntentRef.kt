package com.mimeza.fromm.feature.chat.screen.fan.setting.main

import kotlin.coroutines.Continuation

// Adapts a plain callback so it can be used as a suspend effect handler.
internal class FanChatSettingIntentRef(private val receiver: (MainIntent) -> Unit) :
    Function2<MainIntent, Continuation<Unit>, Any?> {
    /**
     * Finishes at once: returning Unit tells the caller the call never suspended.
     */
    override fun invoke(value: MainIntent, continuation: Continuation<Unit>): Any? {
        receiver(value)
        return Unit
    }
}
