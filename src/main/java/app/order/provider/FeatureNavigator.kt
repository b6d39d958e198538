package app.order.provider

/** The orders-by-category provider's role (OrdersByCategoryProvider). */
interface FeatureNavigator
