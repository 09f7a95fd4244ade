package com.mimeza.fromm.feature.fan.searcharti

import com.microsoft.clarity.fn.d

/**
 * A null or unmatched action has no effect.
 */
internal suspend fun SearchArtiViewModel.handleAction(action: d?) {
    if (!(action == com.microsoft.clarity.fn.c)) {
        if (!(action is com.microsoft.clarity.fn.a)) {
            if ((action == com.microsoft.clarity.fn.b)) {
                e(com.microsoft.clarity.fn.j)
            }
        } else {
            val artisInfo = action.a_2
            // The analytics effect is emitted before the profile-open effect, so the click is
            // logged first.
            e(com.microsoft.clarity.fn.f(artisInfo))
            e(com.microsoft.clarity.fn.i(artisInfo.a_2))
        }
    } else {
        loadSearchArtis()
    }
}
