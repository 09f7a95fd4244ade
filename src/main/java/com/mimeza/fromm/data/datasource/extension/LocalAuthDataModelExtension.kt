package com.mimeza.fromm.data.datasource.extension

import com.mimeza.fromm.data.datasource.model.LocalAuthDataModel
import com.squareup.moshi.C_2
import stats.StatCollector

private val moshi = C_2(StatCollector(7))
/**
 * The adapter is created once per process and shared by both conversions.
 */
private val adapter = moshi.a(LocalAuthDataModel::class.java)

fun LocalAuthDataModel.toJson(): String {
    return adapter.toJson(this)
}

/**
 * Returns null both for unparsable input and when fromJson itself yields null.
 */
fun String.toLocalAuthDataModel(): LocalAuthDataModel? {
    return try {
        adapter.fromJson(this)
    } catch (_: Exception) {
        null
    }
}
