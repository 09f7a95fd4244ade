/*
 * Carries a mutable list of string pairs together with one language string.
 */
package com.mimeza.fromm.domain.chat.usecases

data class OngoingRequest(val messages: ArrayList<Pair<String, String>>, val language: String)
