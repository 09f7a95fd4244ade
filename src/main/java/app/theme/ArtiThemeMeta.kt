/*
 * Describes a theme's identity and who may use it, through the group-only, best-friend-only,
 * for-sale and enabled flags, a minimum version string, a store URL and an untyped list of group
 * ids.
 */
package app.theme

data class ArtiThemeMeta(
    val id : String,
    val adminName : String,
    val name : String,
    val groupOnly : Boolean,
    val bestFriendOnly : Boolean,
    val forSale : Boolean,
    val minVersion : String,
    val enabled : Boolean,
    val iconId : String,
    val storeUrl : String,
    val groupIds: List<*>
)
