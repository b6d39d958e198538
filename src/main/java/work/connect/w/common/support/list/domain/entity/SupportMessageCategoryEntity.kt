/*
 * Enumerates the categories a support message can belong to, including an Unrecognized value.
 */
package work.connect.w.common.support.list.domain.entity

enum class SupportMessageCategoryEntity {
    General, Marketing, Promotion, Payment, Unrecognized
}
