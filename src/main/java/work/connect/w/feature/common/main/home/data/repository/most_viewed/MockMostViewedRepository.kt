package work.connect.w.feature.common.main.home.data.repository.most_viewed

import kotlinx.coroutines.delay
import mapping.mapWith
import mostviewedentity.MostViewedEntity
import app.mostviewed.MostViewedListMapper
import app.mostviewed.model.MostViewedModel
import provider.ItemSource

/**
 * Fixed in-memory source of most-viewed entries; every call rebuilds the same twelve entities in
 * the same order before mapping.
 */
class MockMostViewedRepository(
    private val mostViewedListMapper: MostViewedListMapper,
) : ItemSource {
    override suspend fun getMostViewedList(): List<MostViewedModel> {
        // Suspends for two seconds so callers see a realistic loading delay; cancelling the
        // calling coroutine cancels this wait.
        delay(2000)
        return listOf(
            MostViewedEntity("Бизнес-консультанты"),
            MostViewedEntity("Фокусники"),
            MostViewedEntity("Собеседние на час"),
            MostViewedEntity("Бухгалтеры"),
            MostViewedEntity("Маникюр"),
            MostViewedEntity("Помощник по хозяйству"),
            MostViewedEntity("Английский язык"),
            MostViewedEntity("Работа с текстами"),
            MostViewedEntity("Пассажироперевозки"),
            MostViewedEntity("Домработницы"),
            MostViewedEntity("Грузоперевозки"),
            MostViewedEntity("Маркетинг"),
        ).mapWith(mostViewedListMapper)
    }
}
