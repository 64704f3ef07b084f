package com.renvadex.channelspro

// Extension function to group similar channels
internal fun List<Channel>.groupingSimilarChannels(): List<Channel> {
    // Channels sharing title and group merge; the first keeps its place and gains the rest as
    // streams.
    return this.groupBy { Pair(it.title, it.group) }
        .map { (_, channels) ->
            channels.first().apply {
                streams.addAll(channels.drop(1)) // Add other channels as additional streams
            }
        }
}


// Shifts each character back by 1 at even positions and by 2 at odd positions
fun String.decodeMessage(): String {
    // "bd" becomes "ab".
    return this.foldIndexed("") { index, acc, char ->
        acc + (char - (if (index % 2 == 0) 1 else 2))
    }
}

fun String.isValidURL(): Boolean {
    return this.matches(Regex("^(http|https)://.*"))
}

fun parseHttpHeaders(headers: String): Map<String, String> {
    return emptyMap()
}
