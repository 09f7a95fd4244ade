package com.mimeza.fromm.fan.ui.detail.main

/** Member injection of the older friend detail's main screen; the host's activity component implements it. */
interface DetailMainFragmentInjector {
    fun injectDetailMainFragment(detailMainFragment: DetailMainFragment)
}
