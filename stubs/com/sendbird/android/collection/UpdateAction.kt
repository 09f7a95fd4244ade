// Stand-in: the chat SDK's kinds of change to a cached collection (not in the tree, not served).
package com.sendbird.android.collection

enum class UpdateAction { NONE, ADD, UPDATE, DELETE }
