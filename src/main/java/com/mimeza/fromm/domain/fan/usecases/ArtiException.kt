/*
 * Sealed singleton errors for favorite, slot, lookup and friendship rules; as data objects, each
 * has one instance, so a when over them needs no else.
 */
package com.mimeza.fromm.domain.fan.usecases

sealed class ArtiException : Exception() {

    data object NotFavorite : ArtiException()

    data object NotEnoughSlot : ArtiException()

    data object AlreadyFavorite : ArtiException()

    data object ArtiNotFound : ArtiException()

    data object NotBestFriend : ArtiException()

    data object NotFriend : ArtiException()

    data object AlreadyFriend : ArtiException()

    data object AlreadyRevoked : ArtiException()
}
