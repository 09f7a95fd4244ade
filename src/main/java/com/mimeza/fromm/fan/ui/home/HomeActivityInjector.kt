package com.mimeza.fromm.fan.ui.home

/** Member injection of the older home's HomeActivity; the activity component implements it. */
interface HomeActivityInjector {
    fun injectHomeActivity(homeActivity: HomeActivity)
}
