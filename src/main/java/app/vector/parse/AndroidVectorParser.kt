/*
 * Wraps an XML pull parser for reading float attributes from a TypedArray, collecting the
 * changing-configuration bits of every array it reads. readFloat falls back to the given default
 * when the named attribute is absent, and ORs the array's configurations into config either way.
 * Equality and hash use only the parser and config.
 */
package app.vector.parse

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import androidx.compose.foundation.text.r_2
import org.xmlpull.v1.XmlPullParser
import resources.TypedArrayHelper

class AndroidVectorParser(
    xmlParser: XmlResourceParser,
) {
    val xmlParser: XmlPullParser = xmlParser

    var config: Int = 0

    val floatStack: r_2 = r_2(8, false)

    init {
        // Right after construction, field b of floatStack is replaced with a 64-entry float array.
        this.floatStack.b = FloatArray(64)
    }

    fun readFloat(typedArray: TypedArray, name: String, index: Int, value: Float): Float {
        val floatValue: Float
        val hasAttribute = TypedArrayHelper.hasAttribute(xmlParser, name)
        floatValue = if (hasAttribute) {
            typedArray.getFloat(index, value)
        } else {
            value
        }
        // Runs whether or not the attribute exists, so a missing attribute still adds the array's
        // bits; config 0x1 with changingConfigurations 0x4 gives 0x5, and bits already set change
        // nothing.
        addConfig(typedArray.changingConfigurations)
        return floatValue
    }

    fun addConfig(n: Int) {
        this.config = n or this.config
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AndroidVectorParser) {
            return false
        }
        val other2 = other
        return this.xmlParser == other2.xmlParser && this.config == other2.config
    }

    override fun hashCode(): Int {
        // floatStack is left out; since config can grow with each readFloat, one instance's hash
        // can change after it is built.
        return (31 * this.xmlParser.hashCode()) + this.config.hashCode()
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=" + this.xmlParser + ", config=" + this.config + ')'
    }
}
