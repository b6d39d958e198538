/*
 * Defines a search icon composable for the items dialog, with a palette tint and small end
 * padding.
 */
package work.connect.w.feature.common.items_list.ui.view.single_select

import androidx.compose.material.MaterialTheme

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing

val ItemsListDialogSearchIcon = @Composable {
    Icon(
        painterResource(R.drawable.ic_icon_search),
        null,
        Modifier.padding(end = MaterialTheme.spacing.small),
        tint = ColorPalette.paletteColor16,
    )
}
