package work.connect.w.feature.common.chats.timer.ui.info.di

import android.support.v4.media.MiscHelpers
import app.dispatchers.DispatcherProvider
import app.koin.ScopeRegistry
import org.koin.core.module.Module
import app.meldevex.TimerActionRepository
import app.meldevex.MeldeVexProvider
import builder.ComposableNavBuilder
import chat.mapper.OrderEntityMapper
import chat.mapper.TimerActionEntityMapper
import chat.mapper.TimerEventEntityMapper
import config.TimerConfig
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import parameters.ParametersHolder
import session.UserSessionStorage
import timer.OrderParam
import utils.ObjectUtils
import work.connect.w.feature.common.chats.timer.ui.info.viewmodel.ChatTimerViewModel

val commonChatTimerUiModule: Module = ComposableNavBuilder.module {
    // Kind.Factory means each lookup builds a new ChatTimerViewModel; nothing is shared between
    // screens.
    val definition = BeanDefinition(
        ScopeRegistry.rootScopeQualifier,
        ChatTimerViewModel::class,
        null,
        { parameters: ParametersHolder ->
            ChatTimerViewModel(
                dispatcherProvider = get(DispatcherProvider::class, null, null),
                actionRepository = get(TimerActionRepository::class, null, null),
                orderEntityMapper = get(OrderEntityMapper::class, null, null),
                eventEntityMapper = get(TimerEventEntityMapper::class, null, null),
                actionTypeMapper = get(TimerActionEntityMapper::class, null, null),
                meldeVex = parameters.elementAt(0, List::class),
                userStorage = get(UserSessionStorage::class, null, null),
                orderParams = parameters.elementAt(1, OrderParam::class),
                initialExecutionTime = parameters.elementAt(2, Long::class),
                meldeVexProvider = get(MeldeVexProvider::class, null, null),
                timerConfig = get(TimerConfig::class, null, null)
            )
        },
        Kind.Factory,
        emptyList()
    )
    // Registers the view model as a factory in the root scope, keyed by its primary type.
    MiscHelpers.registerFactory(
        definition,
        this,
        ObjectUtils.indexKey(definition.primaryType, null, ScopeRegistry.rootScopeQualifier),
        false
    )
}
