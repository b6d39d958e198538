/*
 * Holds the state of a multi-step create-order form and the logic behind it. The form fields live
 * in orderState, and combined flows derive whether the time and the gender/age inputs are valid.
 * Images are saved through localImageUseCase on the IO context and kept in a list whose last entry
 * is a NoImage placeholder. createOrder maps the form to parameters, runs the use case off the
 * main thread, and reports the result through createOrderState and a ShowError effect. Steps are
 * tracked in screenState, and navigateBack walks each step's previous until none is left, then
 * emits a Back navigation command.
 */
package work.connect.w.feature.role.customer.order.create.ui.view

import app.age2.AgeMapper
import validation.AgeValidator18To149 as AgeFromValidator
import validation.AgeValidator19To150 as AgeToValidator
import android.net.Uri
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import orderusecase.CreateOrderUseCase
import app.dispatchers.DispatcherProvider
import util.ObjectUtils
import form.field.ValidatedValue as FormField
import form.OptionalTextFormField
import form.TextFormField
import app.gender.mapper.GenderItemMapper
import java.io.File
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import image.LocalImageUseCase
import mapping.toCreateOrderParams
import order.model.AttachedImage.LocalImage
import order.model.AttachedImage.NoImage
import order.model.NullableFloat
import order.model.OrderState
import app.result.Outcome
import pricevalidation.FixPriceValidator
import result.CreateOrderResult
import app.result2.Result2
import timemapping.OrderTimeToLongMapper
import app.validation6.DurationValidator as OrderTimeValidator
import viewmodel.BaseViewModel
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.data.ImageVO.File as ImageFile
import work.connect.w.core.navigation.command.NavigationCommand
import work.connect.w.feature.role.customer.order.create.ui.data.CreateOrderScreenState

class CreateOrderContainerScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val createOrderUseCase: CreateOrderUseCase,
    private val localImageUseCase: LocalImageUseCase,
    private val ageEntityMapper: AgeMapper,
    private val ageFromValidator: AgeFromValidator,
    private val orderTimeValidator: OrderTimeValidator,
    private val fixPriceValidator: FixPriceValidator,
    private val ageToValidator: AgeToValidator,
    private val genderItemMapper: GenderItemMapper,
    private val orderTimeToLongMapper: OrderTimeToLongMapper
) : BaseViewModel(coroutineContextProvider) {

    /**
     * The outcome starts as Idle; createOrder moves it to Loading and then to Success or Failure.
     */
    private val mutableCreateOrderState = MutableStateFlow<Outcome<Unit>>(Outcome.Idle)
    val createOrderState = mutableCreateOrderState.asStateFlow()

    /**
     * The flow has no replay, so an effect emitted while nothing is collecting is dropped rather
     * than queued.
     */
    private val mutableViewEffects = MutableSharedFlow<ViewEffect>()
    val viewEffects = mutableViewEffects.asSharedFlow()

    /** The same flow as [viewEffects]. */
    val createOrderViewEffect = viewEffects

    /**
     * The form always opens on the Description step.
     */
    private val mutableScreenState = MutableStateFlow(CreateOrderScreenState.Description)
    val screenState = mutableScreenState.asStateFlow()

    /**
     * These default to 336 hours and 59 minutes and are separate from
     * orderState.executionOrderHours/Minutes, which start at 1 and 0; isOrderTimeValid reads only
     * the orderState pair.
     */
    val mutableOrderTimeHours = MutableStateFlow(DEFAULT_HOURS)
    val orderTimeHours = mutableOrderTimeHours.asStateFlow()

    val mutableOrderTimeMinutes = MutableStateFlow(DEFAULT_MINUTES)
    val orderTimeMinutes = mutableOrderTimeMinutes.asStateFlow()

    /**
     * The UI can emit ClearEffect to reset the effect it last handled.
     */
    fun clearViewEffect() = launch {
        mutableViewEffects.emit(ViewEffect.ClearEffect)
    }

    /**
     * Each picker field is valid only once it is non-null, and the address must be non-blank. The
     * date must be neither null nor empty, while description and images always pass. For
     * priceRange, 0..50000 passes, 100..50 fails because from exceeds to, and 0..0.5 fails because
     * to must be at least 1.
     */
    val orderState = OrderState(
        serviceIndustry = FormField(
            value = null,
            validator = { it != null }
        ),
        service = FormField(
            value = null,
            validator = { it != null }
        ),
        typeOfService = FormField(
            value = null,
            validator = { it != null }
        ),
        city = FormField(
            value = null,
            validator = { it != null }
        ),
        region = FormField(
            value = null,
            validator = { it != null }
        ),
        address = TextFormField(
            validator = { it.isNotBlank() },
            errorId = R.string.select_region_error
        ),
        date = OptionalTextFormField(
            validator = { it.isNullOrEmpty().not() }
        ),
        priceRange = FormField(
            value = NullableFloat(DEFAULT_FROM_VALUE)..NullableFloat(DEFAULT_TO_VALUE),
            validator = {
                val from = it.start.value
                val to = it.endInclusive.value

                from != null
                    && to != null
                    && from <= to
                    && from in DEFAULT_FROM_VALUE..DEFAULT_TO_VALUE
                    && to in DEFAULT_FROM_VALUE+1..DEFAULT_TO_VALUE
            }
        ),
        fixPrice = TextFormField(
            validator = { fixPriceValidator.isValid(it) },
            errorId = R.string.fix_price_range_hint_error
        ),
        attachedImages = FormField(
            value = SnapshotStateList(),
            validator = { true }
        ),
        gender = FormField(
            value = GenderItem.NotIndicated,
            validator = { it != null }
        ),
        ageFrom = TextFormField(
            validator = { ageFromValidator.isValid(it) },
            errorId = R.string.min_age
        ),
        ageTo = TextFormField(
            validator = { ageToValidator.isValid(it) },
            errorId = R.string.max_age
        ),
        executionOrderHours = MutableStateFlow(1),
        executionOrderMinutes = MutableStateFlow(0),
        description = TextFormField(
            validator = { true }
        )
    )

    /**
     * Combines hours and minutes into one duration in milliseconds before validating; for example,
     * 1 hour and 0 minutes gives 3,600,000 ms.
     */
    val isOrderTimeValid = combine(
        orderState.executionOrderMinutes.asStateFlow(),
        orderState.executionOrderHours.asStateFlow()
    ) { minutes, hours ->
        val hoursInMillis = TimeUnit.HOURS.toMillis(hours.toLong())
        val minutesInMillis = TimeUnit.MINUTES.toMillis(minutes.toLong())
        val executionOrderTime = hoursInMillis + minutesInMillis
        // The flow reports false until the first combined value has been computed.
        orderTimeValidator.isValid(executionOrderTime)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    /** The same as [isOrderTimeValid]. */
    val orderTimeValid get() = isOrderTimeValid

    /**
     * Before the first combination this reports true, so the button starts enabled. After that, it
     * needs a gender and both age texts accepted by their validators.
     */
    val isGenderAndAgeButtonEnabled = combine(
        orderState.gender.state,
        orderState.ageTo.stateFlow,
        orderState.ageFrom.stateFlow
    ) { gender, ageTo, ageFrom ->
        gender != null && ageFromValidator.isValid(ageFrom.text) && ageToValidator.isValid(ageTo.text)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = true
    )

    /**
     * Removes the entry from the snapshot list, which the UI observes, and then deletes the file
     * at the image's path.
     */
    fun removeImage(image: LocalImage) {
        orderState.attachedImages.state.value.remove(image)
        File(image.image.path).delete()
    }

    fun navigateToScreen(screen: CreateOrderScreenState) = launch {
        mutableScreenState.value = screen
    }

    /**
     * The stream may be null; it is passed to the use case unchanged.
     */
    fun attachImage(stream: InputStream?, fileName: String, extension: String) = launch {

        // The save runs on the IO context so the main thread is not blocked while the stream is
        // copied.
        val imageSaveResult = withContext(ioContext) {
            localImageUseCase.localImage(
                stream,
                fileName,
                extension,
                "create_order"
            )
        }

        val imageFile = when (imageSaveResult) {
            is Result2.Failure -> {
                File("")
            }
            is Result2.Success -> {
                // The stream is closed here only on success; the failure branch leaves it open.
                stream?.close()
                // The success value is cast to File, so any other value type throws.
                imageSaveResult.value as File
            }
        }

        if (imageFile.exists()) {
            val images = orderState.attachedImages.state.value
            with(images) {
                val uriString = Uri.fromFile(imageFile).toString()

                // Once the list is non-empty, its last entry is the NoImage placeholder that acts
                // as the add button. The first image adds both itself and the placeholder; later
                // ones go in at lastIndex, so [A, NoImage] becomes [A, B, NoImage].
                when (size) {
                    0 -> {
                        add(LocalImage(ImageFile(uriString)))
                        add(NoImage) // imitate button
                    }
                    else -> add(lastIndex, LocalImage(ImageFile(uriString)))
                }
            }
        } else {
            // An image that was not saved to an existing file only produces this effect, and the
            // list stays unchanged.
            mutableViewEffects.emit(ViewEffect.ImageLoadFailed)
        }
    }

    fun detachImage(image: ImageVO) = launch {
        val images = orderState.attachedImages.state.value
        // Only a LocalImage wrapping an equal ImageVO matches; with no match, nothing is removed.
        val imageToRemove = images.firstOrNull {
            it is LocalImage && it.image == image
        }
        if (imageToRemove != null) removeImage(imageToRemove as LocalImage)
    }

    fun navigateBack() = launch {
        // Goes back one form step if the current step has a previous one; otherwise it leaves the
        // screen.
        screenState.value.previous?.let { navigateToScreen(it) } ?: navigationCommands.emit(NavigationCommand.Back)
    }

    fun openDatePicker() = launch {
        mutableViewEffects.emit(ViewEffect.OpenDatePicker())
    }

    fun tryOpenImage(image: ImageVO) = launch {
        // Placeholders are filtered out, so the gallery shows only real images.
        val locationImages = orderState.attachedImages.getValue()
            .filterIsInstance<LocalImage>()
            .map {
                it.image
            }
            .toList()
        // If the image is not in the list, indexOf gives -1 as the start index.
        val startIndex = locationImages.indexOf(image)

        mutableViewEffects.emit(ViewEffect.ImageGallery(locationImages, startIndex))
    }

    fun tryToAddImage() = launch {
        mutableViewEffects.emit(ViewEffect.OpenImagePicker())
    }

    fun createOrder() = launch {
        // Loading is published before the IO work starts, so the UI can show progress at once.
        mutableCreateOrderState.value = Outcome.Loading

        val createOrderResult = withContext(ioContext) {
            // Mapping the form and executing the use case both run on the IO context.
            val orderParams = orderState.toCreateOrderParams(
                ageEntityMapper,
                genderItemMapper,
                orderTimeToLongMapper
            )
            when (val result = createOrderUseCase.execute(orderParams)) {
                is Result2.Failure -> CreateOrderResult.Failure(result.cause)
                is Result2.Success -> CreateOrderResult.Success
            }
        }

        when (createOrderResult) {
            is CreateOrderResult.Failure -> {
                // The error message may be null; the UI receives it as-is.
                mutableViewEffects.emit(ViewEffect.ShowError(createOrderResult.error.message))
                // The failure is converted through ObjectUtils before it is stored in the outcome.
                mutableCreateOrderState.value = Outcome.Failure(ObjectUtils.toFailureCause(createOrderResult.error))
            }
            CreateOrderResult.Success -> mutableCreateOrderState.value = Outcome.Success(Unit)
        }
    }

    /**
     * One-off UI events; ClearEffect and ImageLoadFailed are singletons, while the others are new
     * instances on each emission.
     */
    sealed class ViewEffect {
        object ClearEffect: ViewEffect()
        object ImageLoadFailed: ViewEffect()
        class OpenImagePicker: ViewEffect()
        class OpenDatePicker: ViewEffect()
        class ShowError(val message: String?): ViewEffect()
        class ImageGallery(val locationImages: List<ImageVO>, val startIndex: Int): ViewEffect()
    }

    companion object {
        /**
         * 336 hours is 14 days of 24 hours.
         */
        private const val TWO_WEEKS_IN_HOURS = 336
        private const val DEFAULT_HOURS = TWO_WEEKS_IN_HOURS
        private const val DEFAULT_MINUTES = 59

        /**
         * These bounds define both the default price range and the limits the priceRange validator
         * enforces.
         */
        private const val DEFAULT_FROM_VALUE = 0F
        private const val DEFAULT_TO_VALUE = 50_000F
    }
}
