/*
 * Callback that opens a dialog by setting its shared visibility state to true.
 */
package com.renvadex.channelspro

import androidx.compose.runtime.MutableState

private class ShowDialogClick(
    private val showDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        showDialog.value = true
    }
}
