/*
 * Holds a navigation callback and forwards each navigation effect given to invoke straight to it.
 */
package com.mimeza.fromm.feature.fan.profile.mine.screen.editphone

class NavigationEffectRef(
    private val navigation: (EditPhoneEffect.Navigation) -> Unit,
) {
    operator fun invoke(effect: EditPhoneEffect.Navigation) {
        navigation(effect)
    }
}
