/*
 * Sealed playlist failures thrown as exceptions; blank playlist data raises Parsing.
 */
package com.renvadex.channelspro

sealed class PlaylistError : Exception() {
    object UnknownUrl : PlaylistError()
    object Parsing : PlaylistError()
    data class Other(val error: Throwable) : PlaylistError()
}
