/*
 * Draws a bottom navigation bar with one entry per TitledItem, using the NavFlowNavigator's
 * controller both to decide which entry is selected and to navigate when one is tapped.
 * BottomNavigationBar observes the back stack, so the bar recomposes whenever the destination
 * changes. Each entry goes through the RowScope BottomNavigationItem, which stacks a primary icon,
 * a secondary icon and an optional badge via LayeredIcon and adds a small text Label. Selection
 * drives the icon tints, the label color and the label weight. The item's title is what gets
 * compared with destination routes; height supplies the string resource for both label and content
 * description, while width, order and badge are drawable resource ids.
 */
package work.connect.w.feature.common.main.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navOptions
import app.list.item.TitledItem
import app.navigation2.NavFlowNavigator
import app.theme.ColorPalette

@Composable
fun BottomNavigationBar(
    featureNavigator: NavFlowNavigator,
    items: Collection<TitledItem>
) {
    val navController = featureNavigator.navController
    BottomNavigation(
        backgroundColor = MaterialTheme.colors.surface,
        contentColor = Color.Cyan
    ) {
        // Backed by Compose state, so reading it here recomposes this block after every
        // navigation; it is null before any entry exists, which leaves every item unselected.
        val navBackStackEntry by navController.currentBackStackEntryAsState()
        val currentDestination = navBackStackEntry?.destination
        items.forEach {
            // An item is selected when its route appears anywhere in the current destination's hierarchy
            val selected = currentDestination?.hierarchy?.any { desti ->
                desti.route == it.title
            } == true

            BottomNavigationItem(
                titledItem = it,
                selected = selected,
                onClick = {
                    featureNavigator.navigate(
                        navigationFlow = it,
                        navOptions = navOptions {
                            // Popping back to the graph's start destination, which itself stays,
                            // keeps tab switches from piling up entries; launchSingleTop reuses
                            // the top entry on a repeated tap, and restoreState brings back any
                            // state saved earlier for the target.
                            val pop = navController.graph.findStartDestination().id
                            popUpTo(pop) { inclusive = false }
                            launchSingleTop = true
                            restoreState = true
                        }
                    )
                }
            )
        }
    }
}

@Composable
fun RowScope.BottomNavigationItem(
    titledItem: TitledItem,
    selected: Boolean,
    onClick: () -> Unit
) {
    BottomNavigationItem(
        selected = selected,
        onClick = onClick,
        icon = {
            LayeredIcon(
                primaryIcon = painterResource(id = titledItem.width),
                secondaryIcon = painterResource(id = titledItem.order),
                badgeIcon = titledItem.badge?.let { painterResource(id = it) },
                primaryTint = if (selected) ColorPalette.paletteColor04 else ColorPalette.paletteColor11,
                secondaryTint = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.secondary,
                contentDescription = stringResource(id = titledItem.height)
            )
        },
        label = {
            Label(titledItem = titledItem, color = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.secondary, selected)
        },
        selectedContentColor = MaterialTheme.colors.primary,
        unselectedContentColor = MaterialTheme.colors.secondary
    )
}

@Composable
fun Label(
    titledItem: TitledItem,
    color: Color,
    selected: Boolean
) {
    // The label is kept at 7 sp so it fits under the icon, and the selected entry is drawn in
    // bold.
    Text(
        text = stringResource(id = titledItem.height),
        fontSize = 7.sp,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
        color = color
    )
}

@Composable
fun LayeredIcon(
    primaryIcon: Painter,
    secondaryIcon: Painter,
    badgeIcon: Painter?,
    primaryTint: Color,
    secondaryTint: Color,
    contentDescription: String
) {
    // The icons inside the Surface overlap one another: secondary is drawn over primary, and the
    // badge comes last. Color.Unspecified lets the badge keep its own colors.
    Surface(color = Color.Transparent) {
        Icon(
            painter = primaryIcon,
            contentDescription = contentDescription,
            tint = primaryTint
        )
        Icon(
            painter = secondaryIcon,
            contentDescription = contentDescription,
            tint = secondaryTint
        )
        badgeIcon?.let {
            Icon(
                painter = it,
                contentDescription = contentDescription,
                tint = Color.Unspecified
            )
        }
    }
}
