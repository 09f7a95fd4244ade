package com.mimeza.fromm.data.datasource.network.cache

/** The signed-in user's kind, as the server names it in the token answers' "level". */
enum class UserLevel {
    FAN,
    ARTI,
    MANAGER,
}
