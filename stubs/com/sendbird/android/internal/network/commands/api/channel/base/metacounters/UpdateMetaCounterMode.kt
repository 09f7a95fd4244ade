// Stand-in: the chat SDK's meta counter update modes (not in the tree, not served).
package com.sendbird.android.internal.network.commands.api.channel.base.metacounters

enum class UpdateMetaCounterMode(val value: String) { SET("set"), INCREASE("increase"), DECREASE("decrease") }
