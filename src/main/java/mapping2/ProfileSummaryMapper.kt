/*
 * Builds an order-with-customer entity from an order model. The category, subcategory and type of
 * service are each mapped through the injected titled-item mapper. Customer fields default to
 * empty strings or false when the customer is absent, and the customer's gender model is
 * translated into the domain gender.
 */
package mapping2

import app.order.model.OrderModel
import app.order.model3.OrderWithCustomerEntity
import app.result2.Mapper
import titled.TitledItemMapper as ItemModelMapper
import work.connect.w.common_enum.data.gender.model.GenderModel
import work.connect.w.core.common_enum.domain.gender.GenderEntity

class ProfileSummaryMapper(
    private val itemModelMapper: ItemModelMapper
) : Mapper<OrderModel, OrderWithCustomerEntity> {

    override fun map(item: OrderModel): OrderWithCustomerEntity {

        val clarification = item.typeOfService?.let { itemModelMapper.map(it) }
        val subcategory = item.subcategory?.let { itemModelMapper.map(it) }
        val category = item.category?.let { itemModelMapper.map(it) }

        // The services list is built from the category and then the type of service, while the
        // subcategory goes separately into the category field.
        val services = CollectionMapperUtils.listFrom(
            arrayOf(
                category, clarification
            )
        )
        return OrderWithCustomerEntity(
            createdAt = item.createdAt ?: "",
            category = subcategory,
            services = services,
            typeOfService = item.typeOfService?.let { itemModelMapper.map(it) },
            orderId = item.id ?: "",
            customerId = item.customer?.id ?: "",
            firstName = item.customer?.firstName ?: "",
            lastName = item.customer?.lastName ?: "",
            isOnline = item.customer?.isOnline ?: false,
            avatar = item.customer?.avatar ?: "",
            priceFrom = item.priceFrom,
            priceTo = item.priceTo,
            isPopular = item.customer?.isPopular ?: false,
            isFavorite = item.customer?.isFavorite ?: false,
            orderNumber = item.orderNumber ?: 0,
            gender = when (item.customer?.gender ?: GenderModel.PREFER_NOT_TO_TELL) {
                // A missing customer or gender counts as PREFER_NOT_TO_TELL, which maps to Guest.
                GenderModel.Male -> GenderEntity.Male
                GenderModel.Female -> GenderEntity.Female
                GenderModel.PREFER_NOT_TO_TELL -> GenderEntity.Guest
            }
        )
    }

}
