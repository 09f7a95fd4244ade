/*
 * Checks XmlParser.parseMessageId on a SendMessage XML response body from the queue. The MessageId
 * is read from inside SendMessageResult, and sibling and metadata elements are passed over. A
 * response that lacks the result element fails with NullPointerException.
 */
package com.mimeza.fromm.data.datasource.network

import com.mimeza.fromm.data.datasource.network.utils.XmlParser
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The queue's SendMessage answer is XML; the app reads the message id out of it. */
class XmlParserTest {
    @Test
    fun messageIdComesOutOfTheSendMessageResponseAndExtraElementsAreSkipped() {
        val xml = """<SendMessageResponse xmlns="http://queue.amazonaws.com/doc/2012-11-05/">
            <SendMessageResult><MD5OfMessageBody>fafb00f5732ab283681e124bf8747ed1</MD5OfMessageBody>
            <MessageId>5fea7756-0ea4-451a-a703-a558b933e274</MessageId></SendMessageResult>
            <ResponseMetadata><RequestId>27daac76-34dd-47df-bd01-1f6e873584a0</RequestId></ResponseMetadata>
            </SendMessageResponse>"""
        assertEquals("5fea7756-0ea4-451a-a703-a558b933e274", XmlParser.parseMessageId(xml.toResponseBody()))
    }

    @Test
    fun anAnswerWithoutAResultFails() {
        // The exception type is part of what is tested: callers get a NullPointerException, not a
        // null id or a different parse error.
        assertThrows(NullPointerException::class.java) {
            XmlParser.parseMessageId("<SendMessageResponse><ResponseMetadata/></SendMessageResponse>".toResponseBody())
        }
    }
}
