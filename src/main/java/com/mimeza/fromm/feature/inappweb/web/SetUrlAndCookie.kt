/*
 * Reducer that writes its url and cookie list into a WebViewState and keeps every other field as
 * copy leaves it. Equality, hashing and text form use the url and the list contents.
 */
package com.mimeza.fromm.feature.inappweb.web

import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.architecture.mvi.Reducer

/**
 * The state receives the same url and list instance as this object.
 */
class SetUrlAndCookie(val url: String, val cookieKeyValues: ArrayList<CookieKeyValue>) :
        Reducer {
    /**
     * The cast throws ClassCastException for any state that is not a WebViewState, so this reducer
     * must only reach a store that holds WebViewState.
     */
    override fun reduce(state: MviState): MviState =
        (state as WebViewState).copy(url = url, cookieKeyValues = cookieKeyValues)


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetUrlAndCookie) return false

        if (url != other.url) return false
        if (cookieKeyValues != other.cookieKeyValues) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + cookieKeyValues.hashCode()
        return result
    }

    override fun toString(): String {
        return "SetUrlAndCookie(url=$url, cookieKeyValues=$cookieKeyValues)"
    }
}
