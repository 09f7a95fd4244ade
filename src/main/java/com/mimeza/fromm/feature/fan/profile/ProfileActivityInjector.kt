package com.mimeza.fromm.feature.fan.profile

import com.mimeza.fromm.feature.fan.profile.mine.MyProfileActivity

/**
 * Member injection of MyProfileActivity; the activity component implements it.
 */
interface ProfileActivityInjector {
    fun injectMyProfileActivity(myProfileActivity: MyProfileActivity)
}
