package fanprofile

import com.mimeza.fromm.fan.model.Profile
import java.util.Date

/** The fan's own profile as the my-profile screen shows it and edits it. */
data class FanProfileData(
    val profileUrl: String?,
    val profileThumbnailUrl: String?,
    val backgroundUrl: String?,
    val nick: String?,
    val statusMessage: String?,
    val birthday: Date?,
    val gender: Profile.Gender?,
    val phoneCountryCode: String?,
    val phoneCountryCodeNumber: String?,
    val phoneNumber: String?,
    val countryCode: String?
) {
    companion object {
        val EMPTY = FanProfileData(null, null, null, null, null, null, null, null, null, null, null)
    }
}
