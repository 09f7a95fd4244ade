package com.mimeza.fromm.fan.ui.star.add

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/**
 * The arguments of the older add-star screen (profile_graph's action_to_add_star): the star's
 * name, admin name, picture and id, and whether it takes best friends only.
 */
data class AddStarFragmentArgs(
    val starName: String,
    val starAdminName: String,
    val starProfile: String,
    val starId: String,
    val isBff: Boolean,
) : NavArgs {
    fun toBundle(): Bundle = bundleOf(
        "starName" to starName, "starAdminName" to starAdminName, "starProfile" to starProfile,
        "starId" to starId, "isBff" to isBff,
    )

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddStarFragmentArgs = AddStarFragmentArgs(
            bundle.getString("starName").orEmpty(), bundle.getString("starAdminName").orEmpty(),
            bundle.getString("starProfile").orEmpty(), bundle.getString("starId").orEmpty(),
            bundle.getBoolean("isBff"),
        )
    }
}
