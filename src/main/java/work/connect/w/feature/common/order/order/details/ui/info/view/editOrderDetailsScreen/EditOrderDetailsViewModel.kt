/*
 * Backs the order-editing screen on top of OrderDetailsBaseViewModel. getOrderDetails starts
 * loading in init, and the onStateChanged override copies each successful result into orderForm,
 * which the screen then edits directly. One-off requests to the screen (pick an image, open the
 * date picker or gallery, show an error) go through viewEffect and stay there until
 * clearViewEffect resets it. Image edits change the form's attached list and record removed stored
 * images. updateOrder turns the form into request params, sends them with those ids through
 * serviceRepository and navigates back on success.
 */
package work.connect.w.feature.common.order.order.details.ui.info.view.editOrderDetailsScreen

import android.net.Uri
import androidx.compose.runtime.mutableStateListOf
import app.age2.AgeMapper
import app.gender.mapper.GenderItemMapper
import mapping.toCreateOrderParams
import timemapping.OrderTimeToLongMapper
import work.connect.w.core.navigation.command.NavigationCommand
import app.dispatchers.DispatcherProvider
import app.remote2.ServiceFetcher
import app.order.mapper2.OrderEntityMapper
import app.order2.OrderStatusSource
import app.result.Outcome
import app.result2.Result2
import cancelorder.CancelOrderController
import form.field.FormField
import form.field.TextField
import form.field.ValidatedValue
import image.LocalImageUseCase
import java.io.File
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import order.model.AttachedImage
import order.model.NullableFloat
import order.model.OrderState
import orders2.OrderDetails
import validation.AgeValidator18To149
import validation.AgeValidator19To150
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem
import work.connect.w.core.base.data.ImageVO
import work.connect.w.feature.common.order.order.details.ui.info.view.OrderDetailsBaseViewModel

/**
 * Edits one order: the loaded details fill the order form, and the screen adds, opens and removes
 * the order's images through view effects.
 */
