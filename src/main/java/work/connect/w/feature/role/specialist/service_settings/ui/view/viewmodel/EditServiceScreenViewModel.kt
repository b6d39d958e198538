/*
 * Backs a form for creating or editing one specialist service. On creation it starts loading the
 * specialist's services. When the load succeeds, onServicesLoaded fills serviceState from the
 * service whose id matches serviceId. Attached images live in a snapshot list that keeps an
 * add-image placeholder as its last item. Remote images the user removes are collected in
 * removedImageIds and sent along on update. Saving updates the service when serviceId is set and
 * otherwise creates one, then navigates back on success; the short methods at the end forward to
 * these operations.
 */
package work.connect.w.feature.role.specialist.service_settings.ui.view.viewmodel

import android.net.Uri

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewModelScope

import app.selection.SelectableItem as DirectoryItem
import app.dispatchers.DispatcherProvider
import app.schedule.Day as DayAvailability
import app.schedule.Schedule
import app.schedule.SpecialistService
import form.field.ValidatedValue as FormField
import form.field.FormField as TextFormField
import image.LocalImageUseCase
import app.mapper.specialist.OrderDetailsEntityListMapper as OrderDetailsEntityListMapperImpl
import app.mapper.specialist.ScheduleEntityMapper
import work.connect.w.feature.role.specialist.service_settings.ui.view.data.toCreateOrderParams
import order.model.AttachedImage
import order.model.NullableFloat
import app.result2.Result2
import app.result.ViewState
import orders.remote.CreateServiceUseCase
import orders.remote.GetSpecialistServicesUseCase
import orders.remote.UpdateServiceUseCase
import kotlinx.coroutines.launch

import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.navigation.command.NavigationCommand
import work.connect.w.feature.role.specialist.service_settings.ui.view.data.ServiceState

import java.io.File
import java.io.InputStream

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import util.ObjectUtils

/**
 * serviceId decides the mode: non-null means edit and update, null means create.
 */
