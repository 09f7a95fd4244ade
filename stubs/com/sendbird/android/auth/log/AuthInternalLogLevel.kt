// Stand-in: the chat SDK's internal log levels (not in the tree, not served).
package com.sendbird.android.auth.log

enum class AuthInternalLogLevel { DEV, INTERNAL, DEBUG, INFO, WARN, ERROR }
