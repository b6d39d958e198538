/*
 * Renders the details screen for one promotion, with a loading spinner, an image header, an
 * overlapping statistics card, a translated description and a buy button. PromotionDetailsScreen
 * gets a view model keyed by the promotion id and collects its promotion state. Once the state
 * holds a Promotion, PromotionScreenScaffold turns it into display strings and passes them down
 * through PromotionScreenContent. The buy button feeds the promotion name and its period price
 * list back to the view model. HandleViewEffect then shows the term-selection dialog or the payout
 * dialog, based on whichever effect the view model emits.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.theme.ColorPalette
import promotion.Promotion
import work.connect.w.R
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.BackButton
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.toolbar.SimpleToolBar
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateContent
import work.connect.w.feature.common.locale.ui.translate
import work.connect.w.feature.role.specialist.promotion.ui.view.viewmodel.PromotionScreenViewModel
import work.connect.w.feature.role.specialist.promotion.ui.view.widget.SelectTermOfPromotionDialog

/**
 * The statistics card is pinned to the bottom of the header and pushed down past it.
 * PromotionScreenContent adds a spacer after this header to leave room for the part of the card
 * that hangs below.
 */
@Composable
fun BackgroundImageWithInfo(
    imageRes: Int,
    activated: String,
    downloaded: String,
    rated: String,
) {
    Box(modifier = Modifier
        .background(ColorPalette.paletteColor11)) {

        Box(modifier = Modifier
            .background(ColorPalette.paletteColor07)
            .fillMaxWidth()) {
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = stringResource(id = R.string.promotion_icon)
            )
        }
        // Offset moves the card without changing the measured size of the Box, so following
        // content is not pushed down by the overhang. The shift is the density value read as dp
        // plus 50dp; for example, density 2.0 gives 2dp + 50dp = 52dp.
        PromotionStatistics(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .offset(y = LocalDensity.current.density.dp + 50.dp),
            activated = activated,
            downloaded = downloaded,
            rated = rated
        )
    }
}

/**
 * Called on every composition of PromotionDetailsScreen, next to the content, so a dialog appears
 * whenever the collected effect changes. Any effect type not matched below draws nothing.
 */
@Composable
fun HandleViewEffect(
    viewModel: PromotionScreenViewModel,
    viewEffect: StateFlow<PromotionScreenViewModel.ViewEffect>
) {
    val effect by viewEffect.collectAsState()
    // Passed as the currently selected price, so the term dialog shows the choice that
    // periodPricesChanged last stored in the view model.
    val selectedPeriod = viewModel.selectedPeriod.collectAsState().value

    when (val effectValue = effect) {
        is PromotionScreenViewModel.ViewEffect.OpenSelectTermDialogEffect -> {
            // Continuing from this dialog goes through openPayoutPromotionDialog. The payout
            // dialog is shown only when the view model emits OpenPayoutDialogEffect, not by this
            // call directly. Closing either dialog calls clearViewEffect.
            SelectTermOfPromotionDialog(
                periodPricesList = effectValue.periodPricesList,
                additionalAction = { viewModel.openPayoutPromotionDialog() },
                onCloseDialog = { viewModel.clearViewEffect() },
                selectedPriceChanged = viewModel::periodPricesChanged,
                selectedPrice = selectedPeriod,
                specialistFullName = effectValue.promotionName
            )
        }
        is PromotionScreenViewModel.ViewEffect.OpenPayoutDialogEffect -> {
            PromotionPayoutMethodDialog(
                promotionPaymentInfo = effectValue.payload,
                onCloseDialog = { viewModel.clearViewEffect() }
            )
        }
        else -> {}
    }
}

/**
 * Lays out the title, the description, the buy button and a price line. The price line nests two
 * resources: the amount is first placed into the currency-sign string, and that result is then
 * placed into the price sentence.
 */
