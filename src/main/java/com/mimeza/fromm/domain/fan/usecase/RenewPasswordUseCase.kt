package com.mimeza.fromm.domain.fan.usecase

/**
 * 팬의 기존 비밀번호를 수정하는 유즈케이스
 **/
class RenewPasswordUseCase {

}
