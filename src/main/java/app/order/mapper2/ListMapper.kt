/*
 * Maps a list of task entities to tasks, one element at a time through OrderDetailMapper.
 */
package app.order.mapper2

import app.result2.Mapper
import app.specialist.model.TaskEntity
import mapping.mapTo
import orders2.Task

class ListMapper(
    private val mapper: OrderDetailMapper
) : Mapper<List<TaskEntity>, List<Task>> {

    override fun map(item: List<TaskEntity>): List<Task> =
        item.mapTo(mapper)

}
