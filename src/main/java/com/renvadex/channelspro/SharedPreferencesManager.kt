/*
 * Stores every playlist as one Gson JSON list under the "playlists" key of a private preferences
 * file. Each write reads the whole list, changes it in memory and saves it back with apply.
 */
package com.renvadex.channelspro

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SharedPreferencesManager(context: Context) {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("PlaylistsPrefs", Context.MODE_PRIVATE)

    // Save a new playlist
    fun savePlaylist(playlist: Playlist) {
        val playlists = getPlaylists().toMutableList()
        // There is no duplicate check, so saving an equal playlist twice stores two entries.
        playlists.add(playlist)
        val editor = sharedPreferences.edit()
        val json = Gson().toJson(playlists)
        editor.putString("playlists", json)
        editor.apply()
    }

    // Get all saved playlists
    fun getPlaylists(): List<Playlist> {
        // When the key is missing, the default "[]" parses to an empty list.
        val json = sharedPreferences.getString("playlists", "[]")
        val type = object : TypeToken<List<Playlist>>() {}.type
        return Gson().fromJson(json, type)
    }

    // Delete a playlist
    fun deletePlaylist(playlist: Playlist) {
        val playlists = getPlaylists().toMutableList()
        // Removes only the first element equal to playlist; if none matches, the list is saved
        // unchanged.
        playlists.remove(playlist)
        val editor = sharedPreferences.edit()
        val json = Gson().toJson(playlists)
        editor.putString("playlists", json)
        editor.apply()
    }

    // Get a playlist by URL
    fun getPlaylistByUrl(url: String): Playlist? {
        return getPlaylists().find { it.url == url }
    }
}
