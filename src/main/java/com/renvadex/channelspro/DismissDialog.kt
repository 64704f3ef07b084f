/*
 * Callback that hides a dialog by setting its shared visibility state to false.
 */
package com.renvadex.channelspro

import androidx.compose.runtime.MutableState

private class DismissDialog(
    private val showDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showDialog.value = false
    }
}
