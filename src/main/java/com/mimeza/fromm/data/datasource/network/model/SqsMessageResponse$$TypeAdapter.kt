/*
 * Reads an SqsMessageResponse from XML with TikXml by passing its SendMessageResult child element
 * to the SendMessageResult adapter. fromXml skips the root attributes and then loops over the
 * content. Child tags are dispatched through childElementBinders, and other children and text are
 * skipped, or they throw when exceptionOnUnreadXml is set. The single binder added in init looks
 * up the nested adapter from the TikXmlConfig on each call and stores its result in a ValueHolder,
 * which becomes the response once the content runs out.
 */
package com.mimeza.fromm.data.datasource.network.model

import java.io.IOException
import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.ChildElementBinder
import com.tickaroo.tikxml.typeadapter.TypeAdapter

class `SqsMessageResponse$$TypeAdapter` : TypeAdapter<SqsMessageResponse> {
  private val childElementBinders: MutableMap<String, ChildElementBinder<ValueHolder>> = HashMap()

  public override fun fromXml(
    reader: XmlReader,
    context: TikXmlConfig
  ): SqsMessageResponse {
    val holder: ValueHolder = ValueHolder()
    // Root attributes are never mapped. Names starting with xmlns always pass, and any other name
    // throws only when exceptionOnUnreadXml() is set.
    while (reader.hasAttribute()) {
      val attributeName: String = reader.nextAttributeName()
      if (context.exceptionOnUnreadXml() && !attributeName.startsWith("xmlns")) {
        throw IOException("Could not map the xml attribute with the name '" + attributeName + "' at path " + reader.getPath() + " to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
      }
      reader.skipAttributeValue()
    }
    while (true) {
      if (reader.hasElement()) {
        reader.beginElement()
        val xmlElementTagName: String = reader.nextElementName()
        // Unknown child tags throw when context.exceptionOnUnreadXml() is set; otherwise they are passed over and
        // reading continues.
        val childElementBinder: ChildElementBinder<ValueHolder>? = childElementBinders[xmlElementTagName]
        if (childElementBinder != null) {
          childElementBinder.fromXml(reader, context, holder)
          // The nested adapter returns at the end of its own element's content, so this call
          // closes the SendMessageResult element before the next sibling.
          reader.endElement()
          continue
        } else if (context.exceptionOnUnreadXml()) {
          throw IOException("Could not map the xml element with the tag name <" + xmlElementTagName + "> at path '" + reader.getPath() + "' to java class. Have you annotated such a field in your java class to map this xml attribute? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
        } else {
          reader.skipRemainingElement()
          continue
        }
      }
      // If there was no SendMessageResult child, holder.result is null and the !! throws
      // NullPointerException.
      if (!reader.hasTextContent()) {
        return SqsMessageResponse(
            result = holder.result!!
        )
      } else if (context.exceptionOnUnreadXml()) {
        throw IOException("Could not map the xml element's text content at path '" + reader.getPath() + " to java class. Have you annotated such a field in your java class to map the xml element's text content? Otherwise you can turn this error message off with TikXml.Builder().exceptionOnUnreadXml(false).build().")
      } else {
        reader.skipTextContent()
      }
    }
  }

  public override fun toXml(
    writer: XmlWriter,
    context: TikXmlConfig,
    value: SqsMessageResponse?,
    xmlElementName: String?
  ) {
    // Writing this type as XML is not supported.
    if (value != null) {
      xmlElementName!!
      throw NullPointerException()
    }
  }

  init {
    childElementBinders.put("SendMessageResult", object : ChildElementBinder<ValueHolder> {
      public override fun fromXml(
        reader: XmlReader,
        context: TikXmlConfig,
        holder: ValueHolder
      ) {
        // The adapter is looked up from context on every call, so the one registered in that
        // config is used.
        val typeAdapter: TypeAdapter<SendMessageResult> =
            context.getTypeAdapter(SendMessageResult::class.java)
        val binding: SendMessageResult? = typeAdapter.fromXml(reader, context)
        // A second SendMessageResult child replaces the first.
        holder.result = binding
      }
    })
  }

  class ValueHolder {
    /**
     * Stays null until the SendMessageResult child is read.
     */
    var result: SendMessageResult? = null
  }
}
