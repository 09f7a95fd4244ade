/*
 * Runs suspend steps in order under a shared status. chainNext runs only after a Completed step,
 * and chainFail runs only while the status is still Idle. Once a condition fails, the status
 * becomes Stopped and every later step is skipped. For example, Chain().chainFail{a}.chainNext{b}
 * runs both steps.
 */
package com.mimeza.fromm.core.architecture.mvi

import com.mimeza.fromm.core.architecture.ChainResult
import com.mimeza.fromm.core.architecture.Completed
import com.mimeza.fromm.core.architecture.Failed as Stopped
import com.mimeza.fromm.core.architecture.Pending as Idle

class Chain {
    private var status: ChainResult<*> = Idle

    suspend fun chainNext(next: suspend () -> Unit) = performChaining(next) { it is Completed }
    suspend fun chainFail(next: suspend () -> Unit) = performChaining(next) { it is Idle }

    private suspend fun performChaining(next: suspend () -> Unit, runCondition: (ChainResult<*>) -> Boolean): Chain {
        if (status is Stopped) return this
        if (!runCondition(status)) {
            status = Stopped
            return this
        }
        // If next throws, the status is left unchanged and the exception propagates to the caller.
        status = Completed(next())
        return this
    }
}
