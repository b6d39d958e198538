/*
 * A list response holding service items plus the totalCount and countByText counts, each left null
 * when absent.
 */
package model

import com.google.gson.annotations.SerializedName as JsonField

class ServiceListModel(
    @JsonField("items") var items: List<ServiceWithSpecialistModel>? = null,
    @JsonField("totalCount") var totalCount: Int? = null,
    @JsonField("countByText") var countByText: Int? = null
)
