// Stand-in: navigation-ui's AppBarConfiguration (androidx.navigation:navigation-ui is not served):
// the graph's start destination is the top-level destination of the app bar.
package androidx.navigation.ui

import androidx.navigation.NavGraph

class AppBarConfiguration(navGraph: NavGraph) {
    val topLevelDestinations: Set<Int> = setOf(navGraph.startDestinationId)
}
