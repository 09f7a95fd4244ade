package com.mimeza.fromm.fan.ui.profile.image

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/**
 * The arguments of the older profile's image detail (profile_graph's action_to_image_detail): the
 * image to show and its [type] ("profile", "friend_background", "my_background"; the placeholder).
 */
data class ProfileImageDetailArgs(val imageUrl: String, val type: String?) : NavArgs {
    fun toBundle(): Bundle = bundleOf("imageUrl" to imageUrl, "type" to type)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileImageDetailArgs =
            ProfileImageDetailArgs(bundle.getString("imageUrl").orEmpty(), bundle.getString("type"))
    }
}
