/*
 * Holds a playlist's title and URL; as a data class, equality compares both.
 */
package com.renvadex.channelspro

data class Playlist(
    val title: String,
    val url: String
)
