/*
 * Runs MainActivity against a MockWebServer. Each test puts bodies into files by request path, and
 * the dispatcher serves them or a 404 and records every request. Assertions then read the screen
 * or the recorded headers. Loading is asynchronous, so waitFor and request poll for up to ten
 * seconds.
 */
package com.renvadex.channelspro

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Tests of a playlist's and a channel's screens, with the files served from this machine. */
@RunWith(AndroidJUnit4::class)
class ChannelsTest {
    /**
     * Order 0 makes FreshApplication run before the order 1 rule launches the activity.
     */
    @get:Rule(order = 0)
    val freshApplication = FreshApplication()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Keys are paths, with any query included. Changing an entry mid-test changes what the next
     * fetch of that path gets, which the reload checks rely on.
     */
    private val files = mutableMapOf<String, String>()
    /**
     * The server's thread writes this list while the test's thread reads it, so a copy-on-write
     * list is used.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                return files[request.path]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
            }
        }
    }
    /**
     * Reading hostName and port starts the server, so it is already listening when a test begins.
     */
    private val host = "http://${server.hostName}:${server.port}"

    @After
    fun stopServer() = server.shutdown()

    /**
     * For title Paged and URL u, this gives "#EXTINF:-1 <attributes>,Paged" followed by u on its
     * own line.
     */
    private fun entry(attributes: String, title: String, url: String) = "#EXTINF:-1 $attributes,$title\n$url\n"

    private fun openPlaylist(m3u: String) {
        files["/list.m3u"] = m3u
        compose.addPlaylist("$host/list.m3u", "TV")
        compose.onNodeWithText("TV").performClick()
    }

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** Taps a channel's card once the playlist has loaded. */
    private fun play(title: String) {
        waitFor(title)
        compose.onNodeWithText(title).performClick()
    }

    /** The request for a path (query included), as the server got it. */
    private fun request(path: String): RecordedRequest {
        // The first matching request is returned, so a path fetched twice is checked as it was
        // first sent.
        compose.waitUntil(10_000) { requests.any { it.path == path } }
        return requests.first { it.path == path }
    }

    @Test
    fun opensAPlaylistAsCardsAndShowsAFailureInstead() {
        openPlaylist(
            "#EXTM3U\n" +
                entry("tvg-logo=\"$host/one.png\" group-title=\"News\" referer=\"http://ref.example/\"", "One", "$host/one.m3u8") +
                entry("group-title=\"Sport\"", "Two", "#EXTVLCOPT:http-user-agent=TV\n$host/two.m3u8") +
                entry("group-title=\"News\"", "One", "$host/one-b.m3u8") +
                entry("group-title=\"Film\"", "Three", "$host/three.m3u8") + "#EXT-X-ENDLIST\n"
        )
        waitFor("One")
        compose.onNodeWithText("TV").assertIsDisplayed()
        // The second One entry has the same title and group, and it must not add a second card.
        assertEquals(1, compose.onAllNodesWithText("One").fetchSemanticsNodes().size)
        compose.onNodeWithText("NEWS").assertIsDisplayed()
        compose.onNodeWithText("SPORT").assertIsDisplayed()
        compose.onNodeWithText("Two").assertIsDisplayed()
        compose.onNodeWithText("Three").assertIsDisplayed()
        // Group names show upper-cased, and NEWS sits left of SPORT, as in the file's order.
        assertTrue(compose.onNodeWithText("NEWS").fetchSemanticsNode().boundsInRoot.left <
            compose.onNodeWithText("SPORT").fetchSemanticsNode().boundsInRoot.left)
        assertTrue("the banner row is shown", compose.activity.adView.isAttachedToWindow)

        // A blank body makes the reload fail, and the failure text replaces the cards.
        files["/list.m3u"] = " \n"
        compose.onNodeWithContentDescription("Reload").performClick()
        waitFor("Failed to load playlist or the playlist is empty.")
    }

    @Test
    fun reloadShowsWhatTheUrlServesNow() {
        openPlaylist(entry("group-title=\"News\"", "Old", "$host/old.m3u8"))
        waitFor("Old")
        files["/list.m3u"] = entry("group-title=\"News\"", "New", "$host/new.m3u8")
        compose.onNodeWithContentDescription("Reload").performClick()
        waitFor("New")
        compose.onNodeWithText("Old").assertDoesNotExist()
    }

    @Test
    fun playsStreamsWithTheirRefererAndBackReturns() {
        // Adds 1 to each character at an even index and 2 to each at an odd one, so 'h' at index 0
        // becomes 'i'. The request for /secret.m3u8 below shows the app turned it back.
        val encoded = "$host/secret.m3u8".mapIndexed { i, c -> c + if (i % 2 == 0) 1 else 2 }.joinToString("")
        // A page whose script holds the stream URL with escaped slashes and a separate wmsAuthSign
        // token. The request below expects them joined as a query.
        files["/page"] = "<script>var src = \"$host\\/live.m3u8\"; token = \"wmsAuthSign=abc123\"; type = \"hls\";</script>"
        openPlaylist(
            entry("group-title=\"A\" referer=\"http://ref.example/\"", "Direct", "$host/direct.m3u8") +
                entry("group-title=\"B\"", "Paged", "$host/page") +
                entry("group-title=\"C\"", "Hidden", encoded)
        )
        play("Direct")
        // A direct stream carries the entry's referer attribute, while the paged and hidden
        // streams get the host as Referer.
        assertEquals("http://ref.example/", request("/direct.m3u8").getHeader("Referer"))
        compose.onNodeWithContentDescription("Back").performClick()

        play("Paged")
        assertEquals(host, request("/live.m3u8?wmsAuthSign=abc123").getHeader("Referer"))
        compose.onNodeWithContentDescription("Back").performClick()

        play("Hidden")
        assertEquals(host, request("/secret.m3u8").getHeader("Referer"))
        compose.onNodeWithContentDescription("Back").performClick()

        waitFor("Direct")
        // Three Backs returned to the playlist each time, and this fourth one reaches Playlists.
        compose.onNodeWithContentDescription("Back").performClick()
        compose.onNodeWithText("Playlists").assertIsDisplayed()
    }

    @Test
    fun aPageWithoutAStreamShowsAnError() {
        files["/empty-page"] = "<html>nothing to play</html>"
        openPlaylist(entry("group-title=\"B\"", "Paged", "$host/empty-page"))
        play("Paged")
        waitFor("Error: No URL found in the data.")
    }
}
