/*
 * Carries the best-friend screen's friend id into and out of a navigation Bundle under the key
 * "friendId".
 */
package com.mimeza.fromm.fan.ui.profile.bestfriend

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/** The best-friend screen's argument: the best friend's (artist's) id. */
data class BestFrommFriendFragmentArgs(val friendId: String) : NavArgs {
    fun toBundle(): Bundle = bundleOf("friendId" to friendId)

    /**
     * If the key is missing or null, fromBundle gives an empty id instead of failing.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BestFrommFriendFragmentArgs = BestFrommFriendFragmentArgs(bundle.getString("friendId").orEmpty())
    }
}
