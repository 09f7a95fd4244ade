/*
 * Registers the profile destinations on a NavGraphBuilder. These are the profile screen, six field
 * editors and an image viewer. Every editor receives the same MyProfileViewModel and
 * NavController, so each edit is sent back to the profile's view model before the editor pops.
 * Routes are matched against the strings built by MyProfileEffectHandler. Only the image route
 * declares typed arguments; the editors read theirs as strings.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.mimeza.fromm.core.platform.media.MediaPicker
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.mediadetail.MediaDetailFeatureImpl
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * All constructor values are captured once and shared by the content objects built in invoke, so
 * the graph holds a single view model for all destinations.
 */
internal class MyProfileNavGraph(
    private val myProfileViewModel: MyProfileViewModel,
    private val mediaPicker: MediaPicker,
    private val editMode: Boolean,
    private val appFeature: ExternalLinkLauncher,
    private val navController: NavController,
    private val mediaDetailFeature: MediaDetailFeatureImpl
) : (NavGraphBuilder) -> Unit {
    /**
     * Each call adds every destination again, so it is meant to run once per NavHost graph
     * construction.
     */
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // No transitions are given here, so the profile screen uses the defaults of the enclosing
        // NavHost.
        navGraphBuilder.composable(
            route = "myprofile",
            content = MyProfileComposable(myProfileViewModel, mediaPicker, editMode, appFeature, navController)
        )
        // The nick placeholder must stay named nick because EditNickComposable reads that key.
        navGraphBuilder.composable(
            route = "editnick?nick={nick}",
            enterTransition = EditNickEnterTransition,
            exitTransition = EditNickExitTransition,
            content = EditNickComposable(myProfileViewModel, navController)
        )
        // The status value arrives double-encoded and is decoded a final time inside
        // EditStatusComposable.
        navGraphBuilder.composable(
            route = "editstatus?status={status}",
            enterTransition = EditStatusEnterTransition,
            exitTransition = EditStatusExitTransition,
            content = EditStatusComposable(myProfileViewModel, navController)
        )
        // The route has three query placeholders, and each is read back by name in
        // EditPhoneComposable.
        navGraphBuilder.composable(
            route = "editphone?phone={phone}&phoneCountryCode={phoneCountryCode}&phoneCountryCodeNumber={phoneCountryCodeNumber}",
            enterTransition = EditPhoneEnterTransition,
            exitTransition = EditPhoneExitTransition,
            content = EditPhoneComposable(myProfileViewModel, navController)
        )
        // The country argument is untyped, so it is delivered as the encoded string that
        // MyProfileEffectHandler appended.
        navGraphBuilder.composable(
            route = "editcountry?country={country}",
            enterTransition = EditCountryEnterTransition,
            exitTransition = EditCountryExitTransition,
            content = EditCountryComposable(myProfileViewModel, navController)
        )
        // The gender placeholder receives an enum ordinal as text, which EditGenderComposable
        // converts with toInt.
        navGraphBuilder.composable(
            route = "editgender?gender={gender}",
            enterTransition = EditGenderEnterTransition,
            exitTransition = EditGenderExitTransition,
            content = EditGenderComposable(myProfileViewModel, navController)
        )
        // The birthday is passed through as a string; the format is whatever the profile effect
        // supplied.
        navGraphBuilder.composable(
            route = "editbirthday?birthday={birthday}",
            enterTransition = EditBirthdayEnterTransition,
            exitTransition = EditBirthdayExitTransition,
            content = EditBirthdayComposable(myProfileViewModel, navController)
        )
        // The pattern contains no percent escapes or plus signs, so decoding leaves it unchanged.
        // The declared arguments give url a string type and the two flags Boolean types, so text
        // such as false becomes a real Boolean in the bundle.
        navGraphBuilder.composable(
            route = URLDecoder.decode(
                "image?url={url}&downloadable={downloadable}&background={background}",
                StandardCharsets.UTF_8.toString()
            ),
            arguments = listOf(
                navArgument(name = "url", builder = UrlArgument),
                navArgument(name = "downloadable", builder = DownloadableArgument),
                navArgument(name = "background", builder = BackgroundArgument)
            ),
            enterTransition = ImageEnterTransition,
            exitTransition = ImageExitTransition,
            content = ImageComposable(mediaDetailFeature, navController)
        )
    }
}
