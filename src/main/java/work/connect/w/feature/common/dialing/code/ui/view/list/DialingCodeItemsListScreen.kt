/*
 * Shows a full-width dialog for picking a country dialing code. DialingCodeItemsListScreen gets a
 * view model through Koin and collects three of its flows: a view state, the current search query
 * and the filtered list of codes. Text typed in the top bar goes back to the view model through
 * setSearchQuery, and the rows are drawn from the filtered-list flow. Tapping a row passes its
 * code up through setCountryCode and then closes the dialog. DialingCodeItemsListScaffold and
 * DialingCodeItem hold no state and render only what they are given.
 */
package work.connect.w.feature.common.dialing.code.ui.view.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import org.koin.androidx.compose.koinViewModel
import work.connect.w.R
import work.connect.w.core.base.view.theme.LocalSpacing
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.image.SVGImage
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateEmptyContent
import work.connect.w.feature.common.dialing.code.ui.view.widget.TopBarItemsSelected
import app.theme.ColorPalette
import app.country.CountryCode

@Composable
internal fun DialingCodeItemsListScreen(
    setCountryCode: (CountryCode) -> Unit,
    onCloseDialog: () -> Unit
) {
    // koinViewModel ties the view model to the current ViewModelStoreOwner, so the query and the
    // list outlive recomposition.
    val viewModel = koinViewModel<DialingCodeItemsListScreenViewModel>()
    // viewState goes only to AnimatedViewStateEmptyContent, which wraps the scaffold. The query
    // and the list are passed straight into the scaffold.
    val viewState by viewModel.countryCodeListStateFlow.collectAsState()
    val searchQuery by viewModel.searchQueryFlow.collectAsState()
    val countryCodeList by viewModel.filteredCountryCodesFlow.collectAsState()
    // With usePlatformDefaultWidth set to false, the dialog is not held to the platform's default
    // dialog width, so the Scaffold can span the window.
    Dialog(
        onDismissRequest = { onCloseDialog() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        ),
        content = {
            AnimatedViewStateEmptyContent(viewState) {
                // A selection first hands the code to setCountryCode and only then calls
                // onCloseDialog, so the caller gets the value before the dialog leaves
                // composition.
                DialingCodeItemsListScaffold(
                    searchQuery = searchQuery,
                    countryCodeList = countryCodeList,
                    setSelectedCode = { countryCode ->
                        setCountryCode(countryCode)
                        onCloseDialog()
                    },
                    setSearchQuery = { searchQuery -> viewModel.setSearchQuery(searchQuery) },
                    onCloseDialog = onCloseDialog
                )
            }
        }
    )
}

@Composable
fun DialingCodeItemsListScaffold(
    searchQuery: String,
    countryCodeList: List<CountryCode>,
    setSelectedCode: (CountryCode) -> Unit,
    setSearchQuery: (String) -> Unit,
    onCloseDialog: () -> Unit
) = Scaffold(
    topBar = {
        TopBarItemsSelected(
            stringResource(R.string.select_country_code),
            searchQuery,
            setSearchQuery,
            onCloseDialog
        )
    },
    content = {
        LazyColumn {
            // itemsIndexed supplies the index that the divider check needs. An empty list renders
            // no rows. With three codes, dividers follow indices 0 and 1 only.
            itemsIndexed(countryCodeList) { index, countryCode ->
                DialingCodeItem(
                    countryCode = countryCode,
                    setSelectedCode = { setSelectedCode(countryCode) }
                )
                // Divider between items, none after the last one
                if (index != countryCodeList.lastIndex) {
                    // A 0.5dp tall Spacer serves as the divider line. Because padding comes before
                    // background, the colour is drawn inside the padded area, which insets the
                    // line by spacing.normal at each edge.
                    Spacer(
                        modifier = Modifier.height(0.5.dp)
                            .fillMaxWidth()
                            .padding(horizontal = MaterialTheme.spacing.normal)
                            .background(color = ColorPalette.paletteColor13)
                    )
                }
            }
        }
    }
)

/**
 * clickable is applied before padding, so the touch target and ripple cover the padded area as
 * well as the content.
 */
@Composable
fun DialingCodeItem(
    countryCode: CountryCode,
    setSelectedCode: () -> Unit
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .clickable(
            onClick = { setSelectedCode() }
        )
        .padding(LocalSpacing.current.normal),
    horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.small),
    verticalAlignment = Alignment.CenterVertically
) {
    // The flag has a fixed size from dimension resources, so names start at the same x position on
    // every row.
    SVGImage(
        imageVO = countryCode.flag,
        modifier = Modifier.size(
            width = dimensionResource(id = R.dimen.ic_flag_width),
            height = dimensionResource(id = R.dimen.ic_flag_height)
        )
    )
    // This Spacer's padding gives it a width of twice small. spacedBy adds small on each side of
    // it, so the gap between flag and name is four times small.
    Spacer(modifier = Modifier.padding(LocalSpacing.current.small))
    Text(
        text = countryCode.name,
        style = MaterialTheme.typography.body1
    )
    // Shows whatever dialCode holds, wrapped in parentheses and drawn in a separate palette colour
    // after the name.
    Text(
        text = "(${countryCode.dialCode})",
        color = ColorPalette.paletteColor15,
        style = MaterialTheme.typography.body1
    )
}
