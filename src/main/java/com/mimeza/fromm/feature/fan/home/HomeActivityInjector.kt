package com.mimeza.fromm.feature.fan.home

/**
 * Member injection of FanHomeActivity; the activity component implements it.
 */
interface HomeActivityInjector {
    fun injectFanHomeActivity(fanHomeActivity: FanHomeActivity)
}
