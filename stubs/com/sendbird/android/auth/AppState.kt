// Stand-in: the chat SDK's app foreground/background state (not in the tree, not served).
package com.sendbird.android.auth

enum class AppState { FOREGROUND, BACKGROUND }
