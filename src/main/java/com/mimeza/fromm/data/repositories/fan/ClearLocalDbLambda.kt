/*
 * Clears the local fan database by calling the data source's clear from a suspending invoke.
 */
package com.mimeza.fromm.data.repositories.fan

import com.mimeza.fromm.data.datasource.db.source.FanDbDataSource

/**
 * 로컬 db를 삭제하는 함수.
 * */
internal class ClearLocalDbLambda(
    private val fanDbDataSource: FanDbDataSource
) {

    suspend operator fun invoke() {
        // Returns only after clear completes, so callers must run this inside a coroutine.
        fanDbDataSource.clear()
    }
}
