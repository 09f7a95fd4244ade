package com.mimeza.fromm.feature.fan.profile

import com.mimeza.fromm.feature.fan.profile.others.screen.launch.ArtiProfileActivity

/**
 * Member injection of ArtiProfileActivity; the activity component implements it.
 */
interface ProfileEntryPoint {
    fun injectArtiProfileActivity(artiProfileActivity: ArtiProfileActivity)
}
