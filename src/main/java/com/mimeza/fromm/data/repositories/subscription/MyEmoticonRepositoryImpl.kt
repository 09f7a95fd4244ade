package com.mimeza.fromm.data.repositories.subscription

class MyEmoticonRepositoryImpl {
    suspend fun getMyEmoticonPacks() {
        TODO()
    }

    suspend fun activateEmoticonAutoRenewal(id: String) {
        TODO()
    }

    suspend fun checkEmoticonAutoRenewal(id: String) {
        TODO()
    }
}
