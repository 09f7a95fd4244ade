package com.mimeza.fromm.domain.fan.usecases.arti

import com.mimeza.fromm.domain.fan.exceptions.CommonException
import repository.FanRepository

/** A profile text to check before it is taken: [field] names it ("nickname", "statusMessage"), [value] is the text. */
data class EditStatusParam(val field: String, val value: String)

/** What the server said of a profile text. */
sealed interface EditStatusResult

/** The server refused the text; [forbiddenWord] is the first word it named for the field. */
data class EditStatusSuccess(val forbiddenWord: String) : EditStatusResult

/** The server found nothing forbidden: the text may be taken. */
data object EditStatusFailure : EditStatusResult

/**
 * Checks a profile text against the operator's forbidden words (FanRepository.checkForbiddenWords).
 * Any other failure is thrown to the caller.
 */
class EditStatusUseCase(private val repository: FanRepository) {
    suspend fun execute(param: EditStatusParam): EditStatusResult = try {
        repository.checkForbiddenWords(param.field, param.value)
        EditStatusFailure
    } catch (e: CommonException.ForbiddenContent) {
        EditStatusSuccess(e.words[param.field]?.firstOrNull().orEmpty())
    }
}
