/*
 * Text-change callback that copies each new value into the title field state, so readers of that
 * state recompose.
 */
package com.renvadex.channelspro

import androidx.compose.runtime.MutableState

private class TitleChanged(
    private val titleTextFieldState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        titleTextFieldState.value = it
    }
}
