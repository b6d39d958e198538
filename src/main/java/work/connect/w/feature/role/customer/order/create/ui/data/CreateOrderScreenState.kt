/*
 * Defines the create-order screen's steps as a doubly linked chain: each step names its neighbours
 * through overridden getters, in the order Description, Address, Date, Time, Price, Photo, Gender,
 * Final. Callers move forward or back by reading next or previous until they get null.
 */
package work.connect.w.feature.role.customer.order.create.ui.data

enum class CreateOrderScreenState {

    /**
     * Description overrides only next, so its previous keeps the null default and it is the first
     * step.
     */
    Description {
        // A getter rather than an initialised value, so Address is read only on access, after
        // every entry has been constructed.
        override val next: CreateOrderScreenState
            get() = Address
    },

    Address {
        override val next: CreateOrderScreenState
            get() = Date
        override val previous: CreateOrderScreenState
            get() = Description
    },

    Date {
        override val next: CreateOrderScreenState
            get() = Time
        override val previous: CreateOrderScreenState
            get() = Address
    },

    Time {
        override val next: CreateOrderScreenState
            get() = Price
        override val previous: CreateOrderScreenState
            get() = Date
    },

    Price {
        override val next: CreateOrderScreenState
            get() = Photo
        override val previous: CreateOrderScreenState
            get() = Time
    },

    Photo {
        override val next: CreateOrderScreenState
            get() = Gender
        override val previous: CreateOrderScreenState
            get() = Price
    },

    Gender {
        override val next: CreateOrderScreenState
            get() = Final
        override val previous: CreateOrderScreenState
            get() = Photo
    },

    /**
     * The links are written by hand, so inserting a step means updating both neighbours' next and
     * previous.
     */
    Final {
        override val previous: CreateOrderScreenState
            get() = Gender
    };

    // Null for the last step
    open val next: CreateOrderScreenState? = null

    // Null for the first step
    open val previous: CreateOrderScreenState? = null

}
