/*
 * Outcomes of a tag request: timeout, success with a parsed result, no data, or API failure.
 */
package com.meta.box.data.model.recommend.tag

sealed class TagRequestResult {

    object Timeout : TagRequestResult()

    class Success(val data: RecommendTagListApiResult) : TagRequestResult()

    object NoData : TagRequestResult()

    object ApiRequestFail : TagRequestResult()

}
