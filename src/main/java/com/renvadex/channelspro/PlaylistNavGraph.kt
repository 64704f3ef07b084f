/*
 * Registers four composable destinations on the NavGraphBuilder. All of them share one
 * PlaylistViewModel, and MainActivity supplies its banner view and interstitial ad. The
 * channelDetail destination reads selectedChannel, which the detail screen sets through
 * selectChannel.
 */
package com.renvadex.channelspro

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * The app's routes. A playlist is looked up by its URL, which PlaylistOverviewContent sends encoded.
 */
fun NavGraphBuilder.PlaylistNavGraph(
    navController: NavController,
    viewModelDelegate: Lazy<PlaylistViewModel>,
    activity: MainActivity
) {
    val viewModel by viewModelDelegate
    composable("PlaylistOverview") {
        PlaylistOverviewScreen(viewModel, navController)
    }
    // A missing url argument becomes an empty string. If getPlaylist returns null for it, the
    // destination stays blank.
    composable("PlaylistDetail/{url}") { entry ->
        viewModel.getPlaylist(entry.arguments?.getString("url").orEmpty())?.let { playlist ->
            PlaylistDetailScreen(playlist, navController, activity.adView, viewModel::selectChannel)
        }
    }
    composable("channelDetail") {
        viewModel.selectedChannel?.let { channel ->
            ChannelDetailScreen(channel, navController, activity.interstitialAd)
        }
    }
    composable("settings") {
        SettingsScreen(navController)
    }
}
