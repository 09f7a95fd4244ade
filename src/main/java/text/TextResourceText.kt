package text

import android.content.Context
import resource.TextResource

/** The text of [TextResource] in [context]'s language; empty without a context. */
fun TextResource.asString(context: Context?): String = resolve(context)

fun resolveText(text: TextResource, context: Context?): String = text.asString(context)
