package com.renvadex.channelspro

data class Channel(
    val image: String,
    val title: String,
    val url: String,
    val group: String,
    var streams: MutableList<Channel> = ArrayList(),
    val headers: Map<String, String>,
    val referer: String?,
    val keywords: List<String>
) {
    val flattenedUrl: String
        get() {
            val decoded = url.decodeMessage()
            return if (decoded.isValidURL()) decoded else url
        }

    fun shouldGroupWith(other: Channel): Boolean =
        title == other.title && group == other.group

    fun addStream(channel: Channel) {
        streams.add(channel)
    }
}
