/*
 * Stores the recommend-star visibility flag in the preferences DataStore under
 * KEY_WILL_SHOW_RECOMMEND_STAR.
 */
package com.mimeza.fromm.domain.fan.usecase

import androidx.datastore.preferences.core.edit
import com.mimeza.fromm.data.fan.repository.DataStoreRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The write runs only when the flow is collected, and the flow then completes without emitting.
 */
operator fun SetWillShowRecommendStarUseCase.invoke(args: Boolean): Flow<Unit> = flow {
    (dataStoreRepository as DataStoreRepositoryImpl).dataStore.edit { preferences ->
        preferences[DataStoreRepositoryImpl.KEY_WILL_SHOW_RECOMMEND_STAR] = args
    }
}
