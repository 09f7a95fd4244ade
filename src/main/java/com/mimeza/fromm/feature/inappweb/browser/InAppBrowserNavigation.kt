/*
 * Maps each browser command to one navigation callback: ProfileState calls finish, the two URL
 * commands open an external or in-app browser, and PagingDownRequest opens a live room by its
 * liveRoomId.
 */
package com.mimeza.fromm.feature.inappweb.browser

/** Routes each [BrowserCommand] to the matching navigation callback. */
internal suspend fun handleBrowserCommand(
    command: BrowserCommand,
    finish: () -> Unit,
    openBrowser: (String) -> Unit,
    openInAppBrowser: (String) -> Unit,
    openLiveRoom: (String) -> Unit,
) {
    return when (command) {
        ProfileState -> finish()
        is OpenBrowser -> {
            openBrowser(command.url)
        }

        is OpenInAppBrowser -> {
            openInAppBrowser(command.url)
        }

        is PagingDownRequest -> {
            openLiveRoom(command.liveRoomId)
        }
    }
}
