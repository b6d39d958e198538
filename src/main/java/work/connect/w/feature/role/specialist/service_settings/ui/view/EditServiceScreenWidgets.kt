package work.connect.w.feature.role.specialist.service_settings.ui.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.navigation2.NavFlowNavigator
import app.result.ViewState
import app.schedule.Schedule
import app.schedule.SpecialistService
import feature.common.image.slider.ui.PhotoDialog
import form.field.FormField
import form.field.ValidatedValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import order.model.AttachedImage
import order.model.NullableFloat
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.navigation.handleFeatureNavigation
import work.connect.w.core.base.view.widget.FieldState
import work.connect.w.core.base.view.widget.ValidationFieldWidget
import work.connect.w.core.navigation.command.NavigationCommand
import work.connect.w.feature.common.common_ui.widget.ClickableField
import work.connect.w.feature.common.common_ui.widget.button.ButtonWithText
import work.connect.w.feature.common.common_ui.widget.error.ErrorDialogWindow
import work.connect.w.feature.common.common_ui.widget.image.ImageIsToLargeDialog
import work.connect.w.feature.common.common_ui.widget.viewstate.AnimatedViewStateEmptyContent
import work.connect.w.feature.role.customer.order.shared_info.ui.view.attach_image.AttachImageSectionRow
import work.connect.w.feature.role.customer.order.shared_info.ui.view.widgets.price.OrderPriceContent
import work.connect.w.feature.role.specialist.service_settings.ui.view.data.ServiceState
import work.connect.w.feature.role.specialist.service_settings.ui.view.viewmodel.EditServiceScreenViewModel

// The edit-service screen's names for the widgets and values it uses.

/** The service's state as the screen reads it (the view model's state flow). */
internal val EditServiceScreenViewModel.viewState: StateFlow<ViewState<List<SpecialistService>>>
    get() = viewStateFlow

/** Follows the view model's navigation commands with this navigator. */
@Composable
internal fun NavFlowNavigator.handleFeatureNavigation(navController: Flow<NavigationCommand?>) =
    handleFeatureNavigation(featureNavigator = this, navigationCommand = navController)

/** The comment field of the form. */
internal val ServiceState.comment: FormField get() = description

/** The attached images of the form. */
internal val ServiceState.images: ValidatedValue<SnapshotStateList<AttachedImage>> get() = attachedImages

/** The attached images as a state flow. */
internal val ValidatedValue<SnapshotStateList<AttachedImage>>.items: StateFlow<SnapshotStateList<AttachedImage>>
    get() = value

/** The image an attachment shows; the add-image placeholder shows none. */
internal val AttachedImage.vo: ImageVO?
    get() = when (this) {
        is AttachedImage.LocalImage -> image
        is AttachedImage.RemoteImage -> image
        // NoImage is the add-image placeholder, so it has no image to show. The when is an
        // expression with no else, so adding a new kind of attachment stops this from compiling
        // until it is handled here.
        AttachedImage.NoImage -> null
    }

/** The slider opened on [images] at [selected]; [onImageClick] gets the image to remove. */
@Composable
internal fun PhotoDialog(
    images: List<ImageVO>,
    selected: Int,
    onCloseDialog: () -> Unit,
    onImageClick: (ImageVO) -> Unit,
) = PhotoDialog(index = selected, imageList = images, onCloseDialog = onCloseDialog, onImageClick = onImageClick)

/**
 * Only renames onDismiss to the core dialog's onCloseDialog, so the screen keeps its own name for
 * the callback.
 */
@Composable
internal fun ImageIsToLargeDialog(onDismiss: () -> Unit) = ImageIsToLargeDialog(onCloseDialog = onDismiss)

/** The schedule picker opened on the form's schedule; [onDone] gets the new schedule. */
@Composable
internal fun ScheduleDialog(
    workingDays: Collection<Schedule>,
    onDismiss: () -> Unit,
    onDone: (List<Schedule>) -> Unit,
) = ScheduleDialog(oldSchedule = workingDays.toList(), closeDialog = onDismiss, scheduleChanged = onDone)

/** The error window with [title] as its message. */
@Composable
internal fun ErrorDialog(title: String, onDismissClick: () -> Unit) =
    ErrorDialogWindow(title = title, onDismissClick = onDismissClick)

/**
 * The view state's content: [onScreenWithData] with the loaded data, [onScreenWithEmptyData] while
 * nothing is loaded (Idle/Initial) and [content] on a failure; the loader shows while loading.
 */
@Composable
internal fun <T : Any> AnimatedViewStateEmptyContent(
    viewState: ViewState<T>,
    modifier: Modifier,
    onScreenWithData: @Composable (T) -> Unit,
    content: @Composable () -> Unit,
    onScreenWithEmptyData: @Composable (ViewState<T>) -> Unit,
) = AnimatedViewStateEmptyContent(
    viewState = viewState,
    modifier = modifier,
    errorContent = { content() },
    emptyContent = { onScreenWithEmptyData(viewState) },
    content = onScreenWithData,
)

/**
 * Maps the screen's names onto the shared row: onImageSelected opens an image in the slider,
 * onRemove drops one attachment and onAddClick starts adding one. The row receives the list as
 * given, add-image placeholder included.
 */
@Composable
internal fun AttachImageSectionRow(
    images: List<AttachedImage>,
    onImageSelected: (ImageVO) -> Unit,
    onRemove: (AttachedImage) -> Unit,
    onAddClick: () -> Unit,
) = AttachImageSectionRow(images = images, onOpenImage = onImageSelected, removeImage = onRemove, addImage = onAddClick)

/**
 * The clickable field with [label] as its title and [valueMaxLines] limiting the value; the title
 * takes no line limit, so [labelMaxLines] is not used.
 */
@Composable
internal fun ClickableField(
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    value: String,
    textColor: Color,
    label: String,
    placeholder: String?,
    valueMaxLines: Int,
    labelMaxLines: Int,
    onClick: () -> Unit,
) = ClickableField(
    icon = icon,
    modifier = modifier,
    value = value,
    title = label,
    placeholder = placeholder,
    textColor = textColor,
    maxLines = valueMaxLines,
    onIconClick = onClick,
)

/**
 * priceRange is a validated range of two NullableFloat bounds. An edit to either bound comes back
 * through onPriceChanged as a whole new range, never as one bound alone.
 */
@Composable
internal fun OrderPriceContent(
    modifier: Modifier,
    priceRange: ValidatedValue<ClosedRange<NullableFloat>>,
    onPriceChanged: (ClosedRange<NullableFloat>) -> Unit,
) = OrderPriceContent(modifier = modifier, range = priceRange, onPriceRangeChanged = onPriceChanged)

/** The text button with [textColor] as its content colour. */
@Composable
internal fun ButtonWithText(
    modifier: Modifier,
    text: String,
    textColor: Color,
    backgroundColor: Color,
    border: BorderStroke?,
    onClick: () -> Unit,
) = ButtonWithText(
    text = text,
    modifier = modifier,
    contentColor = textColor,
    backgroundColor = backgroundColor,
    border = border,
    onClick = onClick,
)

/**
 * The validated field with the line mode the form asks for. The core field does not take a line
 * mode yet, so [singleLine] is not passed on and the field stays single-line.
 */
@Composable
internal fun ValidationFieldWidget(field: FieldState, modifier: Modifier, singleLine: Boolean) =
    ValidationFieldWidget(field = field, modifier = modifier)
