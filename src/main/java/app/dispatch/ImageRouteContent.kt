/*
 * Turns an image route's back stack entry into ImageViewerArgs and remembers a navigate-up
 * callback and a dismiss callback in the composer inside one replace group. It then renders
 * imageLoader.Content with them. Each callback is rebuilt only when its captured value changes or
 * its slot is still empty, so recompositions reuse the same instances.
 */
package app.dispatch

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.compose.ComposeGroups
import app.image.ImageViewer
import app.ui3.ForwardingCallback
import app.viewer.ImageViewerArgs
import h2.y_2

class ImageRouteContent(
    private val imageLoader: ImageViewer,
    private val navController: y_2,
    private val onBack: (Any?) -> Unit,
    private val kind: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        nav: NavBackStackEntry,
        composer: Composer,
        ignored: Int,
    ) {
        // The fallbacks cover only a missing bundle; with a bundle present, Bundle.getBoolean
        // reads an absent key as false.
        val bundle = nav.arguments
        val args = ImageViewerArgs(
            url = bundle?.getString("url").orEmpty(),
            downloadable = bundle?.getBoolean("downloadable") ?: true,
            background = bundle?.getBoolean("background") ?: false,
        )
        // The kind selects the group keys and the callback variants.
        composer.startReplaceGroup(
            if (kind == 0) -96335277 else 153841625,
        )
        val controller = navController
        // The changed check and the rememberedValue read must run in this order on every
        // composition so the slot positions stay aligned.
        val controllerChanged = composer.changedInstance(controller)
        val onNavigateUp = composer.rememberedValue().let {
            if (controllerChanged || it === Composer.Empty) {
                NavActionCallback(controller, kind).also { composer.updateRememberedValue(it) }
            } else {
                it
            }
        } as () -> Any
        val callback = onBack
        val callbackChanged = ComposeGroups.nextGroupChanged(
            composer,
            false,
            if (kind == 0) -96333200 else 153843702,
            callback,
        )
        val onDismiss = composer.rememberedValue().let {
            if (callbackChanged || it === Composer.Empty) {
                // For kind 0 the dismiss callback uses variant 1 while the navigate-up callback
                // uses variant 0.
                ForwardingCallback(callback, kind + 1).also { composer.updateRememberedValue(it) }
            } else {
                it
            }
        } as (Any?) -> Unit
        composer.endReplaceGroup()
        imageLoader.Content(
            args = args,
            onNavigateUp = onNavigateUp,
            onDismiss = onDismiss,
            composer = composer,
        )
    }
}
