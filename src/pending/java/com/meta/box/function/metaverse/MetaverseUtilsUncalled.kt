package com.meta.box.function.metaverse

import android.text.InputType
import android.text.TextUtils
import app.core.FlowFactory
import app.core.ListSegment
import app.protocol.BridgeProtocols
import app.util.intToBytes
import app.util4.CommonUtils
import builders.HashSetBuilder
import com.meta.biz.ugc.model.AndroidCommonResult
import com.meta.box.function.metaverse.MetaverseUtils.parseResultMap
import developer.items.DeveloperEditItem
import errorlog.ErrorReporter
import textutil.ByteEncoding
import textutil.StringChecks
import tracking.TrackContext
import java.util.HashMap
import java.util.Random

/**
 * Members of MetaverseUtils that nothing calls and that need classes the tree lacks; split off
 * unchanged so that MetaverseUtils compiles.
 */
object MetaverseUtilsUncalled {

    val uuid: String?
        get() {
            var uuid: String? = null
            if (StringChecks.isEmpty(null)) {
                uuid = CommonUtils.getSystemProperty("ro.aliyun.clouduuid")
                if (TextUtils.isEmpty(uuid)) {
                    uuid = CommonUtils.getSystemProperty("ro.sys.aliyun.clouduuid")
                }
                if (TextUtils.isEmpty(uuid)) {
                    uuid = ""
                    try {
                        val cls = Class.forName("com.yunos.baseservice.clouduuid.CloudUUID")
                        val method = cls.getMethod("getCloudUUID")
                        uuid = method.invoke(null as Any?) as String?
                    } catch (e: Exception) {
                    }
                }
            }
            if (StringChecks.isEmpty(uuid)) {
                val secs = (System.currentTimeMillis() / 1000).toInt()
                val machIdentifier = System.nanoTime().toInt()
                val processIdentifier = Random().nextInt()
                val counter = Random().nextInt()
                val timeBuffer = intToBytes(secs)
                val machineBuffer = intToBytes(machIdentifier)
                val processBuffer = intToBytes(processIdentifier)
                val counterBuffer = intToBytes(counter)
                val byteBuffer = ByteArray(16)
                System.arraycopy(timeBuffer, 0, byteBuffer, 0, 4)
                System.arraycopy(machineBuffer, 0, byteBuffer, 4, 4)
                System.arraycopy(processBuffer, 0, byteBuffer, 8, 4)
                System.arraycopy(counterBuffer, 0, byteBuffer, 12, 4)
                uuid = ByteEncoding.encode(byteBuffer)
            }
            return uuid
        }


    fun parseResultWithStatus(logger : TrackContext, result: String): HashMap<String, String> {
        val payResult = androidx.camera.core.impl.r_2.a(6001)
        val resultMap = HashMap<String, String>()
        resultMap["resultStatus"] = androidx.camera.core.impl.r_2.b(payResult).toString()
        resultMap["memo"] = androidx.camera.core.impl.r_2.c(payResult)
        resultMap["result"] = ""
        try {
            val resultMapSucc = parseResultMap(result)
            return resultMapSucc
        } catch (ex: Throwable) {
            ErrorReporter.report(logger, "", "FormatResultEx", ex)
        }
        return resultMap
    }

    fun sendResult(callbackId: String, result: String, resultMap: HashMap<String, String>) {
        val event = BridgeProtocols.BRIDGE_GAME_FEATURE_RESULT
        val params = AndroidCommonResult(result, callbackId, resultMap).getDataMapPackedResult()

        collect.immutable.sendWithoutResult(event, params)
    }


    // Marks the builder read-only; an empty one is replaced by the shared empty instance.
    fun freezeBuilder(builder: HashSetBuilder): HashSetBuilder {
        val backing = builder.backing
        backing.checkIsMutable()
        backing.isReadOnly = true
        return if (backing.size > 0) builder else HashSetBuilder.EMPTY
    }


    fun addTextInputModel(
        controller: com.airbnb.epoxy.k0_2,
        hint: String,
        id: String?,
        inputType: Int,
        text: String,
        imeOpt: String? = null,
        onTextChanged: Function1<String, Unit>? = null,
        onClickSubmit: Function1<String, Unit>? = null,
    ) {
        DeveloperEditItem(hint, inputType, imeOpt, text, onTextChanged, onClickSubmit).apply {
            id?.let { m(it) }
            controller.add(this)
        }
    }

    fun addSingleLineInputModel(
        controller: com.airbnb.epoxy.k0_2,
        hint: String,
        id: String?,
        text: String,
        imeOpt: String? = null,
        onTextChanged: Function1<String, Unit>? = null,
        onClickSubmit: Function1<String, Unit>? = null,
    ) {
        addTextInputModel(
            controller,
            hint,
            id,
            InputType.TYPE_CLASS_TEXT,
            text,
            imeOpt,
            onTextChanged,
            onClickSubmit
        )
    }

    fun castSegment(segment: Any): ListSegment {
        if (segment === FlowFactory.CLOSED) error("Does not contain segment")
        return segment as ListSegment
    }


    fun isMissingSegment(segment: Any) = segment === FlowFactory.CLOSED

}
