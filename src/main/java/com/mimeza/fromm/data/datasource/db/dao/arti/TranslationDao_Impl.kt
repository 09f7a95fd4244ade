/*
 * Keeps one translation per message id in arti_message_translation. insertChat writes through an
 * OR REPLACE inserter, and getTranslation reads at most one row back, mapping its three columns
 * into the entity.
 */
package com.mimeza.fromm.data.datasource.db.dao.arti

import androidx.room.RoomDatabase
import com.mimeza.fromm.data.datasource.db.dao.firstOrNull
import com.mimeza.fromm.data.datasource.db.dao.inserter
import com.mimeza.fromm.data.datasource.db.dao.read
import com.mimeza.fromm.data.datasource.db.dao.str
import com.mimeza.fromm.data.datasource.db.dao.writing
import com.mimeza.fromm.data.datasource.db.entity.arti.MessageTranslationEntity

/** Room implementation of TranslationDao over the arti_message_translation table. */
public class TranslationDao_Impl(private val __db: RoomDatabase) : TranslationDao {
  /**
   * OR REPLACE means a new translation for the same id overwrites the old one instead of failing.
   */
  private val __insertionAdapterOfMessageTranslationEntity = __db.inserter<MessageTranslationEntity>(
      "INSERT OR REPLACE INTO `arti_message_translation` (`id`,`translationCode`,`translatedMessage`) VALUES (?,?,?)") {
    // The values bind in the order of the column list: id, translationCode, translatedMessage.
    arrayOf(it.id, it.translationCode, it.translatedMessage)
  }

  public override suspend fun insertChat(translationEntity: MessageTranslationEntity) {
    __db.writing { __insertionAdapterOfMessageTranslationEntity.insert(translationEntity) }
  }

  /**
   * Null when no row exists for the id. All three columns are read with the non-null str accessor.
   */
  public override suspend fun getTranslation(id: String): MessageTranslationEntity? =
      __db.read("SELECT * FROM arti_message_translation WHERE id = ? LIMIT 1", id) { c ->
        c.firstOrNull { MessageTranslationEntity(it.str("id"), it.str("translationCode"), it.str("translatedMessage")) }
      }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
