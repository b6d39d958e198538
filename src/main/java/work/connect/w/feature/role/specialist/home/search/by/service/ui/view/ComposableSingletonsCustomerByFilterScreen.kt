/*
 * Holds composable lambdas as top-level values. Three of them draw one drawable as an Image with a
 * localized content description. The other two render RegionsList and RegionItem with fixed sample
 * data. Resources load only when a lambda runs inside a composition, because painterResource and
 * stringResource are composable calls.
 */
package work.connect.w.feature.role.specialist.home.search.by.service.ui.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import model.ProfileDetails
import app.selection.SelectableItem as Region
import work.connect.w.R

/**
 * Uses the same content description string as filterIconLambda.
 */
val plusIconLambda: @Composable () -> Unit = @Composable {
    Image(
        painter = painterResource(R.drawable.ic_plus_sign),
        contentDescription = stringResource(R.string.filter_icon)
    )
}

val crossIconLambda: @Composable () -> Unit = @Composable {
    Image(
        painter = painterResource(R.drawable.ic_cross_icon),
        contentDescription = stringResource(R.string.cross_icon)
    )
}

val filterIconLambda: @Composable () -> Unit = @Composable {
    Image(
        painter = painterResource(R.drawable.ic_filter_icon),
        contentDescription = stringResource(R.string.filter_icon)
    )
}

/**
 * Passes three identical entries, each with an empty regionId, the name "Value", a default
 * ProfileDetails and isActive true; onClickItem ignores every click.
 */
val threeItemsLambda: @Composable () -> Unit = @Composable {
    RegionsList(
        modifier = Modifier,
        items = listOf(
            Region(
                regionId = "",
                regionName = "Value",
                serviceDetails = ProfileDetails(),
                isActive = true
            ),
            Region(
                regionId = "",
                regionName = "Value",
                serviceDetails = ProfileDetails(),
                isActive = true
            ),
            Region(
                regionId = "",
                regionName = "Value",
                serviceDetails = ProfileDetails(),
                isActive = true
            )
        ),
        onClickItem = {}
    )
}

/**
 * The trailing empty lambda fills RegionItem's last function parameter, so whatever it triggers
 * does nothing.
 */
val singleItemLambda: @Composable () -> Unit = @Composable {
    RegionItem(
        modifier = Modifier,
        itemData = Region(
            regionId = "",
            regionName = "Value",
            serviceDetails = ProfileDetails(),
            isActive = true
        )
    ) {}
}
