/*
 * Deletes the fan's account and turns the outcome into a result: active purchases give NotAllowed,
 * any other exception gives Failed.
 */
package com.mimeza.fromm.domain.fan.usecases.user

import com.mimeza.fromm.domain.fan.exceptions.UserException
import kotlinx.coroutines.CancellationException
import repository.FanRepository

sealed interface WithdrawResult {
    data object Success : WithdrawResult

    /** A running subscription blocks the withdrawal. */
    data object NotAllowed : WithdrawResult

    data object Failed : WithdrawResult
}

/** Deletes the fan's account on the server. */
class WithdrawUseCase(private val fanRepository: FanRepository) {
    suspend fun execute(): WithdrawResult = try {
        fanRepository.withdrawalAccount()
        WithdrawResult.Success
    } catch (e: UserException.ActivePurchasesExist) {
        WithdrawResult.NotAllowed
    } catch (e: CancellationException) {
        // This must come before the Exception catch, which would otherwise swallow cancellation
        // and report Failed.
        throw e
    } catch (e: Exception) {
        WithdrawResult.Failed
    }
}
