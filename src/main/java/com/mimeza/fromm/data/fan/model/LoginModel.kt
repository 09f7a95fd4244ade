/*
 * Carries a login result: refresh and access tokens, an expiry, a required resource record, and
 * optional fan, ticket, push token and version values.
 */
package com.mimeza.fromm.data.fan.model

import com.squareup.moshi.JsonClass

import com.mimeza.fromm.data.datasource.model.LocalAuthDataModel

/**
 * Moshi builds this type's JSON adapter from its constructor parameters.
 */
@JsonClass(generateAdapter = true)
data class LoginModel(
    val refreshToken: String,
    val fan: FanModel?,
    val accessToken: String,
    val expireIn: Long,
    val usingTicket: PurchaseTicketModel?,
    val pushToken: String?,
    val cloudfrontInfo: LocalAuthDataModel.Resource,
    val userInfoVersion: Int?,
)
