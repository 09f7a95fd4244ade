package com.mimeza.fromm.fan.ui.splash

/**
 * Member injection of SplashActivity; the activity component implements it.
 */
interface SplashActivityInjector {
    fun injectSplashActivity(splashActivity: SplashActivity)
}
