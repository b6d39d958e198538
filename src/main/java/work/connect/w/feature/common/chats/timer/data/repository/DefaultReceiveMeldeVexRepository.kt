/*
 * Relays the chat data source's meldeVex stream, printing each value to standard output before
 * passing it on unchanged.
 */
package work.connect.w.feature.common.chats.timer.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import app.chat.source.ChatDataSource
import timer.history.MeldeVexEntity
import app.network.DataStreamProvider

internal class DefaultReceiveMeldeVexRepository(
    val receiveEventSocket: ChatDataSource,
) : DataStreamProvider {

    /**
     * Because this is a getter, each read wraps the source flow anew, and nothing runs until the
     * flow is collected.
     */
    override val receiveMeldeVex: Flow<MeldeVexEntity>
        get() = receiveEventSocket.meldeVex
                            .onEach {
                                println("DefaultReceiveMeldeVexRepository: value: $it")
                            }
}
