/*
 * Marker type letting browser view events pass as an MviIntent.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public interface BrowserViewEvent extends com.mimeza.fromm.core.architecture.mvi.MviIntent {
}
