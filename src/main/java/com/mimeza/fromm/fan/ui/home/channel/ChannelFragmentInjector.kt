package com.mimeza.fromm.fan.ui.home.channel

/** Member injection of the older home's channel tab; the host's activity component implements it. */
interface ChannelFragmentInjector {
    fun injectChannelFragment(channelFragment: ChannelFragment)
}
