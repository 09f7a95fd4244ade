/*
 * Moshi-mapped result pairing a fan id with a success flag.
 */
package com.mimeza.fromm.data.datasource.network.legacy.arti.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportFanModel(val fanId: String, val success: Boolean)
