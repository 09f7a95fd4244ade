package com.mimeza.fromm.core.model.emoticon

/** The tab picked in the emoticon picker: one pack, the recently used emoticons, or none. */
sealed class EmoticonTab {
    data class Pack(val packId: String) : EmoticonTab()

    data object Recent : EmoticonTab()

    data object None : EmoticonTab()
}
