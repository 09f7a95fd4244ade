package com.mimeza.fromm.data.datasource.network.model

import Ve.j
import com.tickaroo.tikxml.XmlDataException
import java.io.IOException
import xc.g_2
import xc.h_2
import yc.a_2
import yc.b_2

/**
 * Only the MessageId child element is mapped, and toXml never produces output.
 */
class `SendMessageResult$$TypeAdapter` : b_2<SendMessageResult> {
  private val childElementBinders: MutableMap<String, a_2<ValueHolder>> = HashMap()
  public override fun fromXml(reader: g_2, context: xc.b_2): SendMessageResult {
    val holder: ValueHolder = ValueHolder()
    while (reader.d()) {
      val attributeName: String = reader.n()
      // When context.a is set, any root attribute not starting with xmlns throws; otherwise the
      // loop moves on.
      if (context.a && !attributeName.startsWith("xmlns")) {
        throw IOException("Could not map the xml attribute with the name '" + attributeName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
      }
      reader.V()
    }
    while (true) {
      var __tikXmlTypeToken: Int = reader.a
      if (__tikXmlTypeToken == 0) {
        __tikXmlTypeToken = reader.b()
      }
      if (__tikXmlTypeToken === 1) {
        reader.a()
        val xmlElementTagName: String = reader.r()
        // Tags are matched by exact name, so MessageId is case-sensitive. Unmatched tags throw
        // when context.a is set and are passed over otherwise.
        val childElementBinder: a_2<ValueHolder>? = childElementBinders[xmlElementTagName]
        if (childElementBinder != null) {
          childElementBinder.fromXml(reader, context, holder)
          reader.c()
          continue
        } else if (context.a) {
          throw IOException("Could not map the xml element with the tag name <" + xmlElementTagName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
        } else {
          reader.a0()
          continue
        }
      }
      val tikXmlTypeToken: Int = if (reader.a != 0) reader.a else reader.b()
      if (!(tikXmlTypeToken === 3 || tikXmlTypeToken === 9)) {
        // Any token other than 3 or 9 ends the element; messageId!! throws NullPointerException if
        // no MessageId child was read.
        return SendMessageResult(
            messageId = holder.messageId!!
        )
      } else if (context.a) {
        throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
      } else {
        reader.f0()
      }
    }
  }

  public override fun toXml(
    writer: h_2,
    context: xc.b_2,
    value: SendMessageResult?,
    xmlElementName: String?
  ) {
    // Writing this type as XML is not supported.
    if (value != null) {
      // A null value writes nothing. A non-null value always throws NullPointerException, from the
      // !! when xmlElementName is null.
      xmlElementName!!
      throw NullPointerException()
    }
  }

  init {
    childElementBinders.put("MessageId", object : a_2<ValueHolder> {
      public override fun fromXml(
        reader: g_2,
        context: xc.b_2,
        holder: ValueHolder
      ) {
        while (reader.d()) {
          val xmlAttributeName: String = reader.n()
          if (context.a && !xmlAttributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute '" + xmlAttributeName + "' at path " + reader.getPath())
          }
          reader.V()
        }
        val __tikSoupSource: j = reader.s
        var textToken: Int = reader.a
        var varString: String
        if (textToken == 0) textToken = reader.b()
        if (textToken === 3) {
          reader.a = 0
          // position of the next '<'
          val closeElementIndex: Long = reader.f.C(60.toByte())
          // Text with no following '<' never yields a value; that branch always throws.
          if (closeElementIndex != -1L) {
            val textContent: String = __tikSoupSource.a0(closeElementIndex, Be.a_2.a)
            varString = textContent
          } else {
            reader.h0("Unterminated element text content. Expected </" + reader.b[reader.e_3 - 1] + "> but haven't found")
            throw NullPointerException()
          }
        } else if (textToken === 9) {
          reader.a = 0
          val varBuilder: String
          val startTextContent: Long = reader.h()
          val textContent: String = __tikSoupSource.a0(startTextContent, Be.a_2.a)
          varBuilder = textContent
          __tikSoupSource.skip(3L)
          varString = varBuilder
        } else if (textToken === 2) {
          // The token 2 branch gives an empty string rather than null, so an empty MessageId still
          // builds a result.
          varString = ""
        } else {
          throw XmlDataException("Expected xml element text content but was " + reader.G() + " at path " + reader.getPath())
        }
        // A repeated MessageId element overwrites the earlier value; the last one wins.
        holder.messageId = varString
      }
    })
  }

  class ValueHolder {
    var messageId: String? = null
  }
}
