/*
 * Holds the group sections produced by parsing a fetched playlist.
 */
package com.renvadex.channelspro

data class PlaylistResult(
    val sections: List<ChannelSection>
)
