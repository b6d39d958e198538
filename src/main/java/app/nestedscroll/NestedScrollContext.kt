/*
 * Modifier element exposing the fling source and Compose dispatcher used for nested scrolling.
 */
package app.nestedscroll

import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import ui.layout.Modifier2

internal interface NestedScrollContext : Modifier2.Element {
    val flingSource: NestedFlingSource
    val dispatcher: NestedScrollDispatcher
}
