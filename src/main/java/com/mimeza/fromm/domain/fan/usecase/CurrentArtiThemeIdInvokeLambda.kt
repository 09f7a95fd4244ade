/*
 * Reads the theme id from the repository and emits it, wrapped in ArtiThemeIdValue, to the given
 * collector.
 */
package com.mimeza.fromm.domain.fan.usecase

import com.mimeza.fromm.data.fan.repository.DataStoreRepository
import com.mimeza.fromm.data.fan.repository.DataStoreRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentArtiThemeIdInvokeLambda constructor(private val repository: DataStoreRepository){
    suspend operator fun invoke(collector: FlowCollector<ArtiThemeIdValue?>) {
        // The repository must be a DataStoreRepositoryImpl; any other implementation makes the
        // cast throw ClassCastException.
        collector.emit(ArtiThemeIdValue((repository as DataStoreRepositoryImpl).getArtiThemeId()))
    }
}
