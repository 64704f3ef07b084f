/*
 * Draws a back-arrow icon button that pops the navigation back stack and returns to the previous
 * screen.
 */
package com.renvadex.channelspro

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

private class SettingsTopBarNavIcon(
    private val navController: NavController
) {
    /**
     * This invoke is not declared as an operator, so callers must call it by name.
     */
    @Composable
    fun invoke() {
        // The Boolean result of popBackStack is ignored.
        IconButton(onClick = { navController.popBackStack() }, content = { Icon(Icons.Default.ArrowBack, contentDescription = null) })
    }
}
