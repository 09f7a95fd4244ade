package com.mimeza.fromm.domain.fan.usecases.common

/** The store URL from the app config; empty when the config names none. */
data class FrommStoreUrlResult(val url: String)
