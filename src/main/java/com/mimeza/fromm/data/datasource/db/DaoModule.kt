/*
 * Supplies each DAO by calling the matching abstract getter on one of two Room database objects,
 * and keeps no caching or state of its own. Five DAOs come from ArtiAppDatabase and four from
 * FanAppDatabase. The parameter type decides which database a call reads from, so callers must
 * already hold the right built instance, for example one from FanAppDatabase.getInstance.
 */
package com.mimeza.fromm.data.datasource.db

import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiChatRoomDao
import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiEmoticonDao
import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiMessageDao
import com.mimeza.fromm.data.datasource.db.dao.arti.ThemeDao
import com.mimeza.fromm.data.datasource.db.dao.arti.TranslationDao
import com.mimeza.fromm.data.datasource.db.dao.fan.ArtiThemeDao
import com.mimeza.fromm.data.datasource.db.dao.fan.FanChatRoomDao
import com.mimeza.fromm.data.datasource.db.dao.fan.FanEmoticonDao
import com.mimeza.fromm.data.datasource.db.dao.fan.MessageDao

object DaoModule {

    fun provideMessageDao(appDatabase: FanAppDatabase): MessageDao {
        return appDatabase.messageDao()
    }

    fun provideArtiMessageDao(appDatabase: ArtiAppDatabase): ArtiMessageDao {
        return appDatabase.artiMessageDao()
    }

    fun provideTranslationDao(appDatabase: ArtiAppDatabase): TranslationDao {
        return appDatabase.translateDao()
    }

    fun provideArtiEmoticonDao(appDatabase: ArtiAppDatabase): ArtiEmoticonDao {
        return appDatabase.emoticonDao()
    }

    /**
     * Both databases expose a getter named emoticonDao, so only the parameter type separates this
     * call from provideArtiEmoticonDao.
     */
    fun provideFanEmoticonDao(appDatabase: FanAppDatabase): FanEmoticonDao {
        return appDatabase.emoticonDao()
    }

    fun provideFanChatRoomDao(appDatabase: FanAppDatabase): FanChatRoomDao {
        return appDatabase.chatRoomDao()
    }

    fun provideArtiChatRoomDao(appDatabase: ArtiAppDatabase): ArtiChatRoomDao {
        return appDatabase.artiChatRoomDao()
    }

    fun provideThemeDao(appDatabase: ArtiAppDatabase): ThemeDao {
        return appDatabase.themeDao()
    }

    /**
     * ArtiThemeDao comes from the fan database, while ThemeDao above comes from the Arti database.
     */
    fun provideArtiThemeDao(appDatabase: FanAppDatabase): ArtiThemeDao {
        return appDatabase.artiThemeDao()
    }
}
