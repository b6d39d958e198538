/*
 * Holds ready-made composable lambdas as properties of two singleton objects: one for the
 * specialist-by-service screen and one for the specialist list item. Each lambda is created once,
 * when its object is first accessed, and the same instance is returned on every later use. Some
 * lambdas draw fixed UI pieces from app resources: an empty-results placeholder, filter and close
 * icons, a top-user label and a progress indicator. The rest render sample filter rows, chips and
 * specialist cards filled with placeholder data. Strings and images are looked up only when a
 * lambda runs inside composition, so they follow the current locale and configuration.
 */
package work.connect.w.feature.role.customer.search.by.service.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.selection.ItemLabel
import hn.ProfileDetails
import app.selection.SelectableItem as Region
import k10.PromotionItemUi
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.status.UserStatus
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.empty.state.EmptyListPlaceHolder

/**
 * Groups the lambdas used by the specialist-by-service screen. The suppression allows the backtick
 * property names, which would otherwise fail the object property naming check.
 */
@Suppress("ObjectPropertyNaming")
object `ComposableSingletons$SpecialistByServiceScreenKt` {

    /**
     * The receiver is LazyItemScope, so this can only be invoked as the content of a lazy list
     * item, such as the single row shown when a search finds nothing. It shows the not-found text
     * and image from resources.
     */
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        EmptyListPlaceHolder(
            text = stringResource(id = R.string.order_search_not_found),
            image = R.drawable.ic_orders_search_not_found,
        )
    }

    /**
     * Draws the filter icon. Its content description comes from a string resource, so
     * accessibility services read a localized label.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_filter_icon),
            contentDescription = stringResource(id = R.string.filter_icon),
        )
    }

    /**
     * Draws the close icon the same way as the filter icon, with its own localized description.
     */
    val `lambda-3`: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_cross_icon),
            contentDescription = stringResource(id = R.string.cross_icon),
        )
    }

    /**
     * Renders a sample filter row from three identical SelectableItem entries, imported under the
     * name Region. Each has an empty id, the text "Value", a default ProfileDetails and checked
     * set to true. The remove callback does nothing, so removing an option leaves the list
     * unchanged.
     */
    val `lambda-4`: @Composable () -> Unit = {
        ServicesFilterRow(
            modifier = Modifier,
            filterOptions = listOf(
                Region(
                    id = "",
                    itemText = "Value",
                    customerProfile = ProfileDetails(),
                    isChecked = true,
                ),
                Region(
                    id = "",
                    itemText = "Value",
                    customerProfile = ProfileDetails(),
                    isChecked = true,
                ),
                Region(
                    id = "",
                    itemText = "Value",
                    customerProfile = ProfileDetails(),
                    isChecked = true,
                ),
            ),
            onOptionRemove = {},
        )
    }

    /**
     * Renders a sample single filter chip from one checked Region built like the entries above.
     * Its remove callback is also empty.
     */
    val `lambda-5`: @Composable () -> Unit = {
        FilterItem(
            modifier = Modifier,
            region = Region(
                id = "",
                itemText = "Value",
                customerProfile = ProfileDetails(),
                isChecked = true,
            ),
            onOptionRemove = {},
        )
    }
}

/**
 * Groups the lambdas used by the specialist list item, with the same naming suppression as the
 * screen object.
 */
@Suppress("ObjectPropertyNaming")
object `ComposableSingletons$SpecialistsItemKt` {

    /**
     * Shows the top-user label, padded by the theme's small spacing. The text is drawn in the
     * theme's background color, so it stands out only on a surface of another color.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.top_user),
            modifier = Modifier.padding(MaterialTheme.spacing.small),
            color = MaterialTheme.colors.background,
            style = MaterialTheme.typography.h6,
        )
    }

    /**
     * Unlike the other lambdas, this one takes a Modifier, so the caller sets the size and
     * placement of the progress indicator each time it is shown.
     */
    val `lambda-2`: @Composable (Modifier) -> Unit = { loaderModifier ->
        CircularProgressIndicator(
            modifier = loaderModifier,
        )
    }

    /**
     * Renders a sample chip from one ItemLabel with an empty id, the text "Text" and a default
     * ProfileDetails.
     */
    val `lambda-3`: @Composable () -> Unit = {
        SubcategoryChip(
            item = ItemLabel(
                id = "",
                itemText = "Text",
                bonus = ProfileDetails(),
            )
        )
    }

    /**
     * Renders a sample chip list from three equal ItemLabel entries, enough to show the list with
     * more than one chip.
     */
    val `lambda-4`: @Composable () -> Unit = {
        SubcategoryChipList(
            items = listOf(
                ItemLabel(
                    id = "",
                    itemText = "Text",
                    bonus = ProfileDetails(),
                ),
                ItemLabel(
                    id = "",
                    itemText = "Text",
                    bonus = ProfileDetails(),
                ),
                ItemLabel(
                    id = "",
                    itemText = "Text",
                    bonus = ProfileDetails(),
                ),
            )
        )
    }

    // Preview of a specialist with services, without the image
    val `lambda-5`: @Composable () -> Unit = {
        SpecialistsItem(
            previewItem = PromotionItemUi(
                "",
                ImageVO.Resource(R.drawable.avatar_placeholder),
                "Name",
                "Surname",
                ItemLabel(itemText = "Category", bonus = ProfileDetails()),
                listOf(
                    ItemLabel(itemText = "Service", bonus = ProfileDetails()),
                    ItemLabel(itemText = "Service2", bonus = ProfileDetails()),
                    ItemLabel(itemText = "Service3", bonus = ProfileDetails()),
                ),
                ItemLabel(itemText = "Subcategory", bonus = ProfileDetails()),
                150,
                5000,
                "Some long descriptionSome long descriptionSome long descriptionSome long description",
                "10.10.2020",
                UserStatus.OFFLINE,
                false,
                true,
                emptyList(),
                true,
                true,
                true,
            ),
            isImageVisible = false,
            onItemClick = {},
            onScrollTo = {},
        )
    }

    // Preview of a specialist without services, with the image
    val `lambda-6`: @Composable () -> Unit = {
        SpecialistsItem(
            previewItem = PromotionItemUi(
                "",
                ImageVO.Resource(R.drawable.avatar_placeholder),
                "Name",
                "Surname",
                ItemLabel(itemText = "Category", bonus = ProfileDetails()),
                emptyList(),
                ItemLabel(itemText = "Subcategory", bonus = ProfileDetails()),
                150,
                5000,
                "Some long descriptionSome long descriptionSome long descriptionSome long description",
                "10.10.2020",
                UserStatus.OFFLINE,
                true,
                false,
                emptyList(),
                false,
                false,
                false,
            ),
            isImageVisible = true,
            onItemClick = {},
            onScrollTo = {},
        )
    }
}
