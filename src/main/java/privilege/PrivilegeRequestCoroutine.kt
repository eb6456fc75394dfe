/*
 * Hands the privilege request for the given uuid to the task's fetchPrivilege.
 */
package privilege

internal suspend fun UserPrivilegeTask.requestPrivilegeApi(uuid: String) {
    fetchPrivilege(uuid)
}
