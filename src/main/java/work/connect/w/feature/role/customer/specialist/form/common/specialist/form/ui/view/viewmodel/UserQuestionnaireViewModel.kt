/*
 * Loads a specialist's profile, the confirmations of one order task and the current viewer's role,
 * and exposes each as a StateFlow for a questionnaire screen. The constructor ids decide which
 * specialist, order and task are fetched, and init starts every load. serviceItems is derived from
 * the user outcome: each time it changes, the services are flattened into one ServiceItem per
 * detail, each with a seven-day schedule. The role flow drives personalInfoConfig, and
 * complaint-dialog requests pass through viewEffect until the screen clears them.
 */
package work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.viewmodel

import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import order.model.Confirmations
import app.dispatchers.DispatcherProvider
import mapping.mapWith as toConfirmations
import app.schedule.WorkingHour
import support.model.Subcategory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import mappers.ConfirmationsEntityMapper
import usecase.GetOrderTaskUseCase
import support.model.PersonalInformationConfig
import support.model.ScheduleItem
import support.model.ServiceItem
import support.model.User as UserDetails
import app.result2.Result2 as DataResult
import session.UserSessionStorage
import app.locale.mapper.TranslatableText
import service.mapping.ProviderMapper as UserMapper
import usecase.UserByIdUseCase as GetUserUseCase
import app.result.Outcome
import work.connect.w.common_enum_ui.ui.day.data.DayItem
import work.connect.w.core.base.data.util.mapToViewState
import work.connect.w.core.base.data.util.successValueOrNull
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.role.customer.specialist.form.common.specialist.form.ui.view.data.TypeOfScreen

