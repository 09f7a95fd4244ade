/*
 * Holds the signed-in fan's profile record. ProfileMapper reads it to fill the edit form and
 * copies it with the edited fields to save.
 */
package model

import com.mimeza.fromm.fan.model.Profile
import java.util.Date

/** The signed-in fan's own profile as the app shows and edits it. */
data class FanInfo(
    val id: String,
    val email: String,
    val nickname: String,
    val birthDate: String?,
    val gender: Profile.Gender,
    val country: String?,
    val profileImageUrl: String?,
    val profileImageThumbnailUrl: String?,
    val backgroundUrl: String?,
    val statusMessage: String?,
    val marketingAgreed: Boolean,
    val phoneCountryCode: String?,
    val phoneCountryCodeNumber: String?,
    val phoneNumber: String,
    val pushToken: String?,
    val joinDate: Date?,
    val databaseId: String?,
) {
    companion object {
        /**
         * EMPTY has empty required text fields, gender NONE, no marketing consent and null for
         * every optional field.
         */
        val EMPTY = FanInfo("", "", "", null, Profile.Gender.NONE, null, null, null, null, null, false, null, null, "", null, null, null)
    }
}
