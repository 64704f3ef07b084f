/*
 * Lists the view model's playlists in a scrolling column, or shows a "No playlists" line when the
 * list is empty. Tapping an item navigates to a detail route that carries the playlist URL in
 * encoded form. The composable re-reads the observed LiveData on every recomposition, so additions
 * made through the view model show up without any manual refresh.
 */
package com.renvadex.channelspro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class PlaylistOverviewContent(
    private val viewModel: PlaylistViewModel,
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        // The empty-list initial value covers the time before the LiveData first emits, so "No
        // playlists" shows until data arrives.
        val playlists: State<List<Playlist>> = viewModel.playlists.observeAsState(emptyList())
        LazyColumn(
            modifier = Modifier
                .background(MaterialTheme.colors.background)
                .padding(horizontal = 12.dp)
                .padding(top = 12.dp)
        ) {
            // A single placeholder item is used instead of an empty column, so the screen is never
            // blank.
            if (playlists.value.isEmpty()) {
                item(content = { Text("No playlists") })
            } else {
                items(playlists.value) { playlist: Playlist ->
                    PlaylistItem(playlist, viewModel) { pl: Playlist ->
                        val encodedUrl: String = URLEncoder.encode(pl.url, StandardCharsets.UTF_8.toString())
                        navController.navigate("PlaylistDetail/$encodedUrl")
                    }
                    // Each item, including the last, is followed by 12dp of spacing.
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
    }
}
