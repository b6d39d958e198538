/*
 * Builds a scrolling Compose profile screen for a questionnaire user: a card of personal details,
 * optional contact rows and service prices, then optional feedback and complaint buttons. UserForm
 * owns the flag for the feedback dialog and passes it to FormContent, whose estimate button raises
 * it. PersonalInformation keeps its own flag for the buy-contacts dialog, and the Show button in
 * UserContacts raises that flag. The row helpers draw nothing when their value is empty. Private
 * extension properties at the end give the model's fields the names used by these functions.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.screens.form

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import work.connect.w.R
import work.connect.w.core.base.view.theme.LocalSpacing
import work.connect.w.core.base.view.theme.spacing
import work.connect.w.feature.common.common_ui.widget.dotted_divider.DottedDivider
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialogWindow
import work.connect.w.feature.common.common_ui.widget.text_ticker.MarqueeText
import work.connect.w.feature.common.feedback.dialog.ui.LeaveFeedbackDialog
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.dialog.BuySpecialistContactsDialog
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.screens.widget.servicesAndPrices
import support.model.FeedbackConfig
import support.model.PersonalInformationConfig
import support.model.QuestionnaireButtonConfig
import support.model.ServiceItem
import support.model.User as UserInfo
import app.theme.ColorPalette

/**
 * Draws an outlined full-width button: zero elevation, a 2dp primary-colour border and an
 * onPrimary fill. An image is drawn only when icon is non-zero. When an icon is passed,
 * iconDescription must also name a real string, because stringResource is called on it.
 */
@Composable
fun ButtonWithIcon(
    @DrawableRes icon: Int = 0,
    @StringRes iconDescription: Int = 0,
    @StringRes text: Int,
    onClick: () -> Unit
) {
    // Padding comes after fillMaxWidth, so the drawn button is inset by normalSpacing on each
    // side. The height is taken from the button_height dimension and is not changed by the
    // horizontal padding.
    Button(onClick, Modifier.height(dimensionResource(R.dimen.button_height)).fillMaxWidth().padding(horizontal = MaterialTheme.spacing.normalSpacing),
        elevation = ButtonDefaults.elevation(0.dp), shape = MaterialTheme.shapes.medium,
        border = BorderStroke(2.dp, MaterialTheme.colors.primary),
        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.onPrimary)) {
        Box(contentAlignment = Alignment.Center) {
            Row(horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.halfNormalSpacing)) {
                if (icon != 0) Image(painterResource(icon), stringResource(iconDescription))
                Text(stringResource(text), color = MaterialTheme.colors.onSurface, style = MaterialTheme.typography.button)
            }
        }
    }
}

/**
 * A 1dp palette-coloured line, inset by halfNormalSpacing on each side, that separates sections of
 * the profile card.
 */
@Composable
fun ContentDivider() = Divider(color = ColorPalette.paletteColor13, thickness = 1.dp,
    modifier = Modifier.padding(horizontal = MaterialTheme.spacing.halfNormalSpacing))

/**
 * Lists the general profile facts as label and value rows. Each row disappears when its value
 * string is empty, because MarqueeInfo checks for that.
 */
@Composable
fun ContentInfo(user: UserInfo) {
    val resources = LocalContext.current.resources
    Column(verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.smallSpacing)) {
        MarqueeInfo(R.string.done_orders, user.doneOrders)
        // An age of 0 is treated as unknown, so the row is skipped. Otherwise getQuantityString
        // picks the plural form for the number and formats it in; with age 25, the years plural
        // chosen for 25 is filled in with 25.
        if (user.age != 0) {
            val age = resources.getQuantityString(R.plurals.years, user.age, user.age)
            MarqueeInfo(R.string.age, age)
        }
        MarqueeInfo(R.string.registered_from, user.registeredFrom)
        MarqueeInfo(R.string.city, user.city)
        MarqueeInfo(R.string.district, user.district)
    }
}

/**
 * Lays out the card and the action buttons inside one scrolling column. It also keeps a local flag
 * that shows an explanatory dialog when the user tries to give an estimate before the profile is
 * opened.
 */
