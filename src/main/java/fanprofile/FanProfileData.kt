package fanprofile

import com.mimeza.fromm.fan.model.Profile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import model.FanInfo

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

        /** The profile as the repository gives it; the birthday comes as yyyy-MM-dd. */
        fun from(info: FanInfo) = FanProfileData(
            info.profileImageUrl, info.profileImageThumbnailUrl, info.backgroundUrl, info.nickname, info.statusMessage,
            info.birthDate?.let { runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it) }.getOrNull() },
            info.gender, info.phoneCountryCode, info.phoneCountryCodeNumber, info.phoneNumber, info.country
        )
    }
}
