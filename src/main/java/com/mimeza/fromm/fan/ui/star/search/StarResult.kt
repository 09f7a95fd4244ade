package com.mimeza.fromm.fan.ui.star.search

import java.io.Serializable

/** What the star search hands back to its caller (ProfileActivity.KEY_RESULT_STARS): the star [starId] and whether the fan now subscribes to it. */
data class StarResult(val starId: String, val isSubscribed: Boolean) : Serializable
