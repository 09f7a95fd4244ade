// Stand-in: the chat SDK's callbacks (not in the tree, not served): the outcome of sending a message
// (the sent message, or the failed copy with the error), of loading messages, an open channel, or a
// channel's meta data or meta counters.
package com.sendbird.android.handler

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.MultipleFilesMessage
import com.sendbird.android.message.UserMessage

fun interface MessageResultHandler { fun onResult(message: UserMessage?, e: SendbirdException?) }
fun interface FileMessageHandler { fun onResult(message: FileMessage?, e: SendbirdException?) }
fun interface MultipleFilesMessageHandler { fun onResult(message: MultipleFilesMessage?, e: SendbirdException?) }
fun interface BaseMessagesHandler { fun onResult(messages: List<com.sendbird.android.message.BaseMessage>?, e: SendbirdException?) }
fun interface OpenChannelCallbackHandler { fun onResult(channel: com.sendbird.android.channel.OpenChannel?, e: SendbirdException?) }
fun interface MetaDataHandler { fun onResult(metaData: Map<String, String>?, e: SendbirdException?) }
fun interface MetaCounterHandler { fun onResult(metaCounters: Map<String, Int>?, e: SendbirdException?) }
