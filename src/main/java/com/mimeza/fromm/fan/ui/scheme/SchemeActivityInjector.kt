package com.mimeza.fromm.fan.ui.scheme

/**
 * Member injection of SchemeProcessActivity; the activity component implements it.
 */
interface SchemeActivityInjector {
    fun injectSchemeProcessActivity(schemeProcessActivity: SchemeProcessActivity)
}
