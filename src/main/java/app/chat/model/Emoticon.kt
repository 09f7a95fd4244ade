/*
 * Groups an emoticon pack with the items it contains.
 */
package app.chat.model

data class Emoticon(
    val pack: EmoticonPack,
    val items: List<EmoticonItem>,
)
