package com.mimeza.fromm.domain.fanlegacy.usecase

import com.microsoft.clarity.ii.b2
import com.microsoft.clarity.jh.b
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SetIsAlarmPreviewedUseCase @Inject constructor(
    private val sharedPreferences: b
) {
    operator fun invoke(args: b2): Flow<Unit> = flow {
        // apply() updates memory now and persists later, so Unit may precede the disk write.
        sharedPreferences.a_2.edit().putBoolean("isPreviewed", args.a).apply()
        emit(Unit)
    }
}
