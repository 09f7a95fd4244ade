package com.sendbird.android.auth.constant

internal enum class Service(val value: String, val weight: Int) {
    Chat("chat", weight = 1_000),
    Feed("feed", weight = 900),
    ChatApi("chat_api", weight = 900);

    companion object {
        /**
         * Declaration order: Chat, Feed, ChatApi.
         */
        val all: List<Service> = values().toList()

        /** The service a server name such as "chat" stands for; null for an unknown name. */
        fun from(value: String): Service? = all.firstOrNull { it.value == value }
    }
}
