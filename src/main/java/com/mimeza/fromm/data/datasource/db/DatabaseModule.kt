package com.mimeza.fromm.data.datasource.db

import android.content.Context

/**
 * Provides the two app databases; each is one instance per process (see getInstance).
 */
object DatabaseModule {

    fun provideAppDatabase(context: Context): FanAppDatabase = FanAppDatabase.getInstance(context)

    fun provideArtiAppDatabase(context: Context): ArtiAppDatabase = ArtiAppDatabase.getInstance(context)
}
