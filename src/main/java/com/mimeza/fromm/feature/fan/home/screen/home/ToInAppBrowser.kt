/*
 * Navigation effect holding a single URL; equality, hash code and text form depend only on that
 * URL, so equal URLs give equal effects.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

internal class ToInAppBrowser(val url: String) : HomeEffect.Navigation() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToInAppBrowser) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "ToInAppBrowser(url=$url)"
    }
}