class EditServiceScreenViewModel(
	coroutineContextProvider: DispatcherProvider,
	getSpecialistServicesUseCase: GetSpecialistServicesUseCase,
	orderDetailsEntityListMapper: OrderDetailsEntityListMapperImpl,
	specialistId: String?,
	val serviceId: String?,
	val localImageUseCase: LocalImageUseCase,
	val updateServiceUseCase: UpdateServiceUseCase,
	val createServiceUseCase: CreateServiceUseCase,
	scheduleEntityMapper: ScheduleEntityMapper
) : SpecialistServiceBaseViewModel(coroutineContextProvider, getSpecialistServicesUseCase, orderDetailsEntityListMapper, specialistId) {

	/**
	 * Each of the five directory fields is valid only once an item is chosen. The description and
	 * the last text field accept any text, and images are always valid.
	 */
	val serviceState = ServiceState(
		FormField<DirectoryItem?>({ it != null }, null),
		FormField<DirectoryItem?>({ it != null }, null),
		FormField<DirectoryItem?>({ it != null }, null),
		FormField<DirectoryItem?>({ it != null }, null),
		FormField<DirectoryItem?>({ it != null }, null),
		TextFormField { true },
		// Both bounds must be set, ordered and within 0..50000
		FormField<ClosedRange<NullableFloat>>(
			{ range ->
				val from = range.start.value
				val to = range.endInclusive.value
				// For example, 100..50 fails because from > to, 0..60000 fails the upper bound,
				// and the default 0..50000 passes.
				from != null && to != null && from <= to &&
					from >= 0.0f && from <= 50000.0f &&
					to >= 0.0f && to <= 50000.0f
			},
			NullableFloat(0.0f)..NullableFloat(50000.0f)
		),
		FormField<SnapshotStateList<AttachedImage>>({ true }, mutableStateListOf()),
		MutableStateFlow<List<Schedule>>(emptyList()),
		MutableStateFlow<List<DayAvailability>>(emptyList()),
		TextFormField { true },
		scheduleEntityMapper
	)

	/**
	 * Filled only by removeImage for remote images and read only by the update call, so a created
	 * service never sends it.
	 */
	val removedImageIds = mutableListOf<String>()

	/**
	 * Only Content is handled, and other load states leave the form unchanged. With no match, for
	 * example when serviceId is null on create, a default SpecialistService fills the form with
	 * its default values.
	 */
	override fun onServicesLoaded(state: ViewState<List<SpecialistService>>) {
		when (state) {
			is ViewState.Content -> {
				val service = state.result.firstOrNull {
					it.id == serviceId
				} ?: SpecialistService()
				val images = service.orderImageModelsList.toMutableStateList()
				// The placeholder is appended after the loaded images so the add-image tile
				// renders last.
				images.add(AttachedImage.NoImage)
				serviceState.attachedImages.setValue(images)
				serviceState.service.setValue(service.subcategoryModel)
				serviceState.serviceIndustry.setValue(service.category)
				serviceState.typeOfService.setValue(service.clarification)
				serviceState.description.setText(service.comment)
				setScheduleList(service.scheduleList)
				serviceState.priceRange.setValue(
					NullableFloat(service.priceFrom.toFloat())..NullableFloat(service.priceTo.toFloat()))
				serviceState.region.setValue(service.district)
				serviceState.city.setValue(service.city)
				serviceState.updateAddress(service.address)
				// Builds one label per schedule from its first working hour, for example "09:00 -
				// 18:00"; each schedule needs at least one working hour.
				launch {
					val list = mutableListOf<DayAvailability>()
					for (schedule in serviceState.scheduleList.value) {
						val start = schedule.workingHour[0].timeFrom
						val end = schedule.workingHour[0].timeTo
						list.add(DayAvailability(schedule.day, "$start - $end"))
						serviceState.workingDays.value = list
					}
				}
			}
			else -> Unit
		}
	}

	/**
	 * Started eagerly with false, so the save button reads as disabled until serviceState emits
	 * its first validity.
	 */
	val isValid: StateFlow<Boolean> = serviceState.isValid
		.stateIn(viewModelScope, SharingStarted.Eagerly, false)

	init {
		getSpecialistServices()
	}

	/**
	 * The stream is copied to a local file on ioContext, tagged "create_service". The resulting
	 * file's URI string is what gets attached.
	 */
	fun attachImage(stream: InputStream, name: String, mime: String) = launch {
		val result = withContext(ioContext) {
			localImageUseCase.localImage(stream, name, mime, "create_service")
		}
		val file = when (result) {
			is Result2.Success -> {
				stream?.close()
				result.value
			}
			is Result2.Failure -> {
				File("")
			}
		}
		// When no file exists after the copy, including after a Failure, an effect is emitted and
		// the list is left unchanged.
		if (!file.exists()) {
			effects.emit(ViewEffect.ImageFileNotFoundEffect)
			return@launch
		}
		val lastValue = serviceState.attachedImages.getValue()
		val path = Uri.fromFile(file).toString()
		// The add-image placeholder stays the last item
		if (lastValue.isEmpty()) {
			lastValue.add(AttachedImage.LocalImage(ImageVO.File(path)))
			lastValue.add(AttachedImage.NoImage)
		} else {
			// Inserting at lastIndex keeps the placeholder last: [A, NoImage] becomes [A, B,
			// NoImage].
			lastValue.add(lastValue.lastIndex, AttachedImage.LocalImage(ImageVO.File(path)))
		}
	}

	fun clearViewEffect() = launch { effects.emit(ViewEffect.ClearViewEffect) }

	/**
	 * The returned value depends on the image kind. For a local image it is the file-delete
	 * result, or false when the URI has no path. For a remote image it is the result of recording
	 * the id, and for the placeholder it is Unit.
	 */
	fun removeImage(image: AttachedImage): Any {
		serviceState.attachedImages.getValue().remove(image)
		return when (image) {
			is AttachedImage.LocalImage -> Uri.parse(image.image.path).path?.let { File(it).delete() } ?: false
			is AttachedImage.RemoteImage -> removedImageIds.add(image.id)
			AttachedImage.NoImage -> Unit
		}
	}

	/**
	 * Both branches follow the same steps. They set Initial while the call runs, emit an error and
	 * a Failure state on failure, and on success emit Back and then set Loading.
	 */
	fun saveService() = serviceId
		?.let {
			launch {
				viewState.value = ViewState.Initial
				val result = withContext(ioContext) {
					updateServiceUseCase.updateService(serviceId ?: "", serviceState.toCreateOrderParams(), removedImageIds)
				}
				when (result) {
					is Result2.Failure -> {
						effects.emit(ViewEffect.Error(result.cause.message))
						viewState.value = ViewState.Failure(ObjectUtils.toFailureCause(result.cause))
					}
					is Result2.Success -> {
						navigationCommands.emit(NavigationCommand.Back)
						viewState.value = ViewState.Loading
					}
				}
			}
		} ?: launch {
			viewState.value = ViewState.Initial
			val result = withContext(ioContext) {
				createServiceUseCase.createService(serviceState.toCreateOrderParams())
			}
			when (result) {
				is Result2.Failure -> {
					effects.emit(ViewEffect.Error(result.cause.message))
					viewState.value = ViewState.Failure(ObjectUtils.toFailureCause(result.cause))
				}
				is Result2.Success -> {
					navigationCommands.emit(NavigationCommand.Back)
					viewState.value = ViewState.Loading
				}
			}
		}

	fun openTimePicker() = launch { effects.emit(ViewEffect.OpenTimePickerEffect()) }

	/**
	 * The same growing list is published after each schedule. An empty scheduleList therefore
	 * leaves workingDays at its previous value.
	 */
	fun setScheduleList(scheduleList: List<Schedule>) {
		serviceState.scheduleList.value = scheduleList
		launch {
			val list = mutableListOf<DayAvailability>()
			for (schedule in serviceState.scheduleList.value) {
				val start = schedule.workingHour[0].timeFrom
				val end = schedule.workingHour[0].timeTo
				list.add(DayAvailability(schedule.day, "$start - $end"))
				serviceState.workingDays.value = list
			}
		}
	}

	/**
	 * The placeholder is skipped, so the index matches the viewer's list. An image not in the list
	 * gives index -1.
	 */
	fun tryOpenImage(image: ImageVO) = launch {
		val list = serviceState.attachedImages.getValue()
			.mapNotNull {
				when (it) {
					AttachedImage.NoImage -> null
					is AttachedImage.LocalImage -> it.image
					is AttachedImage.RemoteImage -> it.image
				}
			}
			.toList()
		effects.emit(
			ViewEffect.Content(list, list.indexOf(image))
		)
	}

	fun tryToAddImage() = launch {
		effects.emit(ViewEffect.AddImageEffect())
	}

	// The names the edit-service screen calls.

	val navController get() = navigationFlow

	/**
	 * Exposes the same StateFlow as isValid.
	 */
	val isSaveEnabled get() = isValid

	/** A picked image; a pick whose stream could not be opened adds nothing. */
	fun uploadImage(stream: InputStream?, extension: String, dir: String) =
		stream?.let { attachImage(it, extension, dir) }

	fun clearEffect() = clearViewEffect()

	fun addImage() = tryToAddImage()

	fun showImage(image: ImageVO) = tryOpenImage(image)

	fun save() = saveService()

	fun updateWorkingDays(scheduleList: List<Schedule>) = setScheduleList(scheduleList)

	/**
	 * These setters write straight into serviceState fields, and each field's own predicate
	 * decides whether the new value is valid.
	 */
	fun updateIndustry(item: DirectoryItem) = serviceState.serviceIndustry.setValue(item)

	fun updateService(item: DirectoryItem) = serviceState.service.setValue(item)

	fun updateType(item: DirectoryItem) = serviceState.typeOfService.setValue(item)

	fun updateCity(item: DirectoryItem) = serviceState.city.setValue(item)

	fun updateRegion(item: DirectoryItem) = serviceState.region.setValue(item)

	/**
	 * The address goes through serviceState.updateAddress rather than a FormField setter.
	 */
	fun updateAddress(address: String) = serviceState.updateAddress(address)

	fun updatePrice(range: ClosedRange<NullableFloat>) = serviceState.priceRange.setValue(range)

	/**
	 * The comment text is stored in the description field.
	 */
	fun updateComment(comment: String) = serviceState.description.setText(comment)
}
