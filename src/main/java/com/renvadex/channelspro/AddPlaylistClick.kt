/*
 * Click handler that builds a Playlist from the title and URL text states, passes it to the view
 * model, then closes the dialog.
 */
package com.renvadex.channelspro

import androidx.compose.runtime.MutableState

class AddPlaylistClick(
    private val viewModel: PlaylistViewModel,
    private val titleTextFieldState: MutableState<String>,
    private val urlTextFieldState: MutableState<String>,
    private val showDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // An empty title falls back to "playlist"
        viewModel.addPlaylist(Playlist(if (titleTextFieldState.value.isNotEmpty()) titleTextFieldState.value else "playlist", urlTextFieldState.value))
        // The dialog closes only after the playlist has been handed over.
        showDialog.value = false
    }
}
