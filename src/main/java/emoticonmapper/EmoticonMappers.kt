/*
 * Converts stored and network emoticon records into the chat model's items and packs. Both item
 * mappers pass fields in the same order, differing only in whether image and thumbnail are file
 * names or URLs. The pack mapper resolves the type code first and returns before building anything
 * if the code is unknown.
 */
package emoticonmapper

import app.chat.model.EmoticonItem
import app.chat.model.EmoticonPack
import com.mimeza.fromm.data.datasource.db.entity.common.EmoticonItemEntity
import com.mimeza.fromm.data.datasource.network.model.EmoticonItemDataModel
import com.mimeza.fromm.data.datasource.network.model.EmoticonPackDataModel

/** A downloaded item: its image and thumbnail are the stored file names. */
fun EmoticonItemEntity.toEmoticonItem(): EmoticonItem =
    EmoticonItem(id, packId, imageFileName, thumbnailFileName, isAnimated, displayOrder)

fun EmoticonItemDataModel.toEmoticonItem(): EmoticonItem =
    EmoticonItem(id, packId, imageUrl, thumbnailUrl, isAnimated, displayOrder)

/** Null for an emoticon type the app doesn't know. */
fun EmoticonPackDataModel.toEmoticonPack(isDownloaded: Boolean): EmoticonPack? {
    val type = when (emoticonType) {
        EmoticonPackDataModel.TYPE_FREE -> EmoticonPack.Type.FREE
        EmoticonPackDataModel.TYPE_PURCHASE_COMMON -> EmoticonPack.Type.PURCHASE_COMMON
        EmoticonPackDataModel.TYPE_PURCHASE_GROUP -> EmoticonPack.Type.PURCHASE_GROUP
        else -> return null
    }
    // Only non-blank artist names are joined, so ["A", " ", "B"] gives "A, B".
    return EmoticonPack(
        id = id,
        titleName = titleNameOverseas.value,
        artiName = artiNamesOverseas.map { it.value }.filter { it.isNotBlank() }.joinToString(", "),
        nameAdmin = nameAdmin,
        type = type,
        thumbnailUrl = thumbnailUrl,
        tabIconUrl = tabIconUrl,
        storeUrl = storeUrl,
        purchaseState = when {
            // A local download takes precedence over isDownloadable, so a downloaded pack is never
            // marked as only downloadable.
            isDownloaded -> EmoticonPack.PurchaseState.DOWNLOADED
            isDownloadable -> EmoticonPack.PurchaseState.DOWNLOADABLE
            else -> EmoticonPack.PurchaseState.NEED_PURCHASE
        },
    )
}
