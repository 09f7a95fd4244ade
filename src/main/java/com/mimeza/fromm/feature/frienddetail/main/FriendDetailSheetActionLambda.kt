/*
 * Action callback whose invoke ignores every FriendDetailAction it receives.
 */
package com.mimeza.fromm.feature.frienddetail.main

internal object FriendDetailSheetActionLambda : (FriendDetailAction) -> Unit {
    override fun invoke(it: FriendDetailAction) {

    }

}
