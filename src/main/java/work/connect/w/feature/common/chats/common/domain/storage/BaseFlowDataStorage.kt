/*
 * Keeps one synchronized mutable list in a replay-one shared flow, shared by every subclass.
 * Writers change that list in place and re-emit it, while readers get the replayed list or a copy
 * of it.
 */
package work.connect.w.feature.common.chats.common.domain.storage

import java.util.Collections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

abstract class BaseFlowDataStorage<T> {
    val flow = MutableSharedFlow<MutableList<T>>(replay = 1)

    init {
        // Seeding the replay slot lets firstOrNull return at once instead of suspending until a
        // first emit.
        flow.tryEmit(Collections.synchronizedList(mutableListOf()))
    }

    open suspend fun getAll(): List<T> {
        return getAllFlow().firstOrNull() ?: emptyList()
    }

    // Emits a copy so collectors never see the shared list change under them
    open fun getAllFlow(): Flow<List<T>> = flow.map { it.toList() }

    open suspend fun put(item: T) {
        val list = flow.firstOrNull() ?: Collections.synchronizedList(mutableListOf())
        // Removing before adding moves an equal item to the end instead of storing it twice.
        list.remove(item)
        list.add(item)
        flow.emit(list)
    }

    open suspend fun putAll(list: List<T>) {
        val lis = flow.firstOrNull() ?: Collections.synchronizedList(mutableListOf())
        println("putAll ${lis}")
        lis.removeAll(list)
        lis.addAll(list)
        println("putAll emit ${list}")
        flow.emit(lis)
    }
}
