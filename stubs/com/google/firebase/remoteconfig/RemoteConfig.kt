// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
// serves. It works locally, without a Firebase project or its servers: the defaults set from an XML
// resource are what fetchAndActivate makes active, and the update listeners hear of the keys that
// changed. Only the members that the app calls are here.
package com.google.firebase.remoteconfig

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import org.xmlpull.v1.XmlPullParser

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.instance

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 3600L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)
    fun onError(error: FirebaseRemoteConfigException)
}

class ConfigUpdate(val updatedKeys: Set<String>)

/**
 * Only UNKNOWN exists here, while the library's Code enum has several values.
 */
class FirebaseRemoteConfigException(message: String, val code: Code) : Exception(message) {
    enum class Code { UNKNOWN }
}

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, String>()
    private val active = mutableMapOf<String, String>()
    private val listeners = mutableListOf<ConfigUpdateListener>()

    /** With no server to fetch from, the minimum fetch interval has nothing to limit. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    /** Reads a defaults map: `<defaultsMap><entry><key>…</key><value>…</value></entry>…`. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = application().resources.getXml(resourceId)
        var tag = ""
        var key = ""
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = ""
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text.trim() else if (tag == "value") defaults[key] = parser.text
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    /** There is no server to fetch from: the defaults become the active values, on the main thread. */
    fun fetchAndActivate(): Task<Boolean> {
        val result = TaskCompletionSource<Boolean>()
        Handler(Looper.getMainLooper()).post {
            val updatedKeys = (defaults.keys + active.keys).filter { defaults[it] != active[it] }.toSet()
            active.clear()
            active.putAll(defaults)
            // Listeners hear of changes on fetchAndActivate here, whereas in the library they hear
            // only from its realtime connection.
            if (updatedKeys.isNotEmpty()) listeners.forEach { it.onUpdate(ConfigUpdate(updatedKeys)) }
            result.setResult(updatedKeys.isNotEmpty())
        }
        return result.task
    }

    /** fetchAndActivate activates what it fetches, so no fetched values are left to activate. */
    fun activate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    /**
     * Returns nothing here, while the library returns a ConfigUpdateListenerRegistration that can
     * remove the listener.
     */
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener) {
        listeners.add(listener)
    }

    companion object {
        internal val instance by lazy { FirebaseRemoteConfig() }

        // The real library gets its context from FirebaseApp, which needs the project's values.
        private fun application() = Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Application
    }
}