class UserQuestionnaireViewModel internal constructor(
    coroutineContextProvider: DispatcherProvider,
    private val usecase: GetUserUseCase,
    private val getOrderTaskUseCase: GetOrderTaskUseCase,
    private val confirmationsEntityMapper: ConfirmationsEntityMapper,
    private val mapper: UserMapper,
    private val userSessionStorage: UserSessionStorage,
    private val specialistId: String,
    private val orderId: String,
    private val taskId: String
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Starts as Idle; getUserById moves it to Loading and then to the mapped result, and
     * serviceItems recomputes on every change.
     */
    private val mutableUserOutcome: MutableStateFlow<Outcome<UserDetails>> =
        MutableStateFlow(Outcome.Idle)
    val userOutcome: StateFlow<Outcome<UserDetails>> = mutableUserOutcome.asStateFlow()

    /**
     * Guest is the value until getUserRole publishes the session role, so personalInfoConfig
     * starts out as Default.
     */
    private val mutableRole: MutableStateFlow<UserRoleEntity> = MutableStateFlow(
        UserRoleEntity.Guest
    )
    val role: StateFlow<UserRoleEntity> = mutableRole.asStateFlow()

    /**
     * Monday-to-Sunday template that is reused while building serviceItems; days with no schedule
     * entry keep an empty timeRange.
     */
    private val scheduleItems: List<ScheduleItem> = listOf(
        ScheduleItem(DayItem.MONDAY.shortName, ""),
        ScheduleItem(DayItem.TUESDAY.shortName, ""),
        ScheduleItem(DayItem.WEDNESDAY.shortName, ""),
        ScheduleItem(DayItem.THURSDAY.shortName, ""),
        ScheduleItem(DayItem.FRIDAY.shortName, ""),
        ScheduleItem(DayItem.SATURDAY.shortName, ""),
        ScheduleItem(DayItem.SUNDAY.shortName, "")
    )

    /**
     * Null only before the first computation; once it has run, a missing or failed user yields an
     * empty list. Example: a detail scheduled Monday 09:00–18:00 and Friday 10:00–14:00 yields one
     * ServiceItem whose seven entries hold "09:00 - 18:00" for Monday, "10:00 - 14:00" for Friday
     * and "" for the rest. A detail with an empty scheduleList produces no item at all.
     */
    val serviceItems: StateFlow<List<ServiceItem>?> =
        combine(
            mutableUserOutcome,
            transform = { values: Array<Outcome<UserDetails>?> ->
                val user = values[0]?.successValueOrNull()
                val serviceItems = mutableListOf<ServiceItem>()
                user?.services?.forEach { service ->
                    service.subcategories.forEach { subcategory ->
                        subcategory.details.forEach { detail ->
                            detail.scheduleList.forEachIndexed { index, schedule ->
                                val dayItemId = schedule.day.shortName
                                // Only the first working hour of a day is shown, and each schedule
                                // entry needs at least one, because indexing an empty list throws.
                                val workingHour = schedule.workingHour[0]
                                // Every branch builds the same "start - end" text. Because the
                                // when covers each DayItem, it compiles only while it stays
                                // exhaustive over that enum.
                                val workingTime = when (schedule.day) {
                                    DayItem.MONDAY -> "${workingHour.start} - ${workingHour.end}"
                                    DayItem.TUESDAY -> "${workingHour.start} - ${workingHour.end}"
                                    DayItem.WEDNESDAY -> "${workingHour.start} - ${workingHour.end}"
                                    DayItem.THURSDAY -> "${workingHour.start} - ${workingHour.end}"
                                    DayItem.FRIDAY -> "${workingHour.start} - ${workingHour.end}"
                                    DayItem.SATURDAY -> "${workingHour.start} - ${workingHour.end}"
                                    DayItem.SUNDAY -> "${workingHour.start} - ${workingHour.end}"
                                }
                                // The lookup compares with ===, so a day is only matched when both
                                // sides hold the same String instance; scheduleItems is shared
                                // across all details and cleared at the start of each one.
                                if (index == 0) scheduleItems.forEach { it.timeRange = "" }
                                scheduleItems.find { it.dayId === dayItemId }?.timeRange =
                                    workingTime

                                // One service item per detail, once its whole schedule has been applied
                                if (detail.scheduleList.lastIndex == index) {
                                    serviceItems.add(
                                        ServiceItem(
                                            categoryTitle = detail.categoryTitle ?: TranslatableText(),
                                            subcategoryTitle = detail.subcategoryTitle
                                                ?: TranslatableText(),
                                            priceFrom = detail.priceFrom,
                                            priceTo = detail.priceTo,
                                            comment = detail.comment,
                                            scheduleItemList = scheduleItems.map {
                                                // Copies each template entry so that later details,
                                                // which reset and rewrite the shared items, do not
                                                // change this item's schedule.
                                                ScheduleItem(it.dayId, it.timeRange)
                                            }
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                serviceItems
            }
        ).stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    /**
     * OtherViewEffect means nothing is pending. Re-emitting it while it is already set causes no
     * new emission, because StateFlow skips equal values.
     */
    private val mutableViewEffect: MutableStateFlow<ViewEffect> = MutableStateFlow(
        ViewEffect.OtherViewEffect
    )
    val viewEffect: StateFlow<ViewEffect> = mutableViewEffect.asStateFlow()

    /**
     * Fixed order: Form, then Feedbacks. Nothing in this class changes it.
     */
    private val mutableScreens = MutableStateFlow(
        listOf(
            TypeOfScreen.Form,
            TypeOfScreen.Feedbacks
        )
    )
    val screens: StateFlow<List<TypeOfScreen>> = mutableScreens.asStateFlow()

    /**
     * Holds an empty Confirmations until getOrderTask finishes, and again if that load fails.
     */
    private val mutableConfirmations: MutableStateFlow<Confirmations> = MutableStateFlow(
        Confirmations()
    )
    val confirmations: StateFlow<Confirmations> = mutableConfirmations.asStateFlow()

    private val mutablePersonalInfoConfig: MutableStateFlow<PersonalInformationConfig> =
        MutableStateFlow(PersonalInformationConfig.Default)
    val personalInfoConfig: StateFlow<PersonalInformationConfig> =
        mutablePersonalInfoConfig.asStateFlow()

    sealed class ViewEffect {
        // A plain class without equals, so each request is a distinct value and is emitted even
        // when the id repeats.
        class ShowComplaintDialog(val text: String) : ViewEffect()

        object OtherViewEffect : ViewEffect()
    }

    /**
     * The config collector reads mutableRole, so it follows whichever role getUserRole publishes,
     * whenever that arrives.
     */
    init {
        getUserRole()
        getUserById()
        getOrderTask()
        setPersonalInfoConfig()
    }

    /**
     * The screen should call this after handling a dialog effect, so the effect is not shown again
     * when the value is read later.
     */
    fun clearViewEffect() = launchOn(ioContext) {
        mutableViewEffect.emit(ViewEffect.OtherViewEffect)
    }

    /**
     * Public, so it can be called again to reload; each call shows Loading before the new result.
     */
    fun getUserById() = launchJob {
        mutableUserOutcome.value = Outcome.Loading
        // The cast is unchecked at runtime because of generic erasure, so it relies on the mapper
        // producing UserDetails.
        @Suppress("UNCHECKED_CAST")
        mutableUserOutcome.value = mapToViewState(mapper) {
            usecase.getUserById(specialistId)
        } as Outcome<UserDetails>
    }

    fun openComplaintDialog() = launchJob {
        // Falls back to an empty id when the user has not loaded successfully yet.
        val id = userOutcome.value.successValueOrNull()?.id ?: ""
        mutableViewEffect.emit(ViewEffect.ShowComplaintDialog(id))
    }

    /**
     * Reads the stored session once; later changes to the session are not followed.
     */
    private fun getUserRole() = launchOn(ioContext) {
        val userSession = userSessionStorage.getSession()
        mutableRole.emit(userSession.role)
    }

    /**
     * A failure resets the confirmations to an empty default instead of exposing an error state.
     */
    private fun getOrderTask() = launchOn(ioContext) {
        when (val result = getOrderTaskUseCase.getOrderTask(orderId, taskId)) {
            is DataResult.Failure -> mutableConfirmations.value = Confirmations()
            is DataResult.Success -> mutableConfirmations.value = result.value.confirmations
                .toConfirmations(confirmationsEntityMapper)
        }
    }

    /**
     * This collection of a StateFlow never completes, so it lives until viewModelScope is
     * cancelled.
     */
    private fun setPersonalInfoConfig() = launchOn(ioContext) {
        // Follows the role as it changes, so the config is updated once getUserRole publishes it.
        mutableRole.collect { role ->
            mutablePersonalInfoConfig.value = when (role) {
                // For a specialist viewer, contacts and specialistServices are both set to false;
                // customers and guests get Default.
                UserRoleEntity.Specialist -> PersonalInformationConfig(
                    contacts = false,
                    specialistServices = false,
                )
                UserRoleEntity.Customer, UserRoleEntity.Guest -> PersonalInformationConfig.Default
            }
        }
    }
}

// The schedule's working hours are "H:mm" texts; start and end are their from/to ends.
private val WorkingHour.start: String get() = timeFrom
private val WorkingHour.end: String get() = timeTo
/**
 * Lets the schedule loop read each subcategory's services as details.
 */
private val Subcategory.details get() = services
