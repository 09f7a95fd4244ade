package com.mimeza.fromm.feature.fan.home

/**
 * Member injection of PhoneActivity; the activity component implements it.
 */
interface HomeEntryPoint {
    fun injectPhoneActivity(phoneActivity: PhoneActivity)
}
