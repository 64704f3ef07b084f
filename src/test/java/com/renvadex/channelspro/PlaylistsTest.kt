/*
 * UI tests of the Playlists screen that add playlists through the dialog and check both the cards
 * and what SharedPreferencesManager stored. The rules run FreshApplication before the activity
 * launches. The addPlaylist helper at the end is shared with ChannelsTest.
 */
package com.renvadex.channelspro

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Tests of the Playlists screen: add, delete, keep across a restart, settings and back. */
@RunWith(AndroidJUnit4::class)
class PlaylistsTest {
    @get:Rule(order = 0)
    val freshApplication = FreshApplication()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Reads through a new SharedPreferencesManager, so it shows what was persisted rather than
     * what the screen holds.
     */
    private fun stored() = SharedPreferencesManager(compose.activity).getPlaylists()

    @Test
    fun addsPlaylistsAndCancelAddsNothing() {
        // Per the assertion below, an empty title is stored as "playlist" and a URL without a
        // scheme is stored as typed. Cards show titles upper-cased.
        compose.addPlaylist("example.com/a.m3u", "")
        compose.addPlaylist("http://example.com/b.m3u", "News")
        compose.onNodeWithText("PLAYLIST").assertIsDisplayed()
        compose.onNodeWithText("NEWS").assertIsDisplayed()

        compose.onNodeWithText("+").performClick()
        compose.onNodeWithText("Playlist title").performTextReplacement("Other")
        // Cancel closes the dialog, and the typed title is neither shown nor stored.
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Add playlist").assertDoesNotExist()
        compose.onNodeWithText("OTHER").assertDoesNotExist()
        assertEquals(listOf(Playlist("playlist", "example.com/a.m3u"), Playlist("News", "http://example.com/b.m3u")), stored())
    }

    @Test
    fun longPressDeletesOnlyWhenConfirmed() {
        compose.addPlaylist("example.com/a.m3u", "Movies")
        // A long press asks first, and Cancel must keep the playlist.
        compose.onNodeWithText("MOVIES").performTouchInput { longClick() }
        compose.onNodeWithText("Delete playlist").assertIsDisplayed()
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("MOVIES").assertIsDisplayed()

        compose.onNodeWithText("MOVIES").performTouchInput { longClick() }
        compose.onNodeWithText("Delete").performClick()
        compose.onNodeWithText("MOVIES").assertDoesNotExist()
        compose.onNodeWithText("No playlists").assertIsDisplayed()
        assertEquals(emptyList<Playlist>(), stored())
    }

    @Test
    fun playlistsAreListedAfterARestart() {
        compose.addPlaylist("example.com/a.m3u", "Kept")
        // Closing the first activity and launching a new one proves the card comes from storage,
        // not from the old screen's state.
        compose.activityRule.scenario.close()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("KEPT").assertIsDisplayed()
        }
    }

    @Test
    fun settingsShowsItsItemsAndBackReturns() {
        compose.onNodeWithContentDescription("Settings").performClick()
        compose.onNodeWithText("Settings").assertIsDisplayed()
        for (item in listOf("Version", "1.0", "Share App", "Donate", "Rate the App")) {
            compose.onNodeWithText(item).assertIsDisplayed()
        }
        // Tapping Donate leaves Settings on screen.
        compose.onNodeWithText("Donate").performClick()
        compose.onNodeWithText("Settings").assertIsDisplayed()
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithText("Playlists").assertIsDisplayed()
    }
}

/** Adds a playlist as a user does: "+", both fields, "Confirm". */
fun ComposeTestRule.addPlaylist(url: String, title: String) {
    // Checking for the dialog makes a missing dialog fail here rather than at the text fields.
    // performTextReplacement replaces the field's contents, so an empty title leaves that field
    // empty.
    onNodeWithText("+").performClick()
    onNodeWithText("Add playlist").assertIsDisplayed()
    onNodeWithText("Playlist URL").performTextReplacement(url)
    onNodeWithText("Playlist title").performTextReplacement(title)
    onNodeWithText("Confirm").performClick()
}
