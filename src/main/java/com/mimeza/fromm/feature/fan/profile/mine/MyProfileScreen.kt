/*
 * Hosts the fan's own profile and its field editors in one navigation graph, all sharing a single
 * MyProfileViewModel. The profile destination turns taps into route strings. Each editor route
 * here receives those strings and works on the same view model, so edits stay there when the
 * editor pops back. Only the image route types its arguments; the editor routes read their query
 * values as given. The route patterns must stay in step with the strings MyProfileContent builds.
 */
package com.mimeza.fromm.feature.fan.profile.mine

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.mimeza.fromm.core.platform.media.MediaPickerController
import com.mimeza.fromm.fan.ExternalLinkLauncher
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel
import com.mimeza.fromm.feature.mediadetail.MediaDetailFeatureImpl

/**
 * NavHost at "myprofile" over the activity's MyProfileViewModel, with the nickname, status,
 * phone, birthday, country and gender editors' and the image viewer's routes as MyProfileNavGraph
 * registers them.
 */
@Composable
internal fun MyProfileScreen(
    appFeature: ExternalLinkLauncher,
    activityRef: MediaPickerController,
    editMode: Boolean,
    mediaDetailFeature: MediaDetailFeatureImpl,
) {
    // Obtained outside the NavHost, so it is scoped to the enclosing owner rather than to a back
    // stack entry, and every destination below gets the same instance.
    val viewModel = viewModel<MyProfileViewModel>()
    val navController = rememberNavController()
    // The start destination string must equal the first route exactly, or the graph has no start.
    NavHost(navController, startDestination = "myprofile") {
        // onNavigate passes raw route strings straight to the controller; a lost session restarts
        // the app.
        composable("myprofile") { MyProfileContent(viewModel, editMode, { navController.navigate(it) }, appFeature::restartApp) }
        // As MyProfileNavGraph declares it: only this route types its arguments.
        composable(
            route = "image?url={url}&downloadable={downloadable}&background={background}",
            arguments = listOf(
                navArgument(name = "url", builder = UrlArgument),
                navArgument(name = "downloadable", builder = DownloadableArgument),
                navArgument(name = "background", builder = BackgroundArgument)
            ),
            enterTransition = ImageEnterTransition,
            exitTransition = ImageExitTransition,
            content = { ImageComposable(mediaDetailFeature, navController)(this, it) }
        )
        // Gets the nick, encoded twice by MyProfileContent; the editor gets the shared view model
        // to hand its result back.
        composable(
            route = "editnick?nick={nick}",
            enterTransition = EditNickEnterTransition,
            exitTransition = EditNickExitTransition,
            content = { EditNickComposable(viewModel, navController)(this, it) }
        )
        // Gets the status message, encoded twice.
        composable(
            route = "editstatus?status={status}",
            enterTransition = EditStatusEnterTransition,
            exitTransition = EditStatusExitTransition,
            content = { EditStatusComposable(viewModel, navController)(this, it) }
        )
        // The birthday arrives as yyyy-MM-dd or as an empty value.
        composable(
            route = "editbirthday?birthday={birthday}",
            enterTransition = EditBirthdayEnterTransition,
            exitTransition = EditBirthdayExitTransition,
            content = { EditBirthdayComposable(viewModel, navController)(this, it) }
        )
        // The country code arrives as given, or empty when none is set.
        composable(
            route = "editcountry?country={country}",
            enterTransition = EditCountryEnterTransition,
            exitTransition = EditCountryExitTransition,
            content = { EditCountryComposable(viewModel, navController)(this, it) }
        )
        // Every EditPhoneEffect navigation sets all three of these keys.
        composable(
            route = "editphone?phone={phone}&phoneCountryCode={phoneCountryCode}&phoneCountryCodeNumber={phoneCountryCodeNumber}",
            enterTransition = EditPhoneEnterTransition,
            exitTransition = EditPhoneExitTransition,
            content = { EditPhoneComposable(viewModel, navController)(this, it) }
        )
        // The gender arrives as its enum ordinal written as text.
        composable(
            route = "editgender?gender={gender}",
            enterTransition = EditGenderEnterTransition,
            exitTransition = EditGenderExitTransition,
            content = { EditGenderComposable(viewModel, navController)(this, it) }
        )
    }
}
