/*
 * Asks the account repository to withdraw the account for a channel id when collected. It reduces
 * the result to one value: the failure's exception, or null on success.
 */
package com.mimeza.fromm.domain.fanlegacy.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class WithdrawalAccountUseCase @Inject constructor(
    private val accountRepository: IAccountRepository,
) {
    /**
     * Callers test for null to detect success; any non-null emission is the exception from a
     * failed call.
     */
    operator fun invoke(fantooChannelId: String): Flow<Any?> = flow {
        val result = accountRepository.withdrawalAccount(fantooChannelId)
        emit(result)
    }.map { result ->
        when (result) {
            is AppResult.Fail -> result.exception
            is AppResult.Success -> null
        }
    }
}
