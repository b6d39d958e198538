/*
 * Declares a Koin module that builds ChatTimerViewModel when it is requested. Most constructor
 * arguments are resolved from the container by class, with no qualifier. A list, an OrderParam and
 * a Long come from the parameters the caller passes, so callers must supply those three in that
 * order.
 */
package work.connect.w.feature.common.chats.timer.ui.info.di

import org.koin.core.annotation.KoinInternalApi
import app.dispatchers.DispatcherProvider
import org.koin.core.qualifier.named
import org.koin.core.module.Module
import app.meldevex.TimerActionRepository
import app.meldevex.MeldeVexProvider
import org.koin.dsl.module
import chat.mapper.OrderEntityMapper
import chat.mapper.TimerActionEntityMapper
import chat.mapper.TimerEventEntityMapper
import app.timer.mapping.TimerStateMapper as TimerConfig
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.parameter.ParametersHolder
import session.UserSessionStorage
import timer.OrderParam
import org.koin.core.instance.FactoryInstanceFactory
import work.connect.w.feature.common.chats.timer.ui.info.viewmodel.ChatTimerViewModel

/**
 * Opt-in is required because the definition is assembled by hand with Koin internal APIs rather
 * than the factory DSL.
 */
@OptIn(KoinInternalApi::class)
val commonChatTimerUiModule: Module = module {
    // Kind.Factory runs the lambda on every resolution, so each request gets a new view model. The
    // empty secondary-type list means it is found only by ChatTimerViewModel::class. elementAt
    // reads parameters by position, so resolution fails if a parameter is missing.
    val definition = BeanDefinition(
        named("_root_"), // Koin's root scope id (ScopeRegistry.rootScopeQualifier is internal)
        ChatTimerViewModel::class,
        null,
        { parameters: ParametersHolder ->
            ChatTimerViewModel(
                coroutineContextProvider = get(DispatcherProvider::class, null, null),
                timerHandlerUseCase = get(TimerActionRepository::class, null, null),
                timerResponseEntityMapper = get(OrderEntityMapper::class, null, null),
                timerActionEntityMapper = get(TimerEventEntityMapper::class, null, null),
                orderParamEntityMapper = get(TimerActionEntityMapper::class, null, null),
                meldeVex = parameters.elementAt(0, List::class),
                userSessionStorage = get(UserSessionStorage::class, null, null),
                orderParam = parameters.elementAt(1, OrderParam::class),
                initialTime = parameters.elementAt(2, Long::class),
                receiveMeldeVexUseCase = get(MeldeVexProvider::class, null, null),
                meldeVexEntityMapper = get(TimerConfig::class, null, null)
            )
        },
        Kind.Factory,
        emptyList()
    )
    // Registers the view model as a factory in the root scope, keyed by its primary type.
    indexPrimaryType(FactoryInstanceFactory(definition))
}
