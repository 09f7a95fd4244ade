/*
 * Wraps an artist id as a use-case parameter whose toString labels it Param.
 */
package com.mimeza.fromm.domain.fan.usecases.arti

data class ArtiIdParam(
    val artistId: String,
) {
    override fun toString(): String = "Param(id=$artistId)"
}
