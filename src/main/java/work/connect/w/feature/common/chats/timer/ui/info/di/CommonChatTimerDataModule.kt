/*
 * Koin module that registers factories for the timer chat data layer: the model and entity
 * mappers, the bindings of timer, request, stream and MeldeVex interfaces to their default
 * classes, and a socket-backed ChatDataSource. Every entry is a factory, so each injection builds
 * a new instance and nothing is shared between consumers.
 */
package work.connect.w.feature.common.chats.timer.ui.info.di

import cancelorder.CancelOrderController
import app.chat.source.ChatDataSource
import chat.mapper.AddTimeProposalEntityMapper
import chat.mapper.EventTypeEntityMapper
import chat.mapper.OrderEntityMapper
import chat.mapper.TimerActionEntityMapper
import chat.mapper.TimerEntityMapper
import app.chat.timer.TimerEntityMapper as MeldeVexEntityMapper
import chat.mapper.TimerEventEntityMapper
import app.order.mapper.AddTimeProposalModelMapper
import app.order.mapper.EventTypeModelMapper
import app.order.mapper.OrderModelMapper
import app.order.mapper.TimerEventModelMapper
import app.order.mapper.TimerModelMapper
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import orderstatus.OrderStatusModelMapper
import app.chat.timer.TimerActionTypeMapper
import app.timer.mapping.TimerStateMapper
import app.timer.mapping.TimerActionTypeMapper as TimerActionTypeUiMapper
import app.network.DataStreamProvider
import app.network.RequestExecutor
import app.meldevex.TimerActionRepository
import app.meldevex.MeldeVexProvider
import app.meldevex.MeldeVexRepositoryImpl
import work.connect.w.feature.common.chats.common.data.socket.receive.DefaultReceiveEventSocket
import work.connect.w.feature.common.chats.timer.data.repository.DefaultReceiveMeldeVexRepository
import work.connect.w.feature.common.chats.timer.data.repository.DefaultTimerHandlerRepository
import work.connect.w.feature.common.chats.timer.domain.usecase.DefaultTimerHandlerUseCase

/**
 * Each factoryOf takes a constructor reference, and Koin fills every constructor parameter with
 * get() by type.
 */
val commonChatTimerDataModule = module {
    factoryOf(::AddTimeProposalModelMapper)
    factoryOf(::EventTypeModelMapper)
    factoryOf(::TimerEventModelMapper)
    factoryOf(::TimerModelMapper)
    factoryOf(::OrderStatusModelMapper)
    factoryOf(::OrderModelMapper)

    factoryOf(::AddTimeProposalEntityMapper)
    factoryOf(::EventTypeEntityMapper)
    factoryOf(::TimerEntityMapper)
    // The alias keeps app.chat.timer.TimerEntityMapper apart from chat.mapper.TimerEntityMapper on
    // the line above; the two are different types, so both registrations coexist.
    factoryOf(::MeldeVexEntityMapper)
    factoryOf(::OrderEntityMapper)
    factoryOf(::TimerEventEntityMapper)

    // This binds only the interface type, so asking Koin for DefaultTimerHandlerUseCase by its own
    // class fails; the same holds for the bindings below.
    factory<TimerActionRepository> { DefaultTimerHandlerUseCase(get()) }
    factoryOf(::TimerActionEntityMapper)
    factory<RequestExecutor> { DefaultTimerHandlerRepository(get(), get(), get()) }
    factoryOf(::CancelOrderController)
    factory<DataStreamProvider> { DefaultReceiveMeldeVexRepository(get()) }
    factory<MeldeVexProvider> { MeldeVexRepositoryImpl(get()) }
    factoryOf(::TimerActionTypeMapper)
    factoryOf(::TimerStateMapper)
    // The alias separates this app.timer.mapping class from the app.chat.timer
    // TimerActionTypeMapper two lines up.
    factoryOf(::TimerActionTypeUiMapper)

    // Unnamed get() calls resolve by their constructor parameter's type.
    // Socket, gson and the other mappers are not declared in this module, so another loaded module
    // must provide them, or resolution fails at get() time.
    factory<ChatDataSource> {
        // Positional arguments may follow socket and gson only because those named arguments sit
        // in the constructor's first two positions.
        DefaultReceiveEventSocket(
            socket = get(),
            gson = get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}
