/*
 * Builds a new TokenStorage or LiveChatTokenStorage on each call and caches no instance.
 */
package com.mimeza.fromm.data.datasource.network.di

import com.mimeza.fromm.data.datasource.network.utils.LiveChatTokenStorage
import com.mimeza.fromm.data.datasource.network.utils.TokenStorage

object TokenModule {
    fun provideTokenStorage(): TokenStorage = TokenStorage()

    fun provideLiveChatTokenStorage(): LiveChatTokenStorage = LiveChatTokenStorage()
}
