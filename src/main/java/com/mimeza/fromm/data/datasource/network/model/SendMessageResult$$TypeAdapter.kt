/*
 * Reads a SendMessageResult from an XML element with TikXml. fromXml first passes over the
 * element's attributes and then loops over its content. Each child element is looked up by tag
 * name in childElementBinders, whose only entry, added in init, copies the MessageId text into a
 * ValueHolder. Other children and text are skipped, or they throw when exceptionOnUnreadXml is
 * set. When neither a child element nor text remains, the holder's messageId becomes the result.
 */
package com.mimeza.fromm.data.datasource.network.model

import java.io.IOException
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

class `SendMessageResult$$TypeAdapter` : TypeAdapter<SendMessageResult> {
  /**
   * Maps a child tag name to the code that reads that child into a ValueHolder. It is filled once
   * in init and only read afterwards.
   */
  private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()
  public override fun fromXml(reader: XmlReader, context: TikXmlConfig): SendMessageResult {
    // Holds child values across loop passes, because children may come in any order and mixed with
    // text.
    val holder: ValueHolder = ValueHolder()
    while (reader.hasAttribute()) {
      val attributeName: String = reader.nextAttributeName()
      // When context.exceptionOnUnreadXml() is set, any root attribute not starting with xmlns throws; otherwise the
      // loop moves on.
      if (context.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
        throw IOException("Could not map the xml attribute with the name '" + attributeName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
      }
      reader.skipAttributeValue()
    }
    // Each pass handles one child element or one run of text, and the loop ends only by return or
    // throw.
    while (true) {
      if (reader.hasElement()) {
        reader.beginElement()
        val xmlElementTagName: String = reader.nextElementName()
        // Tags are matched by exact name, so MessageId is case-sensitive. Unmatched tags throw
        // when context.exceptionOnUnreadXml() is set and are passed over otherwise.
        val childElementBinder: ChildElementBinder<ValueHolder>? = childElementBinders[xmlElementTagName]
        if (childElementBinder != null) {
          childElementBinder.fromXml(reader, context, holder)
          // Closes the child after its binder has read the content, so the next pass starts back
          // at sibling level.
          reader.endElement()
          continue
        } else if (context.exceptionOnUnreadXml()) {
          throw IOException("Could not map the xml element with the tag name <" + xmlElementTagName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
        } else {
          reader.skipRemainingElement()
          continue
        }
      }
      // No element and no text means this element's content has ended. If no MessageId child was
      // read, messageId is null and the !! throws NullPointerException, while an empty
      // <MessageId/> gives an empty string.
      if (!reader.hasTextContent()) {
        return SendMessageResult(
            messageId = holder.messageId!!
        )
      } else if (context.exceptionOnUnreadXml()) {
        throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
      } else {
        // Stray text is dropped and the loop goes back to look for more children.
        reader.skipTextContent()
      }
    }
  }

  public override fun toXml(
    writer: XmlWriter,
    context: TikXmlConfig,
    value: SendMessageResult?,
    xmlElementName: String?
  ) {
    // Writing this type as XML is not supported.
    if (value != null) {
      xmlElementName!!
      throw NullPointerException()
    }
  }

  init {
    // Only MessageId is bound, and a repeated MessageId overwrites the earlier value.
    childElementBinders.put("MessageId", object : ChildElementBinder<ValueHolder> {
      public override fun fromXml(
        reader: XmlReader,
        context: TikXmlConfig,
        holder: ValueHolder
      ) {
        // Attributes on MessageId follow the same xmlns rule as the root's attributes.
        while (reader.hasAttribute()) {
          val xmlAttributeName: String = reader.nextAttributeName()
          if (context.exceptionOnUnreadXml() && !xmlAttributeName.startsWith("xmlns")) {
            throw IOException("Unread attribute '" + xmlAttributeName + "' at path " + reader.getPath())
          }
          reader.skipAttributeValue()
        }
        // Text, CDATA or an empty element; anything else throws XmlDataException.
        val varString: String = reader.nextTextContent()
        holder.messageId = varString
      }
    })
  }

  class ValueHolder {
    /**
     * Stays null until a MessageId child is read.
     */
    var messageId: String? = null
  }
}
