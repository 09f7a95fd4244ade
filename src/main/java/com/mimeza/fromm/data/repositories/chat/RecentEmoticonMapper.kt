/*
 * Converts each emitted list of stored emoticon entities into domain EmoticonItems, keeping order
 * and size, and forwards it downstream; an empty list is forwarded as empty.
 */
package com.mimeza.fromm.data.repositories.chat

import app.chat.model.EmoticonItem
import com.mimeza.fromm.data.datasource.db.entity.common.EmoticonItemEntity
import emoticonmapper.toEmoticonItem
import kotlinx.coroutines.flow.FlowCollector

/** Maps room entities to domain emoticon items. */
class RecentEmoticonMapper(
    private val upstream: FlowCollector<List<EmoticonItem>>,
) : FlowCollector<List<EmoticonItemEntity>> {
    override suspend fun emit(value: List<EmoticonItemEntity>) =
        upstream.emit(value.map { it.toEmoticonItem() })
}
