/*
 * Turns a CustomerEntity into a Customer, copying id, names and online state and choosing an
 * avatar image source.
 */
package mappers

import app.result2.Mapper
import app.specialist.model.CustomerEntity
import customer2.Customer
import work.connect.w.R
import work.connect.w.core.base.data.ImageVO

class UserItemMapper : Mapper<CustomerEntity, Customer> {
    override fun map(item: CustomerEntity): Customer = with(item) {
        Customer(
            id = id,
            firstName = firstName,
            lastName = lastName,
            isOnline = isOnline,
            avatar = when {
                // Blank means empty or whitespace only; such avatars get the bundled placeholder
                // drawable instead of a URL.
                item.avatar.isBlank() -> {
                    ImageVO.Resource(R.drawable.avatar_placeholder)
                }

                else -> {
                    ImageVO.Url(avatar)
                }
            },
        )
    }
}
