/*
 * Wraps content in MaterialTheme with its default colors, typography and shapes.
 */
package com.renvadex.channelspro.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun ChannelsProTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
