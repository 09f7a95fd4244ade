package testsupport

import com.mimeza.fromm.data.datasource.db.DaoModule
import com.mimeza.fromm.data.datasource.db.ArtiAppDatabase
import com.mimeza.fromm.data.datasource.db.FanAppDatabase
import com.mimeza.fromm.data.datasource.db.source.ArtiDbDataSource
import com.mimeza.fromm.data.datasource.db.source.FanDbDataSource

/** The fan store over [database] with its DAOs, as the component builds it. */
fun fanDbDataSource(database: FanAppDatabase) = FanDbDataSource(
    database,
    DaoModule.provideArtiThemeDao(database),
    DaoModule.provideMessageDao(database),
    DaoModule.provideFanChatRoomDao(database),
    DaoModule.provideFanEmoticonDao(database),
)

/** The artist store over [database] with its DAOs, as the component builds it. */
fun artiDbDataSource(database: ArtiAppDatabase) = ArtiDbDataSource(
    database,
    DaoModule.provideArtiMessageDao(database),
    DaoModule.provideArtiChatRoomDao(database),
    DaoModule.provideTranslationDao(database),
    DaoModule.provideArtiEmoticonDao(database),
    DaoModule.provideThemeDao(database),
)
