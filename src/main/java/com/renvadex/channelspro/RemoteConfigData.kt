/*
 * One element of the remote playlistConfigurations JSON array, mapped by Gson.
 */
package com.renvadex.channelspro

data class RemoteConfigData(
    val newPlaylist: String,
    val playlistsToReplace: List<String>
)
