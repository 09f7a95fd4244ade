/*
 * Effect value holding a url and the cookie pairs to set before loading it. equals, hashCode and
 * toString use exactly these two fields, so two instances with equal contents compare equal.
 */
package com.mimeza.fromm.feature.inappweb.web

class LoadUrl(val url: String, val cookieKeyValues: List<CookieKeyValue>) : WebEffect {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadUrl) return false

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
        return "LoadUrl(url=$url, cookieKeyValues=$cookieKeyValues)"
    }
}
