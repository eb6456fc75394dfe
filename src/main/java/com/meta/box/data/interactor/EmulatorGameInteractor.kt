/*
 * Pairs an emulator ROM with the emulator app that plays it, and checks whether both the ROM file
 * and that app are present. loadGameInfo reads the in-memory map first, then falls back to JSON
 * stored in the misc key-value store under a key built from resType. fetchEmulatorGameApkInfo
 * watches the public TTai configs and hands the entry matching the ROM's resType to
 * EmulatorGameInfoSaver. isEmulatorGameAndRomInstalled chains the repository lookup, loadGameInfo,
 * a file check against resTag and a package-installed check.
 */
package com.meta.box.data.interactor

import android.app.Application
import android.content.Context
import androidx.lifecycle.Observer
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.ttai.TTaiConfig
import com.meta.box.util.GsonUtil
import app.delegate.AppRuntime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.kv.MetaKVStore as MetaKeyValueStore
import repository.GameRepository
import timber.log.Timber
import app.util6.FileCheckCoroutine
import java.io.File

//模拟器游戏 模拟器rom数据请求
class EmulatorGameInteractor(context:Application,val metaRepository:GameRepository,val tTaiInteractor: TTaiInteractor,
    val metaKv:MetaKeyValueStore) {
    val context: Context = context
    //缓存模拟器游戏包信息
    val gameInfoCache = HashMap<String,MetaAppInfoEntity>()
    /**
     * Returns null when neither the cache nor the store has an entry, or when the stored JSON
     * fails to parse.
     */
    fun loadGameInfo(resType:String):MetaAppInfoEntity?{
        return   gameInfoCache[resType]?: metaKv.miscKv.mmkv
            .getString("key_emulator_game_info_prefix_$resType", null)
            ?.let { GsonUtil.gsonSafeParse<MetaAppInfoEntity>(it) }
    }

    fun fetchEmulatorGameApkInfo(emuRomInfo:MetaAppInfoEntity){
        Timber.i("call getEmulatorGameApkInfo...$emuRomInfo")
        MainScope().launch {
            if (!emuRomInfo.isEmulatorGame()) {
                Timber.i("not emulator rom")
                return@launch
            }
            // Only the in-memory cache is checked here, so info held only in the key-value store
            // is fetched again.
            if (gameInfoCache[emuRomInfo.resType] != null) {
                Timber.i("has rom emulator game apk info ${gameInfoCache[emuRomInfo.resType]}")
                return@launch
            }
            // observeForever needs no lifecycle owner, so the observer stays registered until it
            // removes itself. Updates that lack the config leave it listening.
            tTaiInteractor.publicConfigs.observeForever(object : Observer<List<TTaiConfig>?> {
                override fun onChanged(configs: List<TTaiConfig>?) {
                    // TTai config 187816 maps a rom type to its emulator game info
                    val gameInfoMapStr =
                        configs
                            ?.find { it.id == 187816 }
                            ?.value
                    if (gameInfoMapStr != null) {
                        // The observer is removed before parsing, so a failed parse or a missing
                        // resType still ends observation.
                        tTaiInteractor.publicConfigs.removeObserver(this)
                        val map = GsonUtil.gsonSafeParse<HashMap<String, String>>(gameInfoMapStr)
                        val key = emuRomInfo.resType
                        if (key != null && map != null) {
                            val value = map[key]
                            if (value != null) {
                                MainScope().launch { EmulatorGameInfoSaver(this@EmulatorGameInteractor, value, key).save() }
                            }
                        }
                    }
                }
            })
            // The observer is registered before the request, so the result of this fetch reaches
            // it.
            tTaiInteractor.fetchTTaiConfig(187816, false)
        }
    }


    suspend fun isEmulatorRomDownloaded(emuApkInfo:MetaAppInfoEntity):Boolean{
        val file = getEmulatorApkFile(context,emuApkInfo)
        if (!file.exists()){
            return false
        }
        // The file check runs on the IO dispatcher. The ROM counts as downloaded only when its
        // result equals resTag; a missing file returns false without being read.
        val md5 = withContext(Dispatchers.IO, FileCheckCoroutine(file))
        return md5 == emuApkInfo.resTag
    }

    /**
     * Returns false if the repository has no entry, the entry has no resType, or no emulator app
     * info exists for that type.
     */
    suspend fun isEmulatorGameAndRomInstalled(id:String):Boolean{
        val emuRomInfo = metaRepository.getMetaAppInfo(id)?.data
        val emuApkInfo =  emuRomInfo?.resType?.let { loadGameInfo(it) }
        if (emuRomInfo != null && emuApkInfo != null){
            if (isEmulatorRomDownloaded(emuRomInfo)){
               return isPackageInstalled(emuApkInfo)
            }
       }
        return false
    }

    /**
     * Any exception from the installed check is reported as not installed.
     */
    suspend fun  isPackageInstalled(emuApkInfo:MetaAppInfoEntity):Boolean = runCatching {
        AppRuntime.isInstalled(emuApkInfo.packageName)
    }.getOrDefault(false)

    companion object{
        // The file sits in the app's external files directory under emulator/<resType> and is
        // named after the emulator package.
        fun getEmulatorApkFile(context: Context,emuApkInfo:MetaAppInfoEntity):File{
            val folder = context.getExternalFilesDir("emulator/${emuApkInfo.resType}")
            val fileName = emuApkInfo.packageName + when(emuApkInfo.resType){
                "MAME" -> ""
                "SFC" -> ""
                "GBA" -> ""
                "GBC" -> ""
                "FC" -> ""
                "PSP" -> ""
                else -> ""
            }
            return File(folder,fileName)
        }
    }

}
