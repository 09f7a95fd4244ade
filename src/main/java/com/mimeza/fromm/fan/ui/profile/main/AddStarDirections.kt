/*
 * A navigation action from the profile's main screen to the add-star sheet. It packs the star's
 * names, profile, id and best-friend flag into the bundle of AddStarFragmentArgs.
 */
package com.mimeza.fromm.fan.ui.profile.main

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.ui.star.add.AddStarFragmentArgs

/** From the profile's main screen to the add-star sheet (profile_graph's action_to_add_star). */
data class AddStarDirections(
    val starName: String,
    val starAdminName: String,
    val starProfile: String,
    val starId: String,
    val isBff: Boolean,
) : NavDirections {
    override val actionId: Int get() = R.id.action_to_add_star
    /**
     * Rebuilt on every read, so the bundle always matches this instance's properties.
     */
    override val arguments: Bundle get() = AddStarFragmentArgs(starName, starAdminName, starProfile, starId, isBff).toBundle()
}
