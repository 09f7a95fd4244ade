/*
 * Converts LocalAuthDataModel to JSON and back through one Moshi adapter created when the file
 * loads. Parsing returns null on any failure instead of throwing.
 */
package com.mimeza.fromm.data.datasource.extension

import com.mimeza.fromm.data.datasource.model.LocalAuthDataModel
import com.squareup.moshi.Moshi

private val moshi = Moshi.Builder().build()
private val adapter = moshi.adapter(LocalAuthDataModel::class.java)

fun LocalAuthDataModel.toJson(): String {
    return adapter.toJson(this)
}

fun String.toLocalAuthDataModel(): LocalAuthDataModel? {
    return try {
        adapter.fromJson(this)
    } catch (_: Exception) {
        null
    }
}
