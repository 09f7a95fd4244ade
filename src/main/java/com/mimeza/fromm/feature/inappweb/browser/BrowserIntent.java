/*
 * Marker type letting browser intents pass as an MviIntent.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public interface BrowserIntent extends com.mimeza.fromm.core.architecture.mvi.MviIntent {
}
