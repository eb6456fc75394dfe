/*
 * Sends the work id and activity code as strings to the validity endpoint and returns the response
 * unwrapped.
 */
package app.repository

class ValidUgcWorkCheck(private val repository: EditorRepository, private val ugid: Long, private val activityCode: String) {

	//检测是否是合法稿件
	suspend fun run(): Any? {
		val map = mapOf("ugid" to ugid.toString(), "activityCode" to activityCode)
        return repository.metaApi.validUgcWork(map)
	}
}
