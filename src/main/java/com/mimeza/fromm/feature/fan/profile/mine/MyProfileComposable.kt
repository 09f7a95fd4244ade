/*
 * Renders the profile start destination. It passes the shared view model, the media picker and the
 * fixed editMode flag to MyProfileScreen, and routes the screen's effects through a
 * MyProfileEffectHandler built from the link launcher and the nav controller.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.mimeza.fromm.core.platform.media.MediaPicker
import com.mimeza.fromm.feature.fan.profile.mine.screen.launch.MyProfileScreen
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel
import com.mimeza.fromm.fan.ExternalLinkLauncher

/**
 * A composable function type with an AnimatedContentScope receiver takes that scope as its first
 * argument, which is why invoke lists it as an ordinary parameter.
 */
internal class MyProfileComposable(
    private val myProfileViewModel: MyProfileViewModel,
    private val mediaPicker: MediaPicker,
    private val editMode: Boolean,
    private val appFeature: ExternalLinkLauncher,
    private val navController: NavController
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ): Unit = MyProfileScreen(
        myProfileViewModel = myProfileViewModel,
        mediaPicker = mediaPicker,
        editMode = editMode,
        effectHandler = MyProfileEffectHandler(appFeature, navController)
    )
}