@Composable
fun FormContent(
    user: UserInfo,
    dialogIsOpened: MutableState<Boolean>,
    deepLink: String,
    @StringRes icon: Int,
    isOpened: Boolean,
    buttonConfig: QuestionnaireButtonConfig,
    personalInformationConfig: PersonalInformationConfig,
    services: List<ServiceItem>?,
    openComplaintDialog: () -> Unit,
    getSpecialist: () -> Unit,
) {
    val state = rememberScrollState()
    var expanded by remember { mutableStateOf(false) }
    if (expanded) {
        // Dismissing the dialog flips expanded back to false, which removes the dialog on the next
        // recomposition.
        ErrorDialogWindow(stringResource(R.string.you_can_estimate_specialist)) { expanded = !expanded }
    }
    // The top padding sits outside verticalScroll, so the scrolling area begins below the
    // expandable header's height and content never scrolls under it.
    Column(Modifier.fillMaxSize().padding(top = dimensionResource(R.dimen.height_of_expandable_header)).verticalScroll(state), verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.normalSpacing)) {
        // Padding on all sides gives this empty Spacer a height of twice smallSpacing, on top of
        // the column's normalSpacing gaps.
        Spacer(Modifier.padding(LocalSpacing.current.smallSpacing))

        PersonalInformation(user, deepLink, personalInformationConfig, services, getSpecialist)
        // The estimate and decline buttons appear only when the feedback config is not
        // FeedbackConfig.Default.
        if(buttonConfig.feedback != FeedbackConfig.Default) {
            // The icon argument is passed as the button's text resource. With isOpened true, the
            // click raises UserForm's shared dialogIsOpened so LeaveFeedbackDialog shows;
            // otherwise it raises the local expanded flag.
            ButtonWithIcon(R.drawable.ic_estimate, R.string.estimate_ic, icon) { if(isOpened) dialogIsOpened.value = true else expanded = true }
            ButtonWithIcon(text = R.string.decline_proposal) { }
        }
        if(buttonConfig.complaintEnabled) {
            ButtonWithIcon(R.drawable.ic_complain, R.string.complain_ic, R.string.to_complain, openComplaintDialog)
        }
        Spacer(Modifier.padding(LocalSpacing.current.smallSpacing))
    }
}

/**
 * Draws a label at the start and a single-line value at the end of a full-width row. The label is
 * used unless it is null or blank, in which case the icon argument is read as a string resource
 * and must then be valid. An empty value leaves an empty row.
 */
@Composable
fun Info(
    @StringRes icon: Int = 0,
    value: String,
    label: String? = null,
    modifier: Modifier = Modifier.padding(start = MaterialTheme.spacing.normalSpacing)
) {
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        if(value.isNotEmpty()) {
            val text = if(label.isNullOrBlank()) stringResource(icon) else label
            Text(text, style = MaterialTheme.typography.subtitle2)
            Text(value, color = ColorPalette.paletteColor15, textAlign = TextAlign.Start, maxLines = 1,
                style = MaterialTheme.typography.subtitle2)
        }
    }
}

/**
 * Works like Info, but splits the width by weight: the label takes 2/3.5, about 57%, and the
 * scrolling value takes 1.5/3.5, about 43%. The optional onClick is passed to MarqueeText so the
 * value can act as a link.
 */
@Composable
fun MarqueeInfo(
    @StringRes icon: Int = 0,
    value: String,
    label: String? = null,
    modifier: Modifier = Modifier.padding(start = MaterialTheme.spacing.normalSpacing),
    onClick: (() -> Unit)? = null
) {
    Row(modifier.fillMaxWidth()) {
        // With an empty value the Row still exists with zero height. Inside a spacedBy column it
        // still adds one gap.
        if(value.isNotEmpty()) {
            val text = if(label.isNullOrBlank()) stringResource(icon) else label
            Text(text, Modifier.weight(2f), style = MaterialTheme.typography.subtitle2)
            MarqueeText(value, Modifier.weight(1.5f), color = ColorPalette.paletteColor15,
                textAlign = TextAlign.Start, style = MaterialTheme.typography.subtitle2, onClick = onClick)
        }
    }
}

