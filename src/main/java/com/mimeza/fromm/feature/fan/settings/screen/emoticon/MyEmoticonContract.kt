package com.mimeza.fromm.feature.fan.settings.screen.emoticon

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviState
import emoticonpack.EmoticonPackItem

/** What my emoticons shows: the held packs (null until loaded) and whether any was bought. */
data class EmoticonSettingsState(
    val isLoading: Boolean = false,
    val emoticonPacks: List<EmoticonPackItem>? = null,
    val hasPurchasedEmoticonPacks: Boolean = false,
) : MviState

/** What the my emoticons screen sends its view model. */
internal sealed interface EmoticonAction : MviAction

internal data object OnLoad : EmoticonAction
internal data object OnBackClick : EmoticonAction

/** Leave the screen. */
internal data object CloseScreen : EmoticonEvent

/** Open a pack's page of the store. */
internal data class OpenStoreUrl(val url: String?) : EmoticonEvent

/** A call failed; the screen tells the fan. */
internal data object ShowError : EmoticonIntent
