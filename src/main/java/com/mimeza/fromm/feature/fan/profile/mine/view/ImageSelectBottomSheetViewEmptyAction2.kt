/*
 * Another no-op click action, with the same behaviour: invoke has an empty body.
 */
package com.mimeza.fromm.feature.fan.profile.mine.view

private class ImageSelectBottomSheetViewEmptyAction2: () -> Unit {
    override fun invoke() { }
}