/**
 * Builds the rounded profile card with a General section, an optional contacts section and an
 * optional services section. Each section is switched on by a flag in personalInformationConfig.
 */
@Composable
fun PersonalInformation(
    user: UserInfo,
    deepLink: String,
    personalInformationConfig: PersonalInformationConfig,
    services: List<ServiceItem>?,
    onClick: () -> Unit,
) {
    // Order matters: outer padding insets the card from the screen, clip and background then paint
    // the rounded card, and the last padding insets the content inside it.
    Column(
        Modifier.padding(horizontal = LocalSpacing.current.normalSpacing)
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colors.onPrimary)
            .padding(LocalSpacing.current.halfNormalSpacing),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.normalSpacing)
    ) {
        var expanded by remember { mutableStateOf(false) }
        if (expanded) {
            // Gets the user's id, the deep link and onClick, which is FormContent's getSpecialist.
            // Closing it flips expanded back to false.
            BuySpecialistContactsDialog(user.id, deepLink, onClick) { expanded = !expanded }
        }
        Title(stringResource(R.string.personal_information))
        ContentDivider()
        SubTitle(R.string.general)
        DottedDivider(Modifier.padding(horizontal = LocalSpacing.current.halfNormalSpacing))
        ContentInfo(user)
        ContentDivider()

        if(personalInformationConfig.contacts) {
            // The Show button's callback only toggles expanded, which opens the buy-contacts
            // dialog above.
            UserContacts(user) { expanded = !expanded }
            ContentDivider()
        }

        if(personalInformationConfig.servicesAndPrices) {
            Title(stringResource(R.string.services_and_prices))
            ContentDivider()
            // A null services list still shows the title and divider but no rows. Every item, the
            // last included, is followed by a dotted divider.
            services?.forEach {
                servicesAndPrices(it)
                DottedDivider(Modifier.padding(horizontal = LocalSpacing.current.halfNormalSpacing))
            }
        }
    }
}

@Composable
fun ShowButton(onClick: () -> Unit) {
    val colors = MaterialTheme.colors
    // RoundedCornerShape(5) uses a percentage, so corners are 5% of the button's size. A null
    // elevation draws it flat.
    Button(onClick, elevation = null, shape = RoundedCornerShape(5), colors = ButtonDefaults.buttonColors(backgroundColor = colors.primary)) {
        Text(stringResource(R.string.show))
    }
}

/**
 * Shows value when it is non-blank; otherwise it resolves text as a string resource, which then
 * must be non-zero.
 */
@Composable
fun SubTitle(@StringRes text: Int = 0, value: String? = null) {
    val subtitle = if (value.isNullOrBlank()) stringResource(text) else value
    Text(subtitle, Modifier.padding(start = MaterialTheme.spacing.halfNormalSpacing), fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.subtitle2)
}

@Composable
fun Title(text: String) {
    Text(text, Modifier.padding(start = MaterialTheme.spacing.halfNormalSpacing), color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.h3)
}

/**
 * Shows a contacts header, followed either by a Show button or by the contact rows, depending on
 * user.isHidden. The context, error text and URI handler are read here, during composition. The
 * click lambdas are not composable and cannot call stringResource or read CompositionLocals
 * themselves.
 */
