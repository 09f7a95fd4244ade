package model

/** An artist of the older star search (fan/ui/star/search): its picture, name, search keywords and place in the list. */
data class StarItem(
    val id: String,
    val name: String,
    val imageUrl: String,
    val keywords: List<String>,
    val order: Int,
)
