package app.nestedscroll

/** Where a nested scroll delta comes from (drag, fling, ...): Compose's NestedScrollSource. */
typealias NestedScrollSource = androidx.compose.ui.input.nestedscroll.NestedScrollSource