@Composable
fun PromotionContent(
    contentTitle: String,
    content: String,
    price: String,
    onBuyPromotionClick: () -> Unit
) {
    val spacing = MaterialTheme.spacing
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacing.medium),
        verticalArrangement = Arrangement.spacedBy(spacing.medium),
    ) {
        Text(
            text = contentTitle,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        Text(
            text = content,
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.paletteColor15,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
        ButtonWithText(
            text = stringResource(id = R.string.buy_promotion),
            onClick = onBuyPromotionClick
        )
        // When price is empty, meaning no third period entry exists, the sentence is still drawn,
        // only with no amount.
        Text(
            text = stringResource(
                id = R.string.price_for_promotion,
                stringResource(id = R.string.sign_of_currency, price)
            ),
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.paletteColor07,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
    }
}

@Composable
fun PromotionDetailsScreen(
    promotionId: String,
    onBackClick: () -> Unit
) {
    // The promotion id is passed as a Koin parameter, so the view model is created for this
    // specific promotion.
    val viewModel = koinViewModel<PromotionScreenViewModel>(parameters = { parametersOf(promotionId) })
    val promotion = viewModel.promotionState.collectAsState().value
    HandleViewEffect(viewModel, viewModel.viewEffect)

    // Shows the centered spinner while the state is loading. The trailing lambda runs only with a
    // loaded Promotion, available as it.
    AnimatedViewStateContent(
        promotion,
        loadingContent = {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        },
    ) {
        PromotionScreenScaffold(
            promotion = it,
            onBackClick = onBackClick,
            onBuyPromotionClick = { promotionName -> viewModel.openSelectPromotionTermDialog(promotionName, it.periodPricesList) }
        )
    }
}

/**
 * Converts the Promotion model into the plain strings and resource id that the content composables
 * take. The counts and the rate are shown through toString with no extra formatting.
 */
@Composable
fun PromotionScreenScaffold(
    promotion: Promotion,
    onBackClick: () -> Unit,
    onBuyPromotionClick: (String) -> Unit,
) {
    Scaffold(
        topBar = { PromotionScreenTopBar(onBackClick) },
        backgroundColor = ColorPalette.paletteColor11,
        content = {
            val promotionName = translate(promotion.nameTranslations)
            PromotionScreenContent(
                activated = promotion.activatedAccounts.toString(),
                downloaded = promotion.bought.toString(),
                rated = promotion.rate.toString(),
                backgroundImage = promotion.backgroundImage,
                contentTitle = promotionName,
                content = translate(promotion.extendedDescriptionTranslations),
                price = promotion.periodPricesList.getOrNull(2)?.items?.firstOrNull()?.amount?.toString() ?: "",
                onBuyPromotionClick = { onBuyPromotionClick(promotionName) }
            )
        }
    )
}


/**
 * The three weighted children each take an equal third of the row. Because they fill all the
 * space, SpaceEvenly has no free space left to spread.
 */
@Composable
fun PromotionStatistics(modifier: Modifier, activated: String, downloaded: String, rated: String) {
    Card(
        modifier = modifier.padding(horizontal = MaterialTheme.spacing.medium),
        backgroundColor = MaterialTheme.colors.onPrimary
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = MaterialTheme.spacing.medium),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            StatisticsValue(
                modifier = Modifier.weight(1f),
                value = activated,
                labelRes = R.string.activated_promotions
            )
            StatisticsValue(
                modifier = Modifier.weight(1f),
                value = downloaded,
                labelRes = R.string.downloaded_promotion
            )
            StatisticsValue(
                modifier = Modifier.weight(1f),
                value = rated,
                labelRes = R.string.rated_promotion
            )
        }
    }
}

/**
 * Shows one statistic as a bold value in the primary colour, centred above its label string.
 */
@Composable
fun StatisticsValue(modifier: Modifier, value: String, labelRes: Int) {
    val spacing = MaterialTheme.spacing
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacing.extraSmall),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = value,
            color = MaterialTheme.colors.primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle1
        )
        Text(
            text = stringResource(id = labelRes),
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.paletteColor18,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * The whole body, header included, sits in one vertically scrolling column, so long descriptions
 * scroll with the image.
 */
@Composable
fun PromotionScreenContent(
    activated: String,
    downloaded: String,
    rated: String,
    backgroundImage: Int,
    contentTitle: String,
    content: String,
    price: String,
    onBuyPromotionClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
    ) {
        BackgroundImageWithInfo(
            imageRes = backgroundImage,
            activated = activated,
            downloaded = downloaded,
            rated = rated
        )
        // Padding on all sides gives this spacer a height of twice the extraLarge spacing. This
        // height is the only thing keeping the title clear of the card that overhangs the header.
        Spacer(modifier = Modifier.padding(all = MaterialTheme.spacing.extraLarge))

        PromotionContent(
            contentTitle = contentTitle,
            content = content,
            price = price,
            onBuyPromotionClick = onBuyPromotionClick
        )
    }
}

@Composable
fun PromotionScreenTopBar(onBackClick: () -> Unit) {
    SimpleToolBar(
        title = stringResource(id = R.string.promotion_title),
        leadingContent = { _, modifier ->
            BackButton(
                modifier = modifier,
                onClick = onBackClick
            )
        },
        backgroundColor = ColorPalette.paletteColor07,
        contentColor = MaterialTheme.colors.onPrimary
    )
}
