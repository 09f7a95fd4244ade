/*
 * Routes each action: Init loads the list, ClickItem emits ClickSection then OpenProfile for the
 * same artist, Back emits Back, and null or any other action does nothing.
 */
package com.mimeza.fromm.feature.fan.searcharti

import com.mimeza.fromm.feature.searcharti.SearchArtiAction
import com.mimeza.fromm.feature.searcharti.SearchArtiEffect

internal suspend fun SearchArtiViewModel.handleSearchArtiAction(action: SearchArtiAction?) {
    if (!(action == SearchArtiAction.Init)) {
        if (!(action is SearchArtiAction.ClickItem)) {
            if ((action == SearchArtiAction.Back)) {
                effect(SearchArtiEffect.Back)
            }
        } else {
            val artisInfo = action.arti
            effect(SearchArtiEffect.ClickSection(artisInfo))
            effect(SearchArtiEffect.OpenProfile(artisInfo.id))
        }
    } else {
        loadSearchArtis()
    }
}
