/*
 * Builds FanDbDataSource objects for Dagger from five providers. The constructor or create()
 * stores the providers. Each get() call reads every provider once, casts each result to its
 * database or DAO type and hands them to newInstance, which runs the FanDbDataSource constructor.
 * Each get() therefore returns a new FanDbDataSource, and the providers decide whether the
 * underlying database and DAOs are shared. newInstance lets a caller pass built objects and bypass
 * the providers.
 */
package com.mimeza.fromm.data.datasource.db.source;

import com.mimeza.fromm.data.datasource.db.FanAppDatabase;
import com.mimeza.fromm.data.datasource.db.dao.fan.ArtiThemeDao;
import com.mimeza.fromm.data.datasource.db.dao.fan.FanChatRoomDao;
import com.mimeza.fromm.data.datasource.db.dao.fan.FanEmoticonDao;
import com.mimeza.fromm.data.datasource.db.dao.fan.MessageDao;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FanDbDataSource_Factory implements Factory {
  private final Provider appDatabaseProvider;

  private final Provider themeDaoProvider;

  private final Provider messageDaoProvider;

  private final Provider chatRoomDaoProvider;

  private final Provider emoticonDaoProvider;

  // The order differs from the Arti factory: the theme DAO comes second, right after the database.
  // Every parameter is Provider, so a swapped pair compiles and fails only at the cast in get().
  public FanDbDataSource_Factory(Provider appDatabaseProvider,
      Provider themeDaoProvider, Provider messageDaoProvider,
      Provider chatRoomDaoProvider,
      Provider emoticonDaoProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.themeDaoProvider = themeDaoProvider;
    this.messageDaoProvider = messageDaoProvider;
    this.chatRoomDaoProvider = chatRoomDaoProvider;
    this.emoticonDaoProvider = emoticonDaoProvider;
  }

  @Override
  public FanDbDataSource get() {
    // Each provider is read once per call, in constructor order. If one returns the wrong type,
    // its cast throws ClassCastException and no FanDbDataSource is created.
    return newInstance((FanAppDatabase) appDatabaseProvider.get(), (ArtiThemeDao) themeDaoProvider.get(), (MessageDao) messageDaoProvider.get(), (FanChatRoomDao) chatRoomDaoProvider.get(), (FanEmoticonDao) emoticonDaoProvider.get());
  }

  public static FanDbDataSource_Factory create(Provider appDatabaseProvider,
      Provider themeDaoProvider, Provider messageDaoProvider,
      Provider chatRoomDaoProvider,
      Provider emoticonDaoProvider) {
    // create() only forwards to the constructor, keeping the same parameter order.
    return new FanDbDataSource_Factory(appDatabaseProvider, themeDaoProvider, messageDaoProvider, chatRoomDaoProvider, emoticonDaoProvider);
  }

  public static FanDbDataSource newInstance(FanAppDatabase appDatabase, ArtiThemeDao themeDao,
      MessageDao messageDao, FanChatRoomDao chatRoomDao, FanEmoticonDao emoticonDao) {
    return new FanDbDataSource(appDatabase, themeDao, messageDao, chatRoomDao, emoticonDao);
  }
}
