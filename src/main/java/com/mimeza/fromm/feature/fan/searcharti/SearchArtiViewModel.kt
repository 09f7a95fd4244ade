package com.mimeza.fromm.feature.fan.searcharti

import com.mimeza.fromm.domain.fan.exceptions.AppException
import com.mimeza.fromm.domain.fan.usecases.arti.GetSearchArtisUseCase
import com.microsoft.clarity.fn.o
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SearchArtiViewModel @Inject constructor(
    @JvmField
    val searchArtisUseCase: GetSearchArtisUseCase
) : com.microsoft.clarity.ah.b(o(emptyList(), true)) {

    /**
     * Exceptions from the use case are not caught here and reach the caller.
     */
    suspend fun loadSearchArtis() {
        f(com.microsoft.clarity.fn.m(searchArtisUseCase.execute().a_2))
    }

    // Only authorization failures are reported to the screen.
    override suspend fun h(throwable: Throwable) {
        if (throwable is AppException.AuthorizationFailed) {
            e(com.microsoft.clarity.fn.h)
        }
    }
}
