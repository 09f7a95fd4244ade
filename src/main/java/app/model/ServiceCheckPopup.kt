/*
 * Immutable value holding a popup's title and content text.
 */
package app.model

data class ServiceCheckPopup(
    val title: String,
    val content: String
)
