/*
 * Queries editor local status, sending the resource ID list under the bizIdList key.
 */
package app.repository

/**
 * 编辑器本地状态查询
 */
suspend fun editorLocalStatusCoroutine2(
    editorServices: EditorServices,
    resIdList: List<String>
): Any? {
    return editorServices.metaApi.getEditorLocalStatus(
        hashMapOf("bizIdList" to resIdList)
    )
}
