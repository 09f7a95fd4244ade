/*
 * Action for tapping a profile. Its artiId is forwarded as ToProfile's id.
 */
package com.mimeza.fromm.feature.frienddetail.screen.main

data class OnClickProfile(
    val artiId: String,
) : FriendDetailAction
