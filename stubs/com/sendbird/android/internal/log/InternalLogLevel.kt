// Stand-in: the chat SDK's internal log levels (not in the tree, not served).
package com.sendbird.android.internal.log

enum class InternalLogLevel { DEV, INTERNAL, VERBOSE, DEBUG, INFO, WARN, ERROR }
