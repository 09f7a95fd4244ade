/*
 * A callable use case that holds a LiveDataSource and is invoked with
 * SaveFilterOnboardingShownArgs, declared to return Unit.
 */
package com.mimeza.fromm.domain.live.usecases

import repositories.LiveDataSource

class SaveFilterOnboardingShownUseCase(private val liveDataSource: LiveDataSource) {
    suspend operator fun invoke(args: SaveFilterOnboardingShownArgs): Unit = TODO("[Local Storage] Filter Onboarding")
}
