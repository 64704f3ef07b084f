/*
 * Keeps the saved playlists and one remote-config entry available to the UI as LiveData. Adds and
 * deletes go through SharedPreferencesManager, and then the whole stored list is re-read into
 * playlists, so after each change the LiveData matches storage. The activity must call
 * setupRemoteConfig to start both the first fetch and a live update listener. Both of these feed
 * parseRemoteConfigData, which publishes the first configuration entry.
 */
package com.renvadex.channelspro

import android.app.Application
import android.content.ContentValues.TAG
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class PlaylistViewModel(application: Application) : AndroidViewModel(application) {

    private val sharedPreferencesManager = SharedPreferencesManager(application)
    private val _playlists = MutableLiveData<List<Playlist>>()
    val playlists: LiveData<List<Playlist>> = _playlists

    private val _remoteConfigData = MutableLiveData<RemoteConfigData>()
    val remoteConfigData: LiveData<RemoteConfigData> = _remoteConfigData

    /**
     * This is a plain property rather than LiveData, so changing it through selectChannel notifies
     * no observers.
     */
    var selectedChannel: Channel? = null
        private set

    // Load saved playlists when the view model is created
    init {
        loadPlaylists()
    }

    fun setupRemoteConfig(activity: MainActivity) {
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // With this interval, a fetch made within an hour of the last successful one is served
            // from the cache instead of the backend.
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Passing the activity ties the completion callback to its lifecycle, so the callback is
        // dropped once the activity stops.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(activity) { task ->
                if (task.isSuccessful) {
                    parseRemoteConfigData(remoteConfig)
                    Log.d(TAG, "Config params updated")
                } else {
                    Log.d(TAG, "Task not successful updated")
                }
            }
        // Keeps listening after the first fetch, so config changes made later are activated and
        // reach remoteConfigData.
        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                Log.d(TAG, "Updated keys: " + configUpdate.updatedKeys)
                // At this point the updated values are only fetched; activate makes them readable
                // before parsing.
                remoteConfig.activate().addOnCompleteListener { parseRemoteConfigData(remoteConfig) }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                Log.w(TAG, "Config update error with code: " + error.code, error)
            }
        })
    }

    /**
     * Reads the key as a JSON array of RemoteConfigData and publishes only its first element. An
     * empty array leaves the previous value in place, and so does malformed JSON, which is also
     * logged.
     */
    private fun parseRemoteConfigData(remoteConfig: FirebaseRemoteConfig) {
        val jsonString = remoteConfig.getString("playlistConfigurations")
        try {
            val playlistConfigurations = Gson().fromJson(jsonString, Array<RemoteConfigData>::class.java)
            playlistConfigurations.firstOrNull()?.let {
                _remoteConfigData.value = it
            }
        } catch (e: JsonSyntaxException) {
            Log.e(TAG, "Error parsing JSON: ${e.message}")
        }
    }

    // Load playlists from SharedPreferences
    private fun loadPlaylists() {
        // Runs synchronously from init, so playlists already holds the stored list before any
        // observer attaches.
        _playlists.value = sharedPreferencesManager.getPlaylists()
    }

    // Add a new playlist
    fun addPlaylist(playlist: Playlist) {
        sharedPreferencesManager.savePlaylist(playlist)
        loadPlaylists() // Reload playlists to reflect changes
    }

    // Delete a playlist
    fun deletePlaylist(playlist: Playlist) {
        sharedPreferencesManager.deletePlaylist(playlist)
        loadPlaylists() // Reload playlists to reflect changes
    }

    fun getPlaylist(url: String): Playlist? {
        // Reads storage directly, not the playlists LiveData, and returns the first playlist whose
        // url matches, or null.
        return sharedPreferencesManager.getPlaylistByUrl(url)
    }

    fun selectChannel(channel: Channel) {
        selectedChannel = channel
    }
}
