package com.meta.box.data.model.feedback

import f8.c_2

/**
 * Only isChecked is mutable; defaults show the text box, allow an empty description, and skip the
 * customer jump.
 */
data class FeedbackTypeItem(
    @c_2("problemType")
    val title: String,
    var isChecked: Boolean = false,
    @c_2("ifShowTextBox")
    val showFeedbackDetail: Boolean = true,
    /** isChecked之后确认提交后是否跳转客户反馈 */
    @c_2("ifJumpCustomer")
    val toCustomerServiceWhenCommitted: Boolean = false,
    @c_2("ifAllowContentNull")
    val isDescCanEmpty: Boolean = true,
)
