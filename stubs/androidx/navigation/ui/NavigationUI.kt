// Stand-in: the pieces of navigation-ui's NavigationUI (androidx.navigation:navigation-ui is not
// served) that a bottom navigation bar needs: selecting a menu item navigates to the destination
// of the same id, and each destination change checks the item of the shown destination.
package androidx.navigation.ui

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

object NavigationUI {

    /**
     * Navigates to the destination of [item]'s id, popping back to the graph's start destination
     * (saving and restoring the tabs' states). Returns whether the navigation took place.
     */
    @JvmStatic
    fun onNavDestinationSelected(item: MenuItem, navController: NavController): Boolean {
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)
            .setPopUpTo(navController.graph.findStartDestination().id, inclusive = false, saveState = true)
            .build()
        return try {
            navController.navigate(item.itemId, null, options)
            navController.currentDestination?.matchDestination(item.itemId) == true
        } catch (e: IllegalArgumentException) {
            // The item names no destination of the graph.
            false
        }
    }

    @JvmStatic
    fun setupWithNavController(navigationBarView: NavigationBarView, navController: NavController) {
        navigationBarView.setOnItemSelectedListener { item -> onNavDestinationSelected(item, navController) }
        val viewRef = WeakReference(navigationBarView)
        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: android.os.Bundle?) {
                val view = viewRef.get()
                if (view == null) {
                    controller.removeOnDestinationChangedListener(this)
                    return
                }
                val menu = view.menu
                for (i in 0 until menu.size()) {
                    val item = menu.getItem(i)
                    if (destination.matchDestination(item.itemId)) item.isChecked = true
                }
            }
        })
    }

    private fun NavDestination.matchDestination(destId: Int): Boolean = hierarchy.any { it.id == destId }
}

/** navigation-ui-ktx's extension: [NavigationUI.setupWithNavController] for this bar. */
fun NavigationBarView.setupWithNavController(navController: NavController) =
    NavigationUI.setupWithNavController(this, navController)
