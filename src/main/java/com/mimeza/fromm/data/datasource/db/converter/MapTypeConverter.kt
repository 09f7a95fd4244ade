/*
 * Room type converters that store string lists and string-to-string maps as Gson JSON text. Reads
 * fall back to an empty collection when parsing fails, and writes turn a null collection into
 * empty JSON.
 */
package com.mimeza.fromm.data.datasource.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object MapTypeConverter {
    @JvmStatic
    @TypeConverter
    fun convertFromJSONStringToList(value: String?): List<String> {
        // runCatching also catches the NPE from !! when Gson returns null for null input, so a
        // null column reads as an empty list.
        return runCatching {
            Gson().fromJson<List<String>>(
                value,
                object : TypeToken<List<String>>() {}.type
            )!!
        }.getOrElse {
            listOf()
        }
    }

    @JvmStatic
    @TypeConverter
    fun convertFromJSONStringToMap(value: String?): Map<String, String>? {
        // There is no !! here, so a null column can come back as a null map, while malformed JSON
        // gives an empty mutable map.
        return runCatching {
            Gson().fromJson<Map<String, String>>(
                value,
                object : TypeToken<Map<String, String>>() {}.type
            )
        }.getOrElse {
            mutableMapOf()
        }
    }

    @JvmStatic
    @TypeConverter
    fun convertFromMapToJSONString(value: Map<String, String>?): String {
        // A null map is written as "{}", so reading it back yields an empty map rather than null.
        return Gson().toJson(value ?: emptyMap<String, String>())
    }

    @TypeConverter
    fun convertFromListToJSONString(value: List<String>?): String {
        return Gson().toJson(value ?: listOf<String>())
    }
}
