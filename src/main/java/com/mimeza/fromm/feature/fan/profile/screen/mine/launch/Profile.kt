/*
 * View mode, holding the loaded profile with no pending edits.
 */
package com.mimeza.fromm.feature.fan.profile.screen.mine.launch

import fanprofile.FanProfileData

data class Profile(val profile: FanProfileData) : MyProfileMode()
