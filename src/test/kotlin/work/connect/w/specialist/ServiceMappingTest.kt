package work.connect.w.specialist

import app.mapper3.DayEntityMapper
import app.mapper3.ImageContentMapper
import app.mapper3.TranslatableTitleMapper
import app.mapper3.WorkingHourMapper
import app.mapper3.WorkingHourModelMapper
import app.mapping.pair.KeyValueModelMapper
import app.order4.CreateOrderParams
import app.specialist.model.ScheduleEntity
import app.specialist.model.WorkingHourEntity
import app.translation.TitledItem
import app.translation.map.TranslatableTitleEntityMapper
import com.google.gson.Gson
import com.google.gson.JsonParser
import gender.GenderEntityMapper
import mapper.SubcategoryModelMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import specialist.order.mapper.ServiceEntityMapper
import specialist.order.mapper.SpecialistServiceModelMapper
import specialist.services.ServiceDetailsModel
import work.connect.w.core.common_enum.domain.day.DayEntity
import work.connect.w.core.common_enum.domain.gender.GenderEntity

/** The specialist's service on the wire: the form the app sends, and the service it reads back. */
class ServiceMappingTest {

    private val schedule = WorkingHourMapper(WorkingHourModelMapper(), DayEntityMapper())

    @Test
    fun theFormIsSentAsIdsWithItsScheduleByDay() {
        val params = CreateOrderParams(
            serviceIndustry = TitledItem("c1", "Repairs"), service = TitledItem("s1", "Plumbing"),
            typeOfService = TitledItem("t1", "Faucets"), city = TitledItem("34", "Istanbul"),
            region = TitledItem("d7", "Kadikoy"), address = "Moda 5", priceFrom = 100, priceTo = 250,
            description = "Fast", images = emptyList(),
            scheduleList = listOf(
                ScheduleEntity(DayEntity.MONDAY, listOf(WorkingHourEntity("1970-01-01T09:00:00.000Z", "1970-01-01T17:00:00.000Z"))),
                ScheduleEntity(DayEntity.FRIDAY, listOf(WorkingHourEntity("1970-01-01T10:00:00.000Z", "1970-01-01T12:00:00.000Z"))),
            ),
        )
        val json = JsonParser.parseString(Gson().toJson(ServiceEntityMapper(schedule).convert(params))).asJsonObject

        assertEquals(listOf("c1", "s1", "t1", "34", "d7"),
            listOf("categoryId", "subcategoryId", "clarificationId", "city", "district").map { json[it].asString })
        assertEquals(listOf(100, 250), listOf(json["priceFrom"].asInt, json["priceTo"].asInt))
        assertEquals("Fast", json["comment"].asString)
        val days = json.getAsJsonArray("schedule").map { it.asJsonObject }
        assertEquals(listOf("MONDAY", "FRIDAY"), days.map { it["day"].asString })
        assertEquals("1970-01-01T10:00:00.000Z", days[1].getAsJsonArray("workingHours")[0].asJsonObject["timeFrom"].asString)
    }

    @Test
    fun aServiceIsReadWithItsCatalogueTitlesAndMissingPartsFallBack() {
        val model = Gson().fromJson(
            """{"_id":"9","createdBy":"u1","city":"Istanbul","district":"Kadikoy","priceFrom":100,"priceTo":250,
               "category":{"_id":"c1","title":"Repairs","titleTranslations":{"en":"Repairs","ru":"Ремонт","tr":"Tamir"}},
               "subcategory":{"_id":"s1","title":"Plumbing","titleTranslations":{"en":"Plumbing","ru":"Сантехника","tr":"Tesisat"}},
               "schedule":[{"day":"TUESDAY","workingHours":[{"timeFrom":"a","timeTo":"b"}]},{"workingHours":[]}]}""",
            ServiceDetailsModel::class.java,
        )
        val titles = TranslatableTitleEntityMapper()
        val service = SpecialistServiceModelMapper(
            ImageContentMapper(), KeyValueModelMapper(), GenderEntityMapper(), schedule,
            SubcategoryModelMapper(titles), TranslatableTitleMapper(titles), titles,
        ).map(model)

        assertEquals(listOf("9", "u1", "Istanbul", "Kadikoy"), listOf(service.id, service.createdBy, service.city.title, service.district.title))
        assertEquals(listOf("Repairs", "Tamir", "Сантехника"),
            listOf(service.category.title, service.category.translatableTitle.tr, service.subcategory.translatableTitle.ru))
        // No type of service, comment or gender in the answer: empty title, empty text, "prefer not to tell".
        assertEquals(listOf("", ""), listOf(service.clarification.title, service.comment))
        assertEquals(GenderEntity.Guest, service.preferredGender)
        // A schedule entry without a day counts as Sunday.
        assertEquals(listOf(DayEntity.TUESDAY, DayEntity.SUNDAY), service.scheduleList.map { it.day })
    }
}
