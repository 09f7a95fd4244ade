package com.mimeza.fromm.domain.fan.usecases

/**
 * Sealed with one case, so a new case breaks existing exhaustive whens until handled.
 */
sealed class UserException: Exception(){
    //유저관련한 예외처리
    data object ActivePurchasesExist: UserException() //활성화(구독중)인 상태가있을경우 생성

}
