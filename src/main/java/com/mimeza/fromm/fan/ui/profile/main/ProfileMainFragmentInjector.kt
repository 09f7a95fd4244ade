package com.mimeza.fromm.fan.ui.profile.main

/** Member injection of the older profile's main screen; the host's activity component implements it. */
interface ProfileMainFragmentInjector {
    fun injectProfileMainFragment(profileMainFragment: ProfileMainFragment)
}
