/*
 * Holds unsaved edits to the user's own profile on top of the loaded FanProfileData. Each edit
 * field stays null until changed, and each resolved value falls back to origin when its edit is
 * null. The view model reads the resolved values to build the profile it saves, and calls hasEdits
 * to decide whether closing needs a discard prompt.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import com.mimeza.fromm.fan.model.Profile as FanProfile
import fanprofile.FanProfileData
import java.util.Date

data class Edit(
    val origin: FanProfileData,
    val profileUrl: String?,
    val profileThumbnailUrl: String?,
    val backgroundUrl: String?,
    val nick: String?,
    val statusMessage: String?,
    val birthday: Date?,
    val gender: FanProfile.Gender?,
    val phoneCountryCode: String?,
    val phoneCountryCodeNumber: String?,
    val phoneNumber: String?,
    val countryCode: String?
) : MyProfileMode() {

    /**
     * Starts an editor with no edits, so every resolved value equals origin's.
     */
    constructor(origin: FanProfileData) : this(
        origin = origin,
        profileUrl = null,
        profileThumbnailUrl = null,
        backgroundUrl = null,
        nick = null,
        statusMessage = null,
        birthday = null,
        gender = null,
        phoneCountryCode = null,
        phoneCountryCodeNumber = null,
        phoneNumber = null,
        countryCode = null
    )

    /**
     * The uploaded thumbnail wins over the full image, which wins over origin. For example, after
     * a profile upload that sets both URLs, the thumbnail is shown.
     */
    val resolvedProfileUrl: String? = profileThumbnailUrl ?: profileUrl ?: origin.profileUrl
    val resolvedBackgroundUrl: String? = backgroundUrl ?: origin.backgroundUrl
    val resolvedNick: String? = nick ?: origin.nick
    val resolvedStatusMessage: String? = statusMessage ?: origin.statusMessage
    val resolvedBirthday: Date? = birthday ?: origin.birthday
    val resolvedGender: FanProfile.Gender? = gender ?: origin.gender
    val resolvedPhoneCountryCode: String? = phoneCountryCode ?: origin.phoneCountryCode
    val resolvedPhoneCountryCodeNumber: String? = phoneCountryCodeNumber ?: origin.phoneCountryCodeNumber
    val resolvedPhoneNumber: String? = phoneNumber ?: origin.phoneNumber
    val resolvedCountryCode: String? = countryCode ?: origin.countryCode

    /**
     * Only these eight fields count. A change to profileThumbnailUrl, phoneCountryCode or
     * phoneCountryCodeNumber alone leaves this false.
     */
    fun hasEdits(): Boolean = profileUrl != null ||
        backgroundUrl != null ||
        nick != null ||
        statusMessage != null ||
        birthday != null ||
        gender != null ||
        phoneNumber != null ||
        countryCode != null
}
