package com.mimeza.fromm.core.ui.emoticon

import app.chat.model.EmoticonItem
import app.chat.model.EmoticonPack
import com.mimeza.fromm.core.model.emoticon.EmoticonTab

/**
 * The emoticon picker under a chat input: whether it shows, the room's packs (downloaded ones
 * have items), the tab picked and its items, the recently used items, the emoticon picked for the
 * next message and whether a pack is downloading.
 */
data class EmoticonPickerState(
    val isVisible: Boolean = false,
    val packs: List<EmoticonPack> = emptyList(),
    val selectedTab: EmoticonTab = EmoticonTab.Recent,
    val items: List<EmoticonItem> = emptyList(),
    val recentItems: List<EmoticonItem> = emptyList(),
    val selectedEmoticon: EmoticonItem? = null,
    val isDownloading: Boolean = false,
) {
    fun isDownloaded(packId: String): Boolean = packs.any { it.id == packId && it.purchaseState == EmoticonPack.PurchaseState.DOWNLOADED }

    fun withVisible(visible: Boolean) = copy(isVisible = visible)

    fun withSelected(item: EmoticonItem?) = copy(selectedEmoticon = item)

    fun withDownloading(downloading: Boolean) = copy(isDownloading = downloading)
}
