/*
 * Plain value pair of a country name and its code.
 */
package app.model

data class Country(
    val name: String,
    val code: String
)
