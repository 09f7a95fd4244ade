/*
 * Effect asking the screen to open the profile with the given id.
 */
package com.mimeza.fromm.feature.frienddetail.screen.main

data class ToProfile(
    val id: String,
) : FriendDetailEffect
