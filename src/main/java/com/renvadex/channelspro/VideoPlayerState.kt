/*
 * Player states: loading, a playable URL, or a failure carrying its cause.
 */
package com.renvadex.channelspro

sealed class VideoPlayerState {
    data object Loading : VideoPlayerState()
    data class Available(val url: String) : VideoPlayerState()
    data class Error(val error: Throwable) : VideoPlayerState()
}
