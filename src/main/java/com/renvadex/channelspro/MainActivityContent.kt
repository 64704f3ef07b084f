/*
 * Builds the app's Compose UI: a themed navigation host that starts at the "PlaylistOverview"
 * route and takes its destinations from PlaylistNavGraph.
 */
package com.renvadex.channelspro

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.renvadex.channelspro.ui.theme.ChannelsProTheme

class MainActivityContent(
    private val viewModelDelegate: Lazy<PlaylistViewModel>,
    private val activity: MainActivity
) {
    @Composable
    operator fun invoke() {
        // Remembered so the same controller and back stack survive recomposition.
        val navController = rememberNavController()
        ChannelsProTheme {
            NavHost(
                navController = navController,
                startDestination = "PlaylistOverview"
            ) {
                // The view model is passed as a Lazy, so this code never creates it.
                PlaylistNavGraph(navController, viewModelDelegate, activity)
            }
        }
    }
}
