/*
 * A single role string that Moshi maps to and from JSON.
 */
package com.mimeza.fromm.data.datasource.network.body

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateAgoraTokenRequest(val role:String)
