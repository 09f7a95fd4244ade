// Stand-in: the chat SDK's JSON text parser (not in the tree, not served), on Gson.
package json

import com.google.gson.JsonElement
import com.google.gson.JsonParser

object JsonStringParser {
    @JvmStatic fun parse(text: String): JsonElement = JsonParser.parseString(text)
}
