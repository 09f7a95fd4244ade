/*
 * Describes an emoticon pack's names, icons and optional store link, with nested enums for its
 * pricing type and its purchase or download state.
 */
package app.chat.model

data class EmoticonPack(
    val id: String,
    val titleName: String,
    val artiName: String,
    val nameAdmin: String,
    val type: Type,
    val thumbnailUrl: String,
    val tabIconUrl: String,
    val storeUrl: String?,
    val purchaseState: PurchaseState,
) {
    enum class Type { FREE, PURCHASE_COMMON, PURCHASE_GROUP }

    enum class PurchaseState { NEED_PURCHASE, DOWNLOADABLE, DOWNLOADED }
}
