package com.mimeza.fromm.fan.ui.chat

/** The older chat room's loading of previous messages from the server: shown while it runs, until it ends. */
sealed interface ChatLoadingEvent

/** Loading started; [load] says the fan may cancel it (the previous messages' loading). */
data class SearchLoadingEvent(val load: Boolean) : ChatLoadingEvent

/** Loading ended (done, failed or cancelled). */
data object CancelLoading : ChatLoadingEvent
