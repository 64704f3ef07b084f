/*
 * Downloads a playlist and turns its #EXTINF entries into channel sections. loadPlaylist reads the
 * whole body on the IO dispatcher and passes it to parseData. parseData builds one Channel per
 * entry, folds entries with the same title and group into one channel's streams, then buckets the
 * channels by group. Top-level helpers do the merging, the URL shifting and the scheme check.
 */
package com.renvadex.channelspro

import androidx.lifecycle.ViewModel
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlaylistDetailViewModel(
    private val playlist: Playlist
) : ViewModel() {

    suspend fun loadPlaylist(reset: Boolean): PlaylistResult {
        return withContext(Dispatchers.IO) {
            val url = if (playlist.url.startsWith("http://") || playlist.url.startsWith("https://")) {
                playlist.url
            } else {
                "https://" + playlist.url
            }
            val urlObject = URL(url)
            val inputStream = urlObject.openConnection().getInputStream()
            val reader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            var line: String?
            try {
                // readLine drops both \n and \r\n endings, so appending \n gives parseData uniform
                // line breaks.
                while (reader.readLine().also { line = it } != null) {
                    stringBuilder.append(line).append("\n")
                }
            } finally {
                reader.close()
                inputStream.close()
            }
            val responseBody = stringBuilder.toString()
            parseData(responseBody)
        }
    }

    private fun parseData(data: String): PlaylistResult {
        if (data.isBlank()) {
            throw PlaylistError.Parsing
        }

        // Other directive lines, such as #EXTM3U or #EXTVLCOPT, are left out.
        val lines = data.split("\n").filter { it.isNotBlank() && (!it.startsWith("#") || it.startsWith("#EXTINF")) }
        // Each line pairs with the next; a pair is kept when it is an #EXTINF line followed by its
        // URL.
        val channels = lines.zipWithNext().mapNotNull { pair ->
            val infoLine = pair.first
            val url = pair.second
            // When two #EXTINF lines come in a row, their pair is rejected because the second line
            // starts with #, so the first entry is dropped. The pair formed by a URL and the next
            // #EXTINF line is also rejected.
            if (!infoLine.startsWith("#EXTINF") || url.startsWith("#")) return@mapNotNull null

            // For #EXTINF:-1 tvg-logo="a.png" group-title="News",BBC the title is BBC, and the
            // attributes are tvg-logo=a.png and group-title=News. If the line has no comma, both
            // calls see the whole line.
            val title = infoLine.substringAfterLast(',')
            val attributes = parseChannelAttributes(infoLine.substringBeforeLast(','))
            val image = attributes["tvg-logo"] ?: ""
            val group = attributes["group-title"] ?: ""
            val headers = parseHttpHeaders(attributes["headers"] ?: "")
            val referer = attributes["referer"]
            // A value of a-b-c yields [a, b, c], and a missing attribute yields an empty list.
            val keywords = attributes["keywords"]?.split("-") ?: emptyList()

            Channel(
                image = image,
                title = title,
                url = url,
                group = group,
                headers = headers,
                referer = referer,
                keywords = keywords
            )
        }

        val sections = makeSections(channels.groupingSimilarChannels())
        return PlaylistResult(sections)
    }

    private fun makeSections(channels: List<Channel>): List<ChannelSection> {
        val groupedChannels = channels.groupingSimilarChannels()
        // mutableMapOf keeps insertion order, so sections appear in the order their groups first
        // appear.
        val sectionMap = mutableMapOf<String, MutableList<Channel>>()

        for (channel in groupedChannels) {
            sectionMap.getOrPut(channel.group) { mutableListOf() }.add(channel)
        }

        return sectionMap.map { ChannelSection(it.key, it.value) }
    }



    private fun parseChannelAttributes(info: String): Map<String, String> {
        val attributes = mutableMapOf<String, String>()
        // Keys use letters, digits and hyphens, and each value runs to the next quote. If a key
        // repeats, the last value is kept.
        val matcher = Pattern.compile("([a-zA-Z0-9-]+)=\"([^\"]*)").matcher(info)
        while (matcher.find()) {
            attributes[matcher.group(1)] = matcher.group(2)
        }
        return attributes
    }

}

// Extension function to group similar channels
internal fun List<Channel>.groupingSimilarChannels(): List<Channel> {
    // groupBy keeps the order in which pairs are first seen. The first channel of each title/group
    // pair is changed in place to hold the rest, so the input channels are modified.
    return this.groupBy { Pair(it.title, it.group) }
        .map { (_, channels) ->
            channels.first().apply {
                streams.addAll(channels.drop(1)) // Add other channels as additional streams
            }
        }
}


// Shifts each character back by 1 at even positions and by 2 at odd positions
fun String.decodeMessage(): String {
    return this.foldIndexed("") { index, acc, char ->
        acc + (char - (if (index % 2 == 0) 1 else 2))
    }
}

fun String.isValidURL(): Boolean {
    // The scheme must be lowercase and at the very start, and nothing after :// is checked.
    return this.matches(Regex("^(http|https)://.*"))
}

fun parseHttpHeaders(headers: String): Map<String, String> {
    return emptyMap()
}