class EditOrderDetailsViewModel(
    dispatcherProvider: DispatcherProvider,
    useCase: OrderStatusSource,
    private val imageUseCase: LocalImageUseCase,
    orderEntityMapper: OrderEntityMapper,
    private val serviceRepository: ServiceFetcher,
    private val ageMapper: AgeMapper,
    ageValidator18To149: AgeValidator18To149,
    ageValidator19To150: AgeValidator19To150,
    cancelOrderController: CancelOrderController,
    private val orderId: String,
    statusName: String,
    private val genderItemMapper: GenderItemMapper = GenderItemMapper(),
    private val orderTimeToLongMapper: OrderTimeToLongMapper = OrderTimeToLongMapper(),
) : OrderDetailsBaseViewModel(
    dispatcherProvider,
    useCase,
    orderEntityMapper,
    orderId,
    statusName,
    cancelOrderController
) {

    /**
     * A StateFlow keeps an effect until it is replaced and ignores re-setting an equal value.
     * Object effects such as AddImage are seen again only after clearViewEffect has reset the
     * flow. OpenImage and ShowError are plain classes, so each new instance always emits.
     */
    private val mutableViewEffect = MutableStateFlow<ViewEffect>(ViewEffect.ClearViewEffect)
    val viewEffect: StateFlow<ViewEffect> = mutableViewEffect.asStateFlow()

    /**
     * The form starts empty. The four pickers plus city and region need a non-null value, the
     * address must not be blank and the date must not be empty. The price range needs both ends
     * with from <= to, so 100..50 fails. fixPrice, attachedImages and description always pass.
     * ageFrom and ageTo use the injected age validators.
     */
    val orderForm = OrderState(
        serviceIndustry = ValidatedValue(value = null, validator = { it != null }),
        service = ValidatedValue(value = null, validator = { it != null }),
        typeOfService = ValidatedValue(value = null, validator = { it != null }),
        city = ValidatedValue(value = null, validator = { it != null }),
        region = ValidatedValue(value = null, validator = { it != null }),
        address = FormField(
            isValidValidator = { it.isNotBlank() },
            errorMessageId = R.string.select_region_error
        ),
        date = TextField(validator = { it.isNullOrEmpty().not() }),
        priceRange = ValidatedValue(
            value = NullableFloat(null)..NullableFloat(null),
            validator = {
                val from = it.start.value
                val to = it.endInclusive.value
                from != null && to != null && from <= to
            }
        ),
        fixPrice = FormField(isValidValidator = { true }),
        attachedImages = ValidatedValue(value = mutableStateListOf(), validator = { true }),
        gender = ValidatedValue(value = GenderItem.NotIndicated, validator = { it != null }),
        ageFrom = FormField(
            isValidValidator = { ageValidator18To149.isValid(it) },
            errorMessageId = R.string.min_age
        ),
        ageTo = FormField(
            isValidValidator = { ageValidator19To150.isValid(it) },
            errorMessageId = R.string.max_age
        ),
        executionOrderHours = MutableStateFlow(0),
        executionOrderMinutes = MutableStateFlow(0),
        description = FormField(isValidValidator = { true })
    )

    /** The loaded order (the base class's state), under the name the screen reads. */
    val viewState: StateFlow<Outcome<OrderDetails>> = state

    /** Navigation commands for the screen to follow. */
    val navigation = navigationFlow

    /**
     * Loading starts as soon as the view model is created; the form fills when the load succeeds.
     */
    init {
        getOrderDetails()
    }

    /**
     * Each successful load writes the order into the form; the last entry of the image list is
     * always NoImage, the add button.
     */
    override fun onStateChanged(value: Outcome<OrderDetails>) {
        // Loading and failure outcomes leave the form untouched, so whatever it holds stays as it
        // is.
        if (value !is Outcome.Success) return
        val details = value.result
        with(orderForm) {
            serviceIndustry.setValue(details.category)
            service.setValue(details.subcategoryModel)
            typeOfService.setValue(details.clarification)
            city.setValue(details.city)
            region.setValue(details.district)
            setAddress(details.address)
            setDate(details.completionDate)
            setPriceRange(
                NullableFloat(details.priceFrom?.toFloat())..NullableFloat(details.priceTo?.toFloat())
            )
            setFixPrice(details.fixPrice?.toString())
            gender.setValue(details.preferredGender)
            setAgeFrom(details.preferredYearsModel.from)
            setAgeTo(details.preferredYearsModel.to)
            // executionTime is in milliseconds and hours are truncated to whole hours: 5_400_000
            // ms gives 1.
            setExecutionOrderHours(TimeUnit.MILLISECONDS.toHours(details.executionTime).toInt())
            // Minutes are what is left after the whole hours: 5_400_000 ms is 90 minutes, and 90 %
            // 60 = 30, so the form shows 1 h 30 min.
            setExecutionOrderMinutes((TimeUnit.MILLISECONDS.toMinutes(details.executionTime) % 60).toInt())
            setDescription(details.comment)
            // The list is changed in place rather than replaced. Clearing first keeps a repeated
            // load from duplicating images.
            with(attachedImages.getValue()) {
                clear()
                // Any NoImage in the loaded list is filtered out, so exactly one add slot remains,
                // at the end.
                addAll(details.orderImageModelsList.filter { it !is AttachedImage.NoImage })
                add(AttachedImage.NoImage)
            }
        }
    }

    /**
     * Resets the effect to idle so the same effect can be raised again.
     */
    fun clearViewEffect() {
        mutableViewEffect.value = ViewEffect.ClearViewEffect
    }

    fun onAddImage() {
        mutableViewEffect.value = ViewEffect.AddImage
    }

    fun openDatePicker() {
        mutableViewEffect.value = ViewEffect.OpenDatePicker
    }

    /**
     * Opens the gallery over the order's images at the tapped one; an image no longer in the list
     * is reported instead.
     */
    fun openImage(image: ImageVO) {
        // Only real images go to the gallery; NoImage maps to null and is dropped. The index
        // computed below therefore counts gallery positions, not form positions.
        val images = orderForm.attachedImages.getValue().mapNotNull {
            when (it) {
                is AttachedImage.LocalImage -> it.image
                is AttachedImage.RemoteImage -> it.image
                AttachedImage.NoImage -> null
            }
        }
        // indexOf matches by ImageVO equality; -1 means no match and leads to ImageNotFound.
        val index = images.indexOf(image)
        mutableViewEffect.value = if (index < 0) {
            ViewEffect.ImageNotFound
        } else {
            ViewEffect.OpenImage(index, images)
        }
    }

    /**
     * Drops the image from the form; a picked (local) image also loses its file.
     */
    fun removeImage(image: AttachedImage) {
        // remove drops the first equal entry. If the image is absent the list is unchanged, but
        // the steps below still run.
        orderForm.attachedImages.getValue().remove(image)
        // Stored images are only recorded here. Nothing is deleted remotely until updateOrder
        // sends these ids.
        if (image is AttachedImage.RemoteImage) removedImageIds += image.id
        if (image is AttachedImage.LocalImage) {
            // A local image's path is a file URI string, and Uri.parse(...).path extracts the
            // filesystem path, falling back to the raw string. The file is deleted immediately,
            // before any save, and the result of delete is not checked.
            File(Uri.parse(image.image.path).path ?: image.image.path).delete()
        }
    }

    /**
     * Saves the picked picture locally and puts it before the add button.
     */
    fun attachImage(stream: InputStream?, extension: String, dir: String) = launch {
        // Writing the stream to a file runs on ioContext, with EDIT_ORDER_IMAGES passed as the
        // last argument to localImage.
        val result = withContext(ioContext) {
            imageUseCase.localImage(stream, extension, dir, EDIT_ORDER_IMAGES)
        }
        when (result) {
            is Result2.Failure -> mutableViewEffect.value = ViewEffect.ShowError(result.cause.message)
            is Result2.Success -> {
                // The caller's stream is closed here once the copy has succeeded.
                stream?.close()
                val imageFile = result.value
                // If the file is missing despite success, ImageNotFound is reported and nothing is
                // added to the form.
                if (imageFile.exists()) {
                    val image = AttachedImage.LocalImage(ImageVO.File(Uri.fromFile(imageFile).toString()))
                    with(orderForm.attachedImages.getValue()) {
                        // An empty list gets the image plus the add slot. Otherwise inserting at
                        // lastIndex places the image just before the trailing NoImage: [A,
                        // NoImage] becomes [A, B, NoImage].
                        if (isEmpty()) {
                            add(image)
                            add(AttachedImage.NoImage)
                        } else {
                            add(lastIndex, image)
                        }
                    }
                } else {
                    mutableViewEffect.value = ViewEffect.ImageNotFound
                }
            }
        }
    }

    /** Ids of the order's stored images the customer removed; deleted on the backend when the order is saved. */
    private val removedImageIds = mutableListOf<String>()

    /**
     * Saves the form: new pictures are uploaded, removed ones deleted and the fields sent (DefaultUpdateOrderUseCase);
     * then back to where the editor was opened from, or the failure is shown.
     */
    fun updateOrder() = launch {
        // Params come from the form's current values through the three mappers; the form's
        // validators are not consulted here.
        val params = orderForm.toCreateOrderParams(ageMapper, genderItemMapper, orderTimeToLongMapper)
        // toList sends a snapshot of the removed ids. On success, Back is emitted on
        // navigationCommands; on failure, the cause's message is shown.
        when (val result = withContext(ioContext) { serviceRepository.fetch(orderId, params, removedImageIds.toList()) }) {
            is Result2.Failure -> mutableViewEffect.value = ViewEffect.ShowError(result.cause.message)
            is Result2.Success -> navigationCommands.emit(NavigationCommand.Back)
        }
    }

    /**
     * One-off requests the screen acts on, with ClearViewEffect as the idle value.
     */
    sealed class ViewEffect {
        object ClearViewEffect : ViewEffect()
        object AddImage : ViewEffect()
        object OpenDatePicker : ViewEffect()
        object ImageNotFound : ViewEffect()
        /**
         * index points into images, the list without the add slot.
         */
        class OpenImage(val index: Int, val images: List<ImageVO>) : ViewEffect()
        /**
         * message is null when the failure's cause carries no message.
         */
        class ShowError(val message: String?) : ViewEffect()
    }

    private companion object {
        /**
         * Passed to localImage for every image attached in this editor.
         */
        const val EDIT_ORDER_IMAGES = "edit_order"
    }
}
