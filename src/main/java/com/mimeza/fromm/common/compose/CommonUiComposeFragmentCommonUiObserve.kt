/*
 * Passes this fragment, plus the pair's string and JSONObject, to f_2.E0. Because the function is
 * inline, the call is copied into each call site.
 */
package com.mimeza.fromm.common.compose

import org.json.JSONObject

inline fun CommonUiComposeFragment<CommonUiComposeViewModel>.commonUiObserveInlined(pair: Pair<String, JSONObject>) {
    com.bumptech.glide.f_2.E0(
        this,
        pair.first,
        pair.second
    )
}
