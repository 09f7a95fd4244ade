package com.mimeza.fromm.data.datasource.db.dao.fan

import androidx.room.Dao
import com.mimeza.fromm.data.datasource.db.dao.arti.ArtiEmoticonDao

/**
 * Emoticon tables of FanAppDatabase, the fan counterpart of ArtiEmoticonDao: the same tables and
 * queries, so it declares them through ArtiEmoticonDao.
 */
@Dao
interface FanEmoticonDao : ArtiEmoticonDao
