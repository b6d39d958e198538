package work.connect.w.feature.role.customer.order.shared_info.ui.view.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.selection.SelectableItem as Region
import app.selection.TranslatableTitle
import form.field.FormField
import form.field.ValidatedValue
import kotlinx.coroutines.flow.StateFlow

/**
 * The service description form as the specialist's edit-service screen calls it: the chosen
 * industry, service and type of service, each reported through its callback.
 */
@Composable
fun OrderDescriptionContent(
    modifier: Modifier,
    jobIndustry: ValidatedValue<Region?>,
    jobService: ValidatedValue<Region?>,
    jobType: ValidatedValue<Region?>,
    onIndustryChanged: (Region) -> Unit = {},
    onServiceChanged: (Region) -> Unit = {},
    onTypeChanged: (Region) -> Unit = {},
) = OrderSpecialistDescriptionContent(
    modifier = modifier,
    serviceIndustryState = jobIndustry,
    serviceState = jobService,
    typeOfServiceState = jobType,
    onSelectIndustry = onIndustryChanged,
    onSelectService = onServiceChanged,
    onSelectType = onTypeChanged,
)

/**
 * The address form as the specialist's edit-service screen calls it: city, district and the typed
 * address, each change reported through its callback.
 */
@Composable
fun OrderAddressContent(
    modifier: Modifier,
    city: ValidatedValue<Region?>,
    region: ValidatedValue<Region?>,
    address: FormField,
    onCityChanged: (Region) -> Unit,
    onRegionChanged: (Region) -> Unit,
    onAddressChanged: (String) -> Unit,
) = OrderSpecialistAddressContent(
    modifier = modifier,
    cityState = city,
    regionState = region,
    addressState = address,
    cityChanged = onCityChanged,
    regionChanged = onRegionChanged,
    addressChanged = onAddressChanged,
)

/**
 * A description field in the form these widgets write it: [label] is drawn in the field's icon
 * slot, [primaryHint] colours the border, [primaryHintResource] is the title above,
 * [internalHintResource] the text shown while nothing is chosen and [color] its colour.
 */
@Composable
internal fun ClickableField(
    label: @Composable () -> Unit,
    value: String,
    primaryHint: Color,
    primaryHintResource: String,
    internalHintResource: String,
    color: Color,
    enabledField: Boolean = true,
    onClick: () -> Unit,
) = work.connect.w.feature.common.common_ui.widget.ClickableField(
    icon = label,
    value = value,
    borderColor = primaryHint,
    title = primaryHintResource,
    placeholder = internalHintResource,
    textColor = color,
    enabled = enabledField,
    onIconClick = onClick,
)

/**
 * An address field in the form these widgets write it: [tailingIcon] at the end,
 * [clickedBackgroundColor] as the border, [text] the chosen value, [primaryHint] the title above,
 * [internalHint] the text shown while nothing is chosen and [primaryHintColor] its colour.
 */
@Composable
internal fun ClickableField(
    tailingIcon: @Composable () -> Unit,
    clickedBackgroundColor: Color,
    text: String,
    primaryHint: String,
    internalHint: String,
    primaryHintColor: Color,
    onClick: () -> Unit,
) = work.connect.w.feature.common.common_ui.widget.ClickableField(
    icon = tailingIcon,
    value = text,
    borderColor = clickedBackgroundColor,
    title = primaryHint,
    placeholder = internalHint,
    textColor = primaryHintColor,
    onIconClick = onClick,
)

/** The chosen item's display name (its title). */
internal val Region.name: String get() = title

/** The chosen item's title in every language. */
internal val Region.details: TranslatableTitle get() = translatableTitle

/** The selection as a state flow (same as [ValidatedValue.value]). */
internal val <T> ValidatedValue<T>.stateFlow: StateFlow<T> get() = value
