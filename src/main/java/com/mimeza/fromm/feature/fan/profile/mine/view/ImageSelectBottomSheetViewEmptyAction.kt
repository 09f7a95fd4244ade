/*
 * A click action that does nothing: invoke has an empty body and returns Unit.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

private class ImageSelectBottomSheetViewEmptyAction: () -> Unit {
    override fun invoke() { }
}
