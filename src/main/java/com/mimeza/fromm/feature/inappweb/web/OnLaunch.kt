/*
 * Launch action naming the url to open. equals compares only url, while hashCode and toString also
 * fold in fixed constants.
 */
package com.mimeza.fromm.feature.inappweb.web

class OnLaunch(val url: String) : WebViewAction {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnLaunch) return false

        if (url != other.url) return false

        return true
    }

    /**
     * The added constants are the same for every instance, so equal urls still give equal hashes.
     */
    override fun hashCode(): Int {
        var result = true.hashCode()
        // Hash of the app version "1.40.1"
        result = 31 * result + 1446907100
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnLaunch(isFanApp=true, appVersion=1.40.1, url=$url)"
    }
}