@Composable
fun UserContacts(user: UserInfo, onClick: () -> Unit) {
    val authVerifications = user.authVerifications
    val context = LocalContext.current
    val errorText = stringResource(R.string.error)
    val uriHandler = LocalUriHandler.current
    Row(Modifier.fillMaxWidth().padding(horizontal = LocalSpacing.current.halfNormalSpacing), Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.contacts_title), Modifier.weight(2f), fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle2)
        // When isHidden is false, only the Show button appears and no contact values are shown.
        if(!user.isHidden) {
            ShowButton(onClick)
        }
    }
    if (user.isHidden) {
        DottedDivider(Modifier.padding(horizontal = LocalSpacing.current.halfNormalSpacing))
        Column(verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.smallSpacing)) {
            val phone = authVerifications.phone
            // The phone row is shown only for a confirmed number. Tapping it opens the dialer,
            // which the user still has to confirm, instead of placing a call.
            if (phone.confirmed) MarqueeInfo(
                R.string.phone_title,
                phone.value,
                onClick = {
                    try {
                        // Reads the number again from authVerifications rather than the captured
                        // phone value. A SecurityException or ActivityNotFoundException from starting
                        // the dial intent shows the error string as a long toast. Other exceptions are
                        // not caught here.
                        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${authVerifications.phone.value}")))
                    } catch(exception: SecurityException) {
                        Toast.makeText(context, errorText, Toast.LENGTH_LONG).show()
                    } catch(exception: ActivityNotFoundException) {
                        Toast.makeText(context, errorText, Toast.LENGTH_LONG).show()
                    }
                }
            )
            // The stored Facebook string is opened unchanged as a URI. Any RuntimeException from
            // openUri, such as having no app to handle it, ends in the error toast instead of a
            // crash.
            if (user.socials.facebook.isNotEmpty()) MarqueeInfo(
                R.string.facebook_title,
                user.socials.facebook,
                onClick = {
                    try {
                        uriHandler.openUri(user.socials.facebook)
                    } catch(exception: RuntimeException) {
                        Toast.makeText(context, errorText, Toast.LENGTH_LONG).show()
                    }
                }
            )
            // Works like the Facebook row, using the Instagram link. The row is left out when that
            // link is empty.
            if (user.socials.instagram.isNotEmpty()) MarqueeInfo(
                R.string.instagram_title,
                user.socials.instagram,
                onClick = {
                    try {
                        uriHandler.openUri(user.socials.instagram)
                    } catch(exception: RuntimeException) {
                        Toast.makeText(context, errorText, Toast.LENGTH_LONG).show()
                    }
                }
            )
        }
    }
}

/**
 * The screen's entry point. It owns dialogIsOpened, so the feedback dialog lives above the
 * scrolling content and survives its recompositions.
 */
@Composable
fun UserForm(
    user: UserInfo,
    @StringRes icon: Int,
    buttonConfig: QuestionnaireButtonConfig,
    personalInformationConfig: PersonalInformationConfig,
    deepLink: String,
    isOpened: Boolean,
    services: List<ServiceItem>?,
    getSpecialist: () -> Unit,
    openComplaintDialog: () -> Unit,
) {
    val dialogIsOpened = remember { mutableStateOf(false) }
    if (dialogIsOpened.value) {
        // The dialog gets the shared flag, the user's full name, the task id from the feedback
        // config and a title. One callback calls getSpecialist, and the last one clears the flag
        // to close it.
        LeaveFeedbackDialog(
            dialogIsOpened,
            user.name,
            buttonConfig.feedback.taskId,
            R.string.feedback_dialog_title,
            { getSpecialist() },
            { dialogIsOpened.value = false }
        )
    }
    FormContent(
        user,
        dialogIsOpened = dialogIsOpened,
        deepLink = deepLink,
        icon = icon,
        isOpened = isOpened,
        buttonConfig = buttonConfig,
        personalInformationConfig = personalInformationConfig,
        services = services,
        getSpecialist = getSpecialist,
        openComplaintDialog = openComplaintDialog
    )
}

// The form's names for the questionnaire user's fields (support.model.User): the contacts stay
// hidden behind the Show button until they are bought.
private val UserInfo.doneOrders get() = completedOrders
private val UserInfo.registeredFrom get() = createdAt
private val UserInfo.authVerifications get() = verifications
/**
 * When contactBought is true, UserContacts shows the contact rows and hides the Show button; when
 * it is false, only the button is shown.
 */
private val UserInfo.isHidden get() = contactBought
private val UserInfo.socials get() = socialLinks
private val UserInfo.name get() = fullName
/**
 * This flag switches the whole services-and-prices section of PersonalInformation on or off.
 */
private val PersonalInformationConfig.servicesAndPrices get() = specialistServices
