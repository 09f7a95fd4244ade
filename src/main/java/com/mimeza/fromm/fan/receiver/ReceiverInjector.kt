package com.mimeza.fromm.fan.receiver

/**
 * Member injection of BootCompletedReceiver; the application component implements it.
 */
interface ReceiverInjector {
    fun injectBootCompletedReceiver(bootCompletedReceiver: BootCompletedReceiver)
}
