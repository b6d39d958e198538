/*
 * Renders a payment screen header: the available balance in large centred text, the amount on hold
 * beneath it, then a tab row bound to a pager and a thin divider. Each amount is turned into text
 * with toString() and placed into a currency string resource. The caller owns the pager state and
 * the selected tab index, and this composable only passes them to TabRowOfViewPager.
 */
package work.connect.w.feature.common.payment.ui.view.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.PagerState
import payment.Balance
import title.Titled
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.viewpager.TabRowOfViewPager
import app.theme.ColorPalette

@Composable
fun ViewPagerHeader(
    balance: Balance,
    typeOfScreens: List<Titled>,
    pagerState: PagerState,
    selectedTab: Int
) {
    // spacedBy puts the small gap between every pair of children, the Spacer included.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small)
    ) {
        Text(
            text = stringResource(R.string.sign_of_currency, balance.availableBalance.toString()),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSurface,
            fontSize = 42.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // The pending amount is formatted with the currency string first, and that result fills
        // the on-hold string.
        Text(
            text = stringResource(
                R.string.you_balance_on_hold,
                stringResource(R.string.sign_of_currency, balance.pendingBalance.toString())
            ),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.subtitle2,
            color = ColorPalette.paletteColor15,
            textAlign = TextAlign.Center
        )

        // The padding adds extraSmall on each side of an empty Spacer. With the spacedBy gaps
        // around it, the space above the tabs grows further.
        Spacer(modifier = Modifier.padding(MaterialTheme.spacing.extraSmall))
        TabRowOfViewPager(
            selectedIndex = selectedTab,
            headers = typeOfScreens,
            pagerState = pagerState
        )
        Divider(thickness = 0.5f.dp, color = ColorPalette.paletteColor15)
    }
}
