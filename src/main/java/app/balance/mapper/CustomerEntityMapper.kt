/*
 * Copies a customer model into an entity; a null online flag becomes false and a null avatar
 * becomes an empty string.
 */
package app.balance.mapper

import app.result2.Mapper
import app.specialist.model.CustomerEntity
import customer.CustomerModel

class CustomerEntityMapper : Mapper<CustomerModel, CustomerEntity> {
    override fun map(item: CustomerModel): CustomerEntity = CustomerEntity(
        id = item.id, firstName = item.firstName, lastName = item.lastName,
        isOnline = item.isOnline ?: false, avatar = item.avatar ?: ""
    )
}
