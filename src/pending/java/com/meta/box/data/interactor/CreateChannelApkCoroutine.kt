/*
 * Builds the channel APK for an update. It copies the new base APK to the channel file, writes
 * channelInfo into it and deletes the base APK. It then copies the result to the update path and
 * checks it with checkFileCorrect against updateApkMd5. Each failure throws ChannelInfoException;
 * only a file that passes leads to one successful UpdateResult being emitted.
 */
package com.meta.box.data.interactor

import app.apkchannel.ApkChannelUtil
import app.apkchannel.ChannelInfoWrapper
import app.download2.AppPaths
import logging.Logger2
import kotlinx.coroutines.flow.FlowCollector
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**创建渠道包*/
class CreateChannelApkCoroutine(
    private val apk: CreateChannelApk,
    private val interactor: UpdateAppInteractor
) {
    suspend fun invoke(collector: FlowCollector<UpdateResult>) {
        Logger2.log("update-patch createChannelApk")

        val channelApkFile = apk.channelApkFile.value

        //复制apk到channel文件
        apk.newBaseApkFile.value.copyTo(channelApkFile, true)

        //填充渠道信息
        val channelInfo = apk.patchInfo.channelInfo
        // This check comes after the copy, so a missing or empty channelInfo leaves the copied
        // channel file in place.
        if (channelInfo.isNullOrEmpty()) {
            throw ChannelInfoException(apk, "channelInfo is null or empty", null)
        }
        val putStartTime = System.currentTimeMillis()
        //渠道号
        val rawBytes: ByteArray = channelInfo.toByteArray()
        val rawBuffer = ByteBuffer.allocate(rawBytes.size).apply {
            order(ByteOrder.LITTLE_ENDIAN)
            put(rawBytes, 0, rawBytes.size)
            // flip sets the limit to the written size and the position to 0, so all 3 bytes of the
            // example can be read.
            flip()
        }

        val channelInfoMap: MutableMap<Int, ByteBuffer> =
            HashMap<Int, ByteBuffer>().apply {
                put(1903654775, rawBuffer)
            }

        // 直接塞入不压缩
        val wrapper = ChannelInfoWrapper(channelInfoMap)
        ApkChannelUtil.putChannelInfo(channelApkFile, wrapper)

        Logger2.log(
            "ApkChannelUtil putChannelInfo put raw cost:%s",
            System.currentTimeMillis() - putStartTime
        )
        //删除原apk文件
        apk.newBaseApkFile.value.deleteRecursively()

        //复制到更新apk文件
        val updateApkFile = AppPaths.updateApkFile
        channelApkFile.copyTo(updateApkFile, true)

        if (!interactor.checkFileCorrect(
                updateApkFile,
                apk.updateInfo.updateApkMd5
            )
        ) {
            // On a mismatch the copy is removed before throwing, so no unchecked file stays at the
            // update path.
            updateApkFile.deleteRecursively()
            throw ChannelInfoException(apk, "channel apk not correct", null)
        }

        val result = UpdateResult(
            apk.updateInfo,
            true,
            "succeed",
            "empty",
            "patch",
            true
        )
        collector.emit(result)
    }

}
