/*
 * Holds one event record, and its toString prints each field on its own line.
 */
package app.config

data class EventData2(
    val id: Long,
    val uuid: String,
    val type: Long,
    val timestamp: Long,
    val elapsedRealtime: Long,
    val params: String?,
    val retrySend: Long,
    val biz: String?
) {
    /**
     * trimMargin strips everything up to each | marker, leaving the fields indented two spaces.
     */
    override fun toString(): String {
        return """
  |Event_data [
  |  id: $id
  |  uuid: $uuid
  |  type: $type
  |  timestamp: $timestamp
  |  elapsedRealtime: $elapsedRealtime
  |  params: $params
  |  retrySend: $retrySend
  |  biz: $biz
  |]
  """.trimMargin()
    }
}
