package com.mimeza.fromm.core.architecture.mvi

/**
 * Runs steps in order until one returns true (its failure); a step that returns anything else lets
 * the next one run.
 */
class TaskChain {
    private var failed = false

    suspend fun start(step: suspend () -> Any?): TaskChain = then(step)

    suspend fun then(step: suspend () -> Any?): TaskChain {
        if (!failed) failed = step() == true
        return this
    }
}
