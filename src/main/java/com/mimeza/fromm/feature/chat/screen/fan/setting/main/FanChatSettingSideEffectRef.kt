package com.mimeza.fromm.feature.chat.screen.fan.setting.main

// Adapts a plain callback so it can be used as a suspend effect handler.
internal class FanChatSettingSideEffectRef(private val receiver: (MainSideEffect) -> Unit) :
    Function2<MainSideEffect, kotlin.coroutines.Continuation<kotlin.Unit>, Any?> {
    /**
     * Returns Unit instead of suspending, so the continuation is never used or resumed.
     */
    override fun invoke(value: MainSideEffect, continuation: kotlin.coroutines.Continuation<kotlin.Unit>): Any? {
        receiver.invoke(value)
        return kotlin.Unit
    }
}
