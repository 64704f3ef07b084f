/*
 * Failure the video player reports when the data holds no URL.
 */
package com.renvadex.channelspro

sealed class VideoPlayerError(message: String) : Exception(message) {
    object NoUrlFound : VideoPlayerError("No URL found in the data.")
}
