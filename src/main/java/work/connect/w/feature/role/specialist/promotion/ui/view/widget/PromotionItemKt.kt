/*
 * Renders one promotion as a card: a bold title, an optional end-date line, the translated
 * description beside the promotion image, then a price and two buttons in a row. Data flows one
 * way from the Promotion and the caller's arguments down through the private helpers. The two
 * click callbacks and the two string resource ids pass unchanged through PromotionActionBlock into
 * PromotionButtonBlock, which binds each callback to its own button. No composable here holds
 * state; a change in the promotion or its arguments simply redraws the card.
 */
package work.connect.w.feature.role.specialist.promotion.ui.view.widget

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import modifiers.dialogSurface
import border.strokeBorder
import app.theme.ColorPalette
import work.connect.w.R
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.home.all.categories.ui.widget.LoadableIconImage
import work.connect.w.feature.common.locale.ui.translate
import promotion.Promotion

/**
 * activeTo defaults to an empty string, which hides the end-date line. Each callback runs once for
 * each tap on its button.
 */
@Composable
fun PromotionItem(
    promotion: Promotion,
    onFirstButtonClick: () -> Unit,
    onSecondButtonClick: () -> Unit,
    @StringRes firstButtonText: Int,
    @StringRes secondButtonText: Int,
    activeTo: String = "",
) {
    // The padding comes after the dialogSurface modifier, so the large inset lies inside the
    // bordered surface rather than outside it.
    Column(
        modifier = MaterialTheme.dialogSurface(
            Modifier.strokeBorder(
                MaterialTheme.spacing.large,
                BorderStroke(0.dp, ColorPalette.paletteColor11),
            ),
        ).padding(MaterialTheme.spacing.large),
    ) {
        PromotionTitle(promotion.nameTranslations.translate())
        // A blank value such as "  " hides the line together with its leading spacer, because that
        // spacer is part of PromotionActiveTo.
        if (activeTo.isNotBlank()) PromotionActiveTo(activeTo)
        // Padding on a Spacer applies to both sides, so the gap is twice the medium spacing; for
        // example, an 8dp medium spacing gives a 16dp gap.
        Spacer(Modifier.padding(MaterialTheme.spacing.medium))
        PromotionItemContent(
            promotion.descriptionTranslations.translate(),
            promotion.imageUrl
        )
        Spacer(Modifier.padding(MaterialTheme.spacing.medium))
        // Hard-coded indices: the first item of the third periodPricesList entry is shown; when
        // either is missing the price is left empty. Only that single price is shown.
        PromotionActionBlock(
            price = promotion.periodPricesList.getOrNull(2)?.items?.firstOrNull()?.amount?.toString().orEmpty(),
            onFirstButtonClick = onFirstButtonClick,
            onSecondButtonClick = onSecondButtonClick,
            firstButtonText = firstButtonText,
            secondButtonText = secondButtonText,
        )
    }
}

@Composable
private fun PromotionTitle(title: String) {
    Text(
        text = title,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.h3,
    )
}

/**
 * Shows endDate exactly as given, with no parsing or formatting. The small spacer is included here
 * so the gap below the title appears only when this line is shown.
 */
@Composable
fun PromotionActiveTo(endDate: String) {
    Spacer(Modifier.padding(MaterialTheme.spacing.small))
    Text(
        text = endDate,
        color = ColorPalette.paletteColor07,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.h5,
    )
}

@Composable
private fun PromotionItemContent(
    description: String,
    image: ImageVO,
) {
    Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The description text is shown as is. Both the text and the image take weight 1f, so
        // each gets half the row width.
        Text(
            text = description,
            modifier = Modifier.weight(1f),
            color = ColorPalette.paletteColor17,
            style = MaterialTheme.typography.h6,
        )
        // The image loader takes the underlying source of the image
        val imageModel: Any = when (image) {
            is ImageVO.File -> image.path
            is ImageVO.Resource -> image.resourceId
            is ImageVO.Url -> image.url
        }
        // imageModel is a path, a resource id or a url, depending on the ImageVO subtype. Because
        // the when expression above has no else branch, a new subtype will not compile until it
        // gets a branch there.
        LoadableIconImage(
            imageModel,
            Modifier.weight(1f),
        )
    }
}

/**
 * SpaceEvenly spreads the price and the button pair across the full width, with equal space around
 * each.
 */
@Composable
private fun PromotionActionBlock(
    price: String,
    onFirstButtonClick: () -> Unit,
    onSecondButtonClick: () -> Unit,
    @StringRes
    firstButtonText: Int,
    @StringRes
    secondButtonText: Int,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The price is passed as a format argument to sign_of_currency. An empty price is still
        // formatted, so only the fixed text of that resource is shown.
        Text(
            text = stringResource(R.string.sign_of_currency, price),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h3,
        )
        PromotionButtonBlock(
            onFirstButtonClick = onFirstButtonClick,
            onSecondButtonClick = onSecondButtonClick,
            firstButtonText = firstButtonText,
            secondButtonText = secondButtonText,
        )
    }
}

/**
 * Public, so the same pair of styled buttons can be used outside the card. spacedBy puts a medium
 * gap between the two buttons.
 */
@Composable
fun PromotionButtonBlock(
    onFirstButtonClick: () -> Unit,
    onSecondButtonClick: () -> Unit,
    @StringRes
    firstButtonText: Int,
    @StringRes
    secondButtonText: Int,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium),
    ) {
        // The background and the border share the 4.dp rounded shape so they line up. The text
        // colour travels as the raw ULong of surface and is rebuilt with Color(ULong) inside the
        // button.
        PromotionActionButton(
            modifier = Modifier
                .background(
                    color = MaterialTheme.colors.primary,
                    shape = RoundedCornerShape(4.dp),
                ).border(
                    BorderStroke(1.dp, ColorPalette.paletteColor07),
                    RoundedCornerShape(4.dp),
                ).clickable {
                    onFirstButtonClick()
                },
            textRes = firstButtonText,
            color = MaterialTheme.colors.surface.value,
        )
        // Unlike the first button, this one has no border; it is filled with paletteColor07 and
        // its text uses the primary colour's raw value.
        PromotionActionButton(
            modifier = Modifier
                .background(
                    color = ColorPalette.paletteColor07,
                    shape = RoundedCornerShape(4.dp),
                ).clickable {
                    onSecondButtonClick()
                },
            textRes = secondButtonText,
            color = MaterialTheme.colors.primary.value,
        )
    }
}

/**
 * The padding is appended after the caller's background, border and clickable modifiers. It
 * therefore sits inside them, so the padded area is both painted and tappable.
 */
@Composable
private fun PromotionActionButton(
    modifier: Modifier,
    @StringRes
    textRes: Int,
    color: ULong,
) {
    Box(
        modifier = modifier
            .padding(
                horizontal = MaterialTheme.spacing.large,
                vertical = MaterialTheme.spacing.medium,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(textRes),
            color = Color(color),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6,
        )
    }
}
