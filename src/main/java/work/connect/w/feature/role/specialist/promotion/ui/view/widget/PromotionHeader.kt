/*
 * Builds the top of the promotion screen: a bordered search field over a tab row tied to a pager,
 * finished by a thin divider. The composable holds no state of its own. The text comes in as
 * searchQuery and every edit goes back out through updateSearchText, while the selected tab comes
 * from selectedPage and pagerState.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerState
import title.Titled
import work.connect.w.feature.common.common_ui.widget.search.field.SearchTextField
import work.connect.w.feature.common.common_ui.widget.viewpager.TabRowOfViewPager

/**
 * A composable lambda that draws the search drawable tinted with paletteColor14, with small end
 * padding to keep it off the content beside it.
 */
val headerIconLambda = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.ic_icon_search),
        contentDescription = null, tint = ColorPalette.paletteColor14,
        modifier = Modifier.padding(end = MaterialTheme.spacing.small))
}

@Composable
internal fun PromotionHeader(
    typeOfScreens: List<Titled>,
    pagerState: PagerState,
    selectedPage: Int,
    searchQuery: String,
    updateSearchText: (String) -> Unit,
) {
    // Read during composition so the keyboard Done action can clear focus later; force = true
    // clears it even if the focused field would otherwise keep it.
    val focusManager = LocalFocusManager.current
    val spacing = MaterialTheme.spacing

    Column(
        modifier = Modifier.background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.spacedBy(spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SearchTextField(
            modifier = Modifier.padding(spacing.extraSmall),
            leadingIcon = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) },
            placeholder = stringResource(R.string.search),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus(force = true) }),
            border = BorderStroke(1.dp, ColorPalette.paletteColor13),
            value = searchQuery,
            onTextChanged = { text -> updateSearchText(text) }
        )

        // Tab titles come from typeOfScreens in list order, and selectedPage marks the highlighted
        // one.
        TabRowOfViewPager(
            selectedIndex = selectedPage,
            headers = typeOfScreens,
            pagerState = pagerState
        )

        Divider(color = ColorPalette.paletteColor15, thickness = 0.5.dp)
    }
}
