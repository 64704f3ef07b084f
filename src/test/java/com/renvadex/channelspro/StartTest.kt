/*
 * Checks the first screen after launch and the Remote Config value the app sets up at start, with
 * FreshApplication resetting the view model factory first.
 */
package com.renvadex.channelspro

import androidx.activity.viewModels
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The app's start; run alone, it prints what the first screen shows. */
@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule(order = 0)
    val freshApplication = FreshApplication()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun opensOnPlaylists() {
        compose.onNodeWithText("Playlists").assertIsDisplayed()
        compose.onNodeWithContentDescription("Settings").assertIsDisplayed()
        compose.onNodeWithText("+").assertIsDisplayed()
        compose.onNodeWithText("No playlists").assertIsDisplayed()
        // Prints the unmerged semantics tree to standard output, for reading the first screen's
        // nodes.
        println(compose.onRoot(useUnmergedTree = true).printToString())
    }

    @Test
    fun setsUpRemoteConfigFromItsDefaults() {
        // Lets queued main-thread work run before the configuration is read.
        compose.waitForIdle()
        // The test expects "[]" as the playlistConfigurations default.
        assertEquals("[]", Firebase.remoteConfig.getString("playlistConfigurations"))
        // An empty array leaves the configuration as it was.
        assertNull(compose.activity.viewModels<PlaylistViewModel>().value.remoteConfigData.value)
    }
}
