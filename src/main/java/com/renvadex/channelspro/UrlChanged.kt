/*
 * Text-change callback that writes each new value into the URL field state.
 */
package com.renvadex.channelspro

import androidx.compose.runtime.MutableState

private class UrlChanged(
    private val urlTextFieldState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        urlTextFieldState.value = it
    }
}
