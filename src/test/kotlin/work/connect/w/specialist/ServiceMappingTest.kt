/*
 * Checks both directions of the specialist service's mapping, using plain Gson and hand-built
 * mappers. Going out, create-order params pass through ServiceEntityMapper and are serialised so
 * the test can read the JSON keys the backend receives. Coming in, a ServiceDetailsModel parsed
 * from JSON passes through SpecialistServiceModelMapper. The last test starts one step earlier,
 * from the form state, and follows working hours and prices out and back.
 */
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
import work.connect.w.feature.role.specialist.service_settings.ui.view.data.toCreateOrderParams

/** The specialist's service on the wire: the form the app sends, and the service it reads back. */
class ServiceMappingTest {

    /**
     * One working-hour mapper with its day mapper, handed to both the outgoing and the incoming
     * service mapper so schedules convert the same way in each direction.
     */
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
        // Serialising the mapped object and parsing it again checks the field names Gson actually
        // writes, not the Kotlin property names.
        val json = JsonParser.parseString(Gson().toJson(ServiceEntityMapper(schedule).convert(params))).asJsonObject

        // Each chosen item goes out as its id only. The category becomes categoryId, the service
        // subcategoryId and the type of service clarificationId, while city and region become city
        // and district.
        assertEquals(listOf("c1", "s1", "t1", "34", "d7"),
            listOf("categoryId", "subcategoryId", "clarificationId", "city", "district").map { json[it].asString })
        assertEquals(listOf(100, 250), listOf(json["priceFrom"].asInt, json["priceTo"].asInt))
        // The description is sent under the key comment.
        assertEquals("Fast", json["comment"].asString)
        val days = json.getAsJsonArray("schedule").map { it.asJsonObject }
        // Days keep the list's order and go out as their enum names. Working hours are passed
        // through exactly as given.
        assertEquals(listOf("MONDAY", "FRIDAY"), days.map { it["day"].asString })
        assertEquals("1970-01-01T10:00:00.000Z", days[1].getAsJsonArray("workingHours")[0].asJsonObject["timeFrom"].asString)
    }

    @Test
    fun aServiceIsReadWithItsCatalogueTitlesAndMissingPartsFallBack() {
        // The JSON leaves out clarification, comment and gender, and its second schedule entry has
        // no day, so the mapper's fallbacks are exercised.
        val model = Gson().fromJson(
            """{"_id":"9","createdBy":"u1","city":"Istanbul","district":"Kadikoy","priceFrom":100,"priceTo":250,
               "category":{"_id":"c1","title":"Repairs","titleTranslations":{"en":"Repairs","ru":"Ремонт","tr":"Tamir"}},
               "subcategory":{"_id":"s1","title":"Plumbing","titleTranslations":{"en":"Plumbing","ru":"Сантехника","tr":"Tesisat"}},
               "schedule":[{"day":"TUESDAY","workingHours":[{"timeFrom":"a","timeTo":"b"}]},{"workingHours":[]}]}""",
            ServiceDetailsModel::class.java,
        )
        val titles = TranslatableTitleEntityMapper()
        // The same title mapper is shared by the subcategory mapper, the translatable-title mapper
        // and the service mapper itself.
        val service = SpecialistServiceModelMapper(
            ImageContentMapper(), KeyValueModelMapper(), GenderEntityMapper(), schedule,
            SubcategoryModelMapper(titles), TranslatableTitleMapper(titles), titles,
        ).map(model)

        // City and district arrive as plain strings but are read as titled items whose title is
        // that string.
        assertEquals(listOf("9", "u1", "Istanbul", "Kadikoy"), listOf(service.id, service.createdBy, service.city.title, service.district.title))
        // Translations are kept per language, so the Turkish and Russian titles can be read beside
        // the plain title.
        assertEquals(listOf("Repairs", "Tamir", "Сантехника"),
            listOf(service.category.title, service.category.translatableTitle.tr, service.subcategory.translatableTitle.ru))
        // No type of service, comment or gender in the answer: empty title, empty text, "prefer not to tell".
        assertEquals(listOf("", ""), listOf(service.clarification.title, service.comment))
        assertEquals(GenderEntity.Guest, service.preferredGender)
        // A schedule entry without a day counts as Sunday.
        assertEquals(listOf(DayEntity.TUESDAY, DayEntity.SUNDAY), service.scheduleList.map { it.day })
    }

    @Test
    fun workingHoursGoOutAsTimesOfTheFirstDayAndComeBackAsClockTimes() {
        // Wraps a value in a ValidatedValue whose check always passes, so every form field counts
        // as valid.
        fun <T> field(value: T) = form.field.ValidatedValue({ true }, value)
        // Only the price range, the schedule flow and the schedule mapper at the end carry data
        // here. The other positional arguments are null or empty.
        val form = work.connect.w.feature.role.specialist.service_settings.ui.view.data.ServiceState(
            field<app.selection.SelectableItem?>(null), field(null), field(null), field(null), field(null), form.field.FormField { true },
            field(order.model.NullableFloat(100.9f)..order.model.NullableFloat(250f)),
            field(androidx.compose.runtime.mutableStateListOf<order.model.AttachedImage>()),
            kotlinx.coroutines.flow.MutableStateFlow(listOf(app.schedule.Schedule(work.connect.w.common_enum_ui.ui.day.data.DayItem.MONDAY,
                listOf(app.schedule.WorkingHour("9:30", "18:00"))))),
            kotlinx.coroutines.flow.MutableStateFlow(emptyList()), form.field.FormField { true },
            app.mapper.specialist.ScheduleEntityMapper(common.day.mapper.DayMapper(),
                app.mapper.specialist.WorkingHourListMapper(app.mapper.specialist.WorkingHourMapper())),
        )
        // The form sends "HH:mm" as that time on 1970-01-01, and the price bounds as whole numbers.
        val params = form.toCreateOrderParams()
        // The calls to single also check that exactly one day and one working hour were sent.
        val sent = params.scheduleList.single().workingHourModels.single()
        // The one-digit hour in 9:30 is padded, and both times are written as full UTC timestamps
        // on the epoch's first day.
        assertEquals(listOf("1970-01-01T09:30:00.000Z", "1970-01-01T18:00:00.000Z"), listOf(sent.timeFrom, sent.timeTo))
        // 100.9 goes out as 100, so the fraction is dropped rather than rounded.
        assertEquals(listOf(100, 250), listOf(params.priceFrom, params.priceTo))
        // Read back, the times are "HH:mm" again; other text stays as it is and a missing time is empty.
        val model = app.mapper3.WorkingHourModelMapper()
        // The exact strings just sent are parsed back into clock times.
        val read = model.map(app.order.model.WorkingHourModel(timeFrom = sent.timeFrom, timeTo = sent.timeTo))
        // The hour returns zero-padded, as 09:30 rather than the 9:30 that was entered.
        assertEquals(listOf("09:30", "18:00"), listOf(read.timeFrom, read.timeTo))
        val other = model.map(app.order.model.WorkingHourModel(timeFrom = "9:00", timeTo = null))
        // 9:00 is not a timestamp, so it is returned unchanged. A null time becomes the empty
        // string.
        assertEquals(listOf("9:00", ""), listOf(other.timeFrom, other.timeTo))
    }
}
