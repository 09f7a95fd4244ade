package com.mimeza.fromm.fan.ui.phone

/** Member injection of the older phone screen's PhoneActivity; the activity component implements it. */
interface PhoneActivityInjector {
    fun injectPhoneActivity(phoneActivity: PhoneActivity)
}
