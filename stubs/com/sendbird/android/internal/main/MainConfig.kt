// Stand-in: the chat SDK's main (chat) instance settings (not in the tree, not served): the command
// source that parses channel and message frames; the frames need nothing from it here.
package com.sendbird.android.internal.main

internal class MainConfig
