package com.mimeza.fromm.fan.ui.home.more

/** Member injection of the older home's more tab; the host's activity component implements it. */
interface MoreFragmentInjector {
    fun injectMoreFragment(moreFragment: MoreFragment)
}
