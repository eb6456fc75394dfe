/*
 * Mutable real-name verification holder whose fields are nullable and default to null, except
 * client, which defaults to -1; companion constants give the result codes.
 */
package com.meta.box.data.model.realname

data class RealNameAutoInfo(
    var uuid: String? = null,
    var packageName: String? = null,
    var verifyStatus: Int? = null,
    var oversea: Boolean? = null,
    var cardType: Int? = null,
    var cardNo: String? = null,
    var age: Int? = null,
    var birthday: String? = null,
    var realName: String? = null,

    var allowModify: Boolean? = null,// 是否可以修改

    var client: Int = -1,//客户端上报时机类型
) {
    companion object {
        /**
         * Success is 200, set apart from the failure and status codes, which run from 1 to 11 with
         * no code 3.
         */
        const val RESULT_CODE_SUCCESS = 200
        const val RESULT_CODE_NET_DISABLED = 1
        const val RESULT_CODE_URL_NONSTANDARD = 2
        const val RESULT_CODE_REQUEST_FAILED = 4
        const val RESULT_CODE_PARAMS_BLANK = 5
        const val RESULT_CODE_RESULT_BLANK = 6
        const val RESULT_CODE_INTERFACE_NOT_IMPL = 7
        const val RESULT_CODE_PARSE_FAILED = 8
        const val RESULT_CODE_BUSINESS_FAILED = 9
        const val RESULT_CODE_CANCEL = 10
        const val RESULT_CODE_CHECK = 11
    }
}
