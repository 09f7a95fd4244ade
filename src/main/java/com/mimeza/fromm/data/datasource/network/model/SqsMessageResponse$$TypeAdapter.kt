package com.mimeza.fromm.data.datasource.network.model

import java.io.IOException
import xc.g_2
import xc.h_2
import yc.a_2
import yc.b_2

/**
 * Only the SendMessageResult child element is mapped, and toXml never produces output.
 */
class `SqsMessageResponse$$TypeAdapter` : b_2<SqsMessageResponse> {
  private val childElementBinders: MutableMap<String, a_2<ValueHolder>> = HashMap()

  public override fun fromXml(
    reader: g_2,
    context: xc.b_2
  ): SqsMessageResponse {
    val holder: ValueHolder = ValueHolder()
    while (reader.d()) {
      val attributeName: String = reader.n()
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
        // Unknown child tags throw when context.a is set; otherwise they are passed over and
        // reading continues.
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
        // No SendMessageResult child means result!! throws NullPointerException.
        return SqsMessageResponse(
            result = holder.result!!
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
    value: SqsMessageResponse?,
    xmlElementName: String?
  ) {
    // Writing this type as XML is not supported.
    if (value != null) {
      // A non-null value always throws; only null is accepted, and it writes nothing.
      xmlElementName!!
      throw NullPointerException()
    }
  }

  init {
    childElementBinders.put("SendMessageResult", object : a_2<ValueHolder> {
      public override fun fromXml(
        reader: g_2,
        context: xc.b_2,
        holder: ValueHolder
      ) {
        // The nested element is parsed by a b_2 adapter for SendMessageResult, so its MessageId
        // rules apply here.
        val typeAdapter: b_2<SendMessageResult> =
            context.b.a(SendMessageResult::class.java)
        val binding: SendMessageResult? = typeAdapter.fromXml(reader, context)
        // A later SendMessageResult element overwrites an earlier one; only the last is kept.
        holder.result = binding
      }
    })
  }

  class ValueHolder {
    var result: SendMessageResult? = null
  }
}
