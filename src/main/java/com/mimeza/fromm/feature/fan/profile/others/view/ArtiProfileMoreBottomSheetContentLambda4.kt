/*
 * Exposes one shared Function0 through INSTANCE; its invoke returns without doing anything.
 */
package com.mimeza.fromm.feature.fan.profile.others.view

// Default no-op callback.
internal class ArtiProfileMoreBottomSheetContentLambda4 : Function0<Unit> {
    companion object {
        val INSTANCE = ArtiProfileMoreBottomSheetContentLambda4()
    }
    override fun invoke() {}
}
