package testsupport

import androidx.room.RoomDatabase
import com.mimeza.fromm.data.datasource.db.DaoModule
import com.mimeza.fromm.data.datasource.db.ArtiAppDatabase
import com.mimeza.fromm.data.datasource.db.FanAppDatabase
import com.mimeza.fromm.data.datasource.db.source.ArtiDbDataSource
import com.mimeza.fromm.data.datasource.db.source.FanDbDataSource
import org.junit.rules.ExternalResource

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

/**
 * A JUnit rule for the databases whose getInstance keeps one for the process ([type]'s static
 * "instance"): it is closed and dropped before and after each test, so each test opens its own file.
 */
class FreshDatabase(private val type: Class<out RoomDatabase>) : ExternalResource() {
    override fun before() = reset()

    override fun after() = reset()

    private fun reset() {
        val field = type.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as RoomDatabase?)?.close()
        field.set(null, null)
    }
}
