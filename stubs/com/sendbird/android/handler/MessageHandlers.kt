// Stand-in: the chat SDK's callbacks for the outcome of sending a message (not in the tree, not
// served): the sent message, or the failed copy with the error.
package com.sendbird.android.handler

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.message.FileMessage
import com.sendbird.android.message.MultipleFilesMessage
import com.sendbird.android.message.UserMessage

fun interface MessageResultHandler { fun onResult(message: UserMessage?, e: SendbirdException?) }
fun interface FileMessageHandler { fun onResult(message: FileMessage?, e: SendbirdException?) }
fun interface MultipleFilesMessageHandler { fun onResult(message: MultipleFilesMessage?, e: SendbirdException?) }
fun interface BaseMessagesHandler { fun onResult(messages: List<com.sendbird.android.message.BaseMessage>?, e: SendbirdException?) }
