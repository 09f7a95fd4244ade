/*
 * Registers eight navigation destinations on a NavGraphBuilder: the profile root, six
 * profile-field editors and a full-screen image viewer. Each destination gets objects owned by the
 * caller, so one MyProfileViewModel instance is shared by the root screen and every editor, and
 * navController moves between them. The root and the editors report screen changes through
 * onRouteChange, while the image viewer reports through onResult. Transitions are set per
 * destination, and the root sets none.
 */
package com.mimeza.fromm.feature.fan.profile.route

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.dispatch.ImageRouteContent
import app.dispatch.MineNavRoute
import app.dispatch.ProfileFieldRoute
import chat.ChatSessionStore
import com.mimeza.fromm.core.platform.media.MediaPickerController
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel
import com.mimeza.fromm.fan.ExternalLinkLauncher
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import transitions.slideInHorizontalTransition
import transitions.slideOutHorizontalTransition

/**
 * 내 프로필 + 프로필 편집 nav graph.
 *
 * ## 역할
 * - `myprofile` 루트 진입과 각 편집 route, 이미지 뷰어 route 를 NavHost 에 등록한다.
 * - 편집 route 는 가로 슬라이드 전환을 사용한다.
 */
internal fun NavGraphBuilder.myProfileNavGraph(
    mineLauncher: MyProfileViewModel,
    mediaPicker: MediaPickerController,
    showEditOptionList: Boolean,
    fanRepository: ExternalLinkLauncher,
    navController: NavHostController,
    onRouteChange: (StackNav?) -> Unit,
    chatSession: ChatSessionStore,
    onResult: (Pair<String, String?>?) -> Unit,
) {
    // The root route takes no arguments and keeps the NavHost's default transitions.
    // showEditOptionList is a plain Boolean captured when this graph is built, so the screen sees
    // the value from that build.
    composable("myprofile") {
        MineNavRoute(
            mineLauncher = mineLauncher,
            mediaPicker = mediaPicker,
            showEditOptions = showEditOptionList,
            fanRepository = fanRepository,
            navController = navController,
            onScreenChange = onRouteChange,
        )
    }
    // The six editor destinations differ only in their route pattern and ProfileFieldKind. None of
    // their content lambdas reads the back-stack entry, so the field being edited is chosen by
    // kind alone, not by the query value. Adding a field means adding both a route and a matching
    // kind.
    composable(
        route = "editnick?nick={nick}",
        enterTransition = AnimatedContentTransitionScope<NavBackStackEntry>::slideInHorizontalTransition,
        exitTransition = AnimatedContentTransitionScope<NavBackStackEntry>::slideOutHorizontalTransition,
    ) {
        ProfileFieldRoute(
            mineLauncher = mineLauncher,
            navController = navController,
            onScreenChange = onRouteChange,
            kind = app.dispatch.ProfileFieldKind.Nickname,
        )
    }
    composable(
        route = "editstatus?status={status}",
        enterTransition = AnimatedContentTransitionScope<NavBackStackEntry>::slideInHorizontalTransition,
        exitTransition = AnimatedContentTransitionScope<NavBackStackEntry>::slideOutHorizontalTransition,
    ) {
        ProfileFieldRoute(
            mineLauncher = mineLauncher,
            navController = navController,
            onScreenChange = onRouteChange,
            kind = app.dispatch.ProfileFieldKind.Status,
        )
    }
    // The phone editor is the only editor with three query placeholders, joined by '&'. An example
    // is "editphone?phone=123&phoneCountryCode=AB&phoneCountryCodeNumber=1".
    composable(
        route = "editphone?phone={phone}&phoneCountryCode={phoneCountryCode}&phoneCountryCodeNumber={phoneCountryCodeNumber}",
        enterTransition = AnimatedContentTransitionScope<NavBackStackEntry>::slideInHorizontalTransition,
        exitTransition = AnimatedContentTransitionScope<NavBackStackEntry>::slideOutHorizontalTransition,
    ) {
        ProfileFieldRoute(
            mineLauncher = mineLauncher,
            navController = navController,
            onScreenChange = onRouteChange,
            kind = app.dispatch.ProfileFieldKind.Phone,
        )
    }
    composable(
        route = "editcountry?country={country}",
        enterTransition = AnimatedContentTransitionScope<NavBackStackEntry>::slideInHorizontalTransition,
        exitTransition = AnimatedContentTransitionScope<NavBackStackEntry>::slideOutHorizontalTransition,
    ) {
        ProfileFieldRoute(
            mineLauncher = mineLauncher,
            navController = navController,
            onScreenChange = onRouteChange,
            kind = app.dispatch.ProfileFieldKind.Country,
        )
    }
    composable(
        route = "editgender?gender={gender}",
        enterTransition = AnimatedContentTransitionScope<NavBackStackEntry>::slideInHorizontalTransition,
        exitTransition = AnimatedContentTransitionScope<NavBackStackEntry>::slideOutHorizontalTransition,
    ) {
        ProfileFieldRoute(
            mineLauncher = mineLauncher,
            navController = navController,
            onScreenChange = onRouteChange,
            kind = app.dispatch.ProfileFieldKind.Gender,
        )
    }
    composable(
        route = "editbirthday?birthday={birthday}",
        enterTransition = AnimatedContentTransitionScope<NavBackStackEntry>::slideInHorizontalTransition,
        exitTransition = AnimatedContentTransitionScope<NavBackStackEntry>::slideOutHorizontalTransition,
    ) {
        ProfileFieldRoute(
            mineLauncher = mineLauncher,
            navController = navController,
            onScreenChange = onRouteChange,
            kind = app.dispatch.ProfileFieldKind.Birthday,
        )
    }
    // The pattern holds no percent escapes and no '+' signs, so decoding returns it unchanged.
    // downloadable and background are declared BoolType, so a caller navigates with, for example,
    // "image?url=x&downloadable=true&background=false", and other text in those slots fails
    // Boolean parsing. A url containing '&' or '?' must be percent-encoded by the caller, or it
    // splits the query.
    composable(
        route =
            URLDecoder.decode(
                "image?url={url}&downloadable={downloadable}&background={background}",
                StandardCharsets.UTF_8.toString(),
            ),
        arguments =
            listOf(
                navArgument("url") { type = NavType.StringType },
                navArgument("downloadable") { type = NavType.BoolType },
                navArgument("background") { type = NavType.BoolType },
            ),
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
    ) {
        // Unlike the other destinations, the viewer gets chatSession and onResult instead of
        // mineLauncher and onRouteChange. It fades in and out rather than sliding horizontally.
        ImageRouteContent(
            chatSession = chatSession,
            navController = navController,
            onResult = onResult,
        )
    }
}
