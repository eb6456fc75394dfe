/*
 * Merges a draft level's lock state into a newly obtained project's level file. The draft's Scene
 * LockData is read first. The new file's Scene is then rewritten so its LockData comes from the
 * draft and its UnLockData keeps only entries the draft does not lock. The result is written back
 * over the new file. Any exception is printed and reported as false.
 */
package app.lanvalio

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meta.box.util.GsonUtil
import java.io.File

class PreHandleLevelFileTask(
    private val draftDir: File,
    private val projectDir: String,
) {

    /**
     * Returns true only when the new level file was rewritten.
     */
    suspend fun run(): Boolean {
        return runCatching {
            updateLockData()
        }.getOrElse {
            it.printStackTrace()
            false
        }
    }

    private fun updateLockData(): Boolean {
        val fileDraft = File(draftDir, LanvaLioManager.newLevelPath)
        val sceneJson = LanvaLioManager.readJsonObject(fileDraft).getAsJsonObject("Scene")
        val lockDataDraft = sceneJson.get("LockData")
        // The has check short-circuits, so isJsonArray is never called on a missing member.
        if (!sceneJson.has("LockData") || !lockDataDraft.isJsonArray) {
            return false
        }

        val fileNew = File(projectDir, LanvaLioManager.newLevelPath)
        val levelJson = LanvaLioManager.readJsonObject(fileNew)
        val newSceneJson = levelJson.get("Scene")
        when (newSceneJson) {
            is JsonObject -> {
                //Scene为对象
                val oldLockData = lockDataDraft.asJsonArray
                // Ids of entries locked in the draft; an unlock entry carrying one of these ids is
                // dropped.
                val oldLockSet = buildSet(oldLockData.size()) {
                    oldLockData.forEach { add(LanvaLioManager.getGuid(it)) }
                }
                val newLockSet = mutableSetOf<String>()
                val newUnLockData = newSceneJson.getAsJsonArray("UnLockData")
                val unLockJson = JsonArray()
                newUnLockData.forEach {
                    val guid = LanvaLioManager.getGuid(it)
                    // Skips ids locked in the draft and repeats of an id already kept, so the
                    // first occurrence wins. For example, unlock ids a, b, a with draft lock b
                    // keep only the first a.
                    if (guid in oldLockSet || guid in newLockSet) {
                        return@forEach
                    }
                    unLockJson.add(it)
                    newLockSet.add(guid)
                }
                // The LockData element is taken from the draft as is, replacing any LockData the
                // new Scene had.
                newSceneJson.add("LockData", lockDataDraft)
                newSceneJson.add("UnLockData", unLockJson)
            }

            is JsonArray -> {
                //Scene为数组
                val ugcLockConfigDraft = File(draftDir, LanvaLioManager.ugcLockConfigPath)
                //没有锁定配置文件，无法判断，直接忽略
                if (!ugcLockConfigDraft.exists()) {
                    return false
                }

                // Keyed by Guid in file order, so the first entry for a repeated id is kept and
                // output order follows the new file.
                val newUnLockMap = LinkedHashMap<String, JsonObject>()
                newSceneJson.forEach {
                    val json = it.asJsonObject
                    val guid = json.get("Guid").asString
                    if (!newUnLockMap.containsKey(guid)) {
                        newUnLockMap[guid] = json
                    }
                }

                val sceneNew = JsonObject()
                // Each trimmed line of the draft's lock config file is treated as an id and
                // removed from the unlock set. The draft's LockData ids are removed next.
                ugcLockConfigDraft.forEachLine {
                    newUnLockMap.remove(it.trim())
                }
                sceneJson.getAsJsonArray("LockData").forEach {
                    val guid = LanvaLioManager.getGuid(it)
                    newUnLockMap.remove(guid)
                }
                val newUnLockData = JsonArray(newUnLockMap.size)
                newUnLockMap.forEach {
                    newUnLockData.add(it.value)
                }
                sceneNew.add("LockData", sceneJson.getAsJsonArray("LockData"))
                sceneNew.add("UnLockData", newUnLockData)
                // The array-shaped Scene is replaced by an object holding LockData and UnLockData,
                // the same shape the object branch produces.
                levelJson.add("Scene", sceneNew)
            }

            else -> {
                //其他格式，不处理
                return false
            }
        }
        
        // Only the two handled Scene shapes reach this point; it overwrites the new level file in
        // place.
        val json = GsonUtil.gson.toJson(levelJson)
        fileNew.writeText(json)
        return true
    }

}
