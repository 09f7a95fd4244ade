package com.mimeza.fromm.feature.searcharti

import com.mimeza.fromm.core.architecture.mvi.MviAction
import com.mimeza.fromm.core.architecture.mvi.MviEffect
import com.mimeza.fromm.core.architecture.mvi.MviState

/** An artist the fan can search for and add. */
typealias SearchArti = app.friends.Arti

/** The artists to search among; [loading] until they arrive. */
data class SearchArtiState(val artis: List<SearchArti>, val loading: Boolean) : MviState

sealed interface SearchArtiAction : MviAction {
    data object Init : SearchArtiAction
    data object Back : SearchArtiAction
    data class ClickItem(val arti: SearchArti) : SearchArtiAction
}

sealed interface SearchArtiEffect : MviEffect {
    /** Logged: the artist's section was clicked. */
    data class ClickSection(val arti: SearchArti) : SearchArtiEffect
    /** Opens the profile of the artist [accountId]. */
    data class OpenProfile(val accountId: String) : SearchArtiEffect
    data object Back : SearchArtiEffect
    /** The session ended: the app restarts. */
    data object AuthorizationFailed : SearchArtiEffect
}
