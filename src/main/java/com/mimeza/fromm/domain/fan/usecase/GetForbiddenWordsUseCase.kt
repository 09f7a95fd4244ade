/*
 * Declares no behavior; it only nests a Type enum with SETTING and CHAT values.
 */
package com.mimeza.fromm.domain.fan.usecase

class GetForbiddenWordsUseCase {
    enum class Type {
        SETTING, CHAT
    }

}
