// Stand-in: the chat SDK's log level (not in the tree, not served); the application starts the SDK at WARN.
package com.sendbird.android

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, NONE }
