/*
 * Keeps one composable lambda, created once, that draws a fixed button label.
 */
package com.evnetro.altlocationservices

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsMainActivityKt {
    /**
     * The RowScope receiver matches the content slot of a Material Button.
     */
    val buttonLabel: @Composable RowScope.() -> Unit = {
        Text("Open Estimated Coords in Maps")
    }
}
