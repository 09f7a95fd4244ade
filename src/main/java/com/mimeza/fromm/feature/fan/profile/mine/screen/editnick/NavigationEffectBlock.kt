/*
 * Wraps the plain navigation callback as a suspending function so EditNickEffectLifecycleBlock can
 * collect effects into it.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editnick

internal class NavigationEffectBlock(private val navigation: (EditNickEffect.Navigation) -> Unit) :
    suspend (EditNickEffect.Navigation) -> Unit {
    override suspend fun invoke(p1: EditNickEffect.Navigation) {
        return navigation(p1)
    }
}
