/*
 * Describes one selectable feedback problem type. Gson maps the JSON keys to clearer property
 * names, and isChecked is mutable selection state.
 */
package com.meta.box.data.model.feedback

import com.google.gson.annotations.SerializedName

/**
 * Constructed directly, an item starts unchecked, shows the detail box, allows an empty
 * description and does not jump to customer service.
 */
data class FeedbackTypeItem(
    @SerializedName("problemType")
    val title: String,
    var isChecked: Boolean = false,
    @SerializedName("ifShowTextBox")
    val showFeedbackDetail: Boolean = true,
    /** isChecked之后确认提交后是否跳转客户反馈 */
    @SerializedName("ifJumpCustomer")
    val toCustomerServiceWhenCommitted: Boolean = false,
    @SerializedName("ifAllowContentNull")
    val isDescCanEmpty: Boolean = true,
)
