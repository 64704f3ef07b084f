/*
 * Draws a settings icon button for a top bar's action row. Tapping it navigates to the "Settings"
 * route.
 */
package com.renvadex.channelspro

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

private class TopBarActions(
    private val navController: NavController
) {
    @Composable
    fun invoke(rowScope: RowScope) {
        // The "Settings" string must match a destination route in the nav graph, or navigate
        // throws.
        IconButton(onClick = { navController.navigate("Settings") }, content = { Icon(Icons.Default.Settings, contentDescription = null) })
    }
}
