/*
 * A BrowserEvent carrying one hashtag name, compared by value.
 */
package com.mimeza.fromm.feature.inappweb.browser

data class OnSearchHashtag(val hashTagName: String) : BrowserEvent()
