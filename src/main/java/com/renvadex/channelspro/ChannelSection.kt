/*
 * Pairs one group name with the channels that share it.
 */
package com.renvadex.channelspro

data class ChannelSection(
    val group: String,
    val channels: List<Channel>
)
