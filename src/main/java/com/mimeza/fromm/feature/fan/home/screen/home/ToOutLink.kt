/*
 * Navigation effect holding one URL, compared and hashed by that URL alone; it never equals a
 * ToInAppBrowser with the same URL.
 */
package com.mimeza.fromm.feature.fan.home.screen.home

internal class ToOutLink(val url: String) : HomeEffect.Navigation() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToOutLink) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "ToOutLink(url=$url)"
    }
}
