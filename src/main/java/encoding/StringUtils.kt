/*
 * Static helpers with no shared state that join strings and numbers, either by concatenation or by
 * appending to a caller's StringBuilder. They also mix a Date hash, attach a protobuf tag to a
 * Firebase encoder field descriptor, and look up list elements by index. The builder variants
 * mutate the builder they are given and return its full contents.
 */
package encoding

import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf

import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.UUID

abstract class StringUtils {
    companion object {
        @JvmStatic
        fun hashDate(date: Date, offset: Int, factor: Int): Int {
            // The offset is added before multiplying, and Int overflow wraps silently; for
            // example, a hash of 10 with offset 3 and factor 31 gives 403.
            return (date.hashCode() + offset) * factor
        }

        @JvmStatic
        fun withTag(tag: Int, builder: FieldDescriptor.Builder): FieldDescriptor {
            // Wraps the tag in an AtProtobuf property and attaches it to the builder before
            // building, so the descriptor carries its protobuf field number.
            return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build()
        }

        @JvmStatic
        fun classCastExceptionAt(list: ArrayList<*>, index: Int): ClassCastException {
            // Fails with a NullPointerException when the element is null.
            list[index]!!.javaClass
            // The exception is returned rather than thrown, and it carries no message.
            return ClassCastException()
        }

        @JvmStatic
        fun fromEnd(list: ArrayList<*>, offset: Int): Any? {
            // Counts back from the end, so offset 1 yields the last element; an offset of 0 or one
            // above size throws IndexOutOfBoundsException.
            return list[list.size - offset]
        }

        @JvmStatic
        fun concatInt(i: Int, str: String): String {
            return str + i
        }

        @JvmStatic
        fun appendInt(i: Int, str: String, builder: StringBuilder): String {
            builder.append(str)
            builder.append(i)
            // Returns the builder's whole text, including anything appended earlier, not only the
            // new part.
            return builder.toString()
        }

        @JvmStatic
        fun randomUuid(expression: String): String {
            return UUID.randomUUID().toString()
        }

        @JvmStatic
        fun concatTwo(str: String, str2: String): String {
            return str + str2
        }

        @JvmStatic
        fun concatFour(str: String, str2: String, str3: String, str4: String): String {
            return str + str2 + str3 + str4
        }

        @JvmStatic
        fun appendFour(builder: StringBuilder, str: String, str2: String, str3: String, str4: String): String {
            builder.append(str)
            builder.append(str2)
            builder.append(str3)
            builder.append(str4)
            return builder.toString()
        }

        @JvmStatic
        fun appendBoolean(builder: StringBuilder, flag: Boolean, str: String): String {
            builder.append(flag)
            builder.append(str)
            return builder.toString()
        }

        @JvmStatic
        fun builderWithLong(value: Long, prefix: String, middle: String, suffix: String): StringBuilder {
            // Appends in the order prefix, value, middle, suffix; for example, (7, "a", "b", "c")
            // yields "a7bc".
            return StringBuilder(prefix).append(value).append(middle).append(suffix)
        }

        @JvmStatic
        fun appendLong(builder: StringBuilder, str: String, value: Long, str2: String) {
            builder.append(str)
            builder.append(value)
            builder.append(str2)
        }

        @JvmStatic
        fun putTwo(map: HashMap<String, Any?>, key: String, value: Int?, value2: Int, key2: String) {
            // If key equals key2, the second put wins; a null value is stored as a null mapping.
            map[key] = value
            map[key2] = value2
        }
    }
}
