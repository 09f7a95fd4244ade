package com.mimeza.fromm.domain.fan.usecases

/**
 * Sealed, so a when over these cases is exhaustive without an else branch.
 */
sealed class ChatException: Exception(){
    //Chat 채널 Count 초과
    data object ChatCountExceeded: ChatException()

    data object NotFound: ChatException()

    //연결 실패
    data object ConnectionFailed: ChatException()

    //금지된 단어 포함
    data class ForbiddenContent(val words: List<String>): ChatException()

    //길이 제한을 초과한 채팅메시지
    data object MessageTooLong: ChatException()
}
