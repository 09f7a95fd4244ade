/*
 * Builds ArtiDbDataSource objects for Dagger from six providers. The constructor or create()
 * stores the providers. Each get() call reads every provider once, casts each result and passes
 * them to newInstance, which runs the ArtiDbDataSource constructor. No other state is kept, so
 * each get() yields a new ArtiDbDataSource, while the providers decide whether the database and
 * DAOs are shared between those objects. newInstance takes objects that are already built and
 * skips the providers entirely.
 */
package com.mimeza.fromm.data.datasource.db.source;

import com.mimeza.fromm.data.datasource.db.ArtiAppDatabase;
import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiChatRoomDao;
import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiEmoticonDao;
import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiMessageDao;
import com.mimeza.fromm.data.datasource.db.dao.arti.ThemeDao;
import com.mimeza.fromm.data.datasource.db.dao.arti.TranslationDao;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Fields are raw Provider and their results are cast, which is why unchecked and rawtypes
 * warnings are suppressed.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArtiDbDataSource_Factory implements Factory {
  private final Provider appDatabaseProvider;

  private final Provider messageDaoProvider;

  private final Provider chatRoomDaoProvider;

  private final Provider translationDaoProvider;

  private final Provider emoticonDaoProvider;

  private final Provider themeDaoProvider;

  // Arguments are stored by position and all are Provider, so the caller must pass them in the
  // order database, message, chat room, translation, emoticon, theme. A mix-up compiles and only
  // fails at a cast in get().
  public ArtiDbDataSource_Factory(Provider appDatabaseProvider,
      Provider messageDaoProvider, Provider chatRoomDaoProvider,
      Provider translationDaoProvider,
      Provider emoticonDaoProvider, Provider themeDaoProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.chatRoomDaoProvider = chatRoomDaoProvider;
    this.translationDaoProvider = translationDaoProvider;
    this.emoticonDaoProvider = emoticonDaoProvider;
    this.themeDaoProvider = themeDaoProvider;
  }

  @Override
  public ArtiDbDataSource get() {
    // Providers are called left to right, in constructor order. A provider that returns an object
    // of the wrong type throws ClassCastException here, before any ArtiDbDataSource is made.
    return newInstance((ArtiAppDatabase) appDatabaseProvider.get(), (ArtiMessageDao) messageDaoProvider.get(), (ArtiChatRoomDao) chatRoomDaoProvider.get(), (TranslationDao) translationDaoProvider.get(), (ArtiEmoticonDao) emoticonDaoProvider.get(), (ThemeDao) themeDaoProvider.get());
  }

  public static ArtiDbDataSource_Factory create(
      Provider appDatabaseProvider,
      Provider messageDaoProvider, Provider chatRoomDaoProvider,
      Provider translationDaoProvider,
      Provider emoticonDaoProvider, Provider themeDaoProvider) {
    return new ArtiDbDataSource_Factory(appDatabaseProvider, messageDaoProvider, chatRoomDaoProvider, translationDaoProvider, emoticonDaoProvider, themeDaoProvider);
  }

  public static ArtiDbDataSource newInstance(ArtiAppDatabase appDatabase,
      ArtiMessageDao messageDao, ArtiChatRoomDao chatRoomDao, TranslationDao translationDao,
      ArtiEmoticonDao emoticonDao, ThemeDao themeDao) {
    return new ArtiDbDataSource(appDatabase, messageDao, chatRoomDao, translationDao, emoticonDao, themeDao);
  }
}
