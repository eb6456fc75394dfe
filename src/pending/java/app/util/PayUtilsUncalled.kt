package app.util

import android.content.Context
import android.text.TextUtils
import com.airbnb.epoxy.k0_2
import developer.items.DeveloperActionItem
import report.TradeErrorReporter
import imageloader.ComponentRegistry
import imageloader.DiskCacheFactory
import imageloader.EventListenerFactory
import imageloader.ImageLoaderFactory
import imageloader.ImageLoaderImpl
import imageloader.MemoryCacheFactory
import reflection.ClassNameHelper
import kotlin.jvm.internal.AppHelpers
import kotlin.reflect.KClass
import marker.TargetMarker
import session.PaySession
import storage.TradeTokenStore
import value.ValueProvider

/*
 * Functions of PayUtils that nothing in the app calls: a payment SDK's trade-token saving, an
 * image loader's client builder, an epoxy developer-list helper, a marker-class lookup and a
 * dependency-injection key builder, all merged into PayUtils by the shrinker. Their classes are
 * not in the tree; kept here unchanged, out of the build, so the rest of PayUtils compiles.
 */

fun saveTradeToken(ctx: Context?, paySession: PaySession?, message: String?) {
    try {
        val extractTradeToken: String? = extractTradeToken(message)
        // Only a null or empty token is logged as it is. Any real token is logged as "***".
        AppHelpers.logDebug("mspl", "trade token: ${if (TextUtils.isEmpty(extractTradeToken)) extractTradeToken else "***"}")
        if (!TextUtils.isEmpty(extractTradeToken)) {
            TradeTokenStore.put(ctx, paySession, "pref_trade_token", extractTradeToken)
        }
    } catch (th: Throwable) {
        // Failures are reported and logged and never reach the caller.
        TradeErrorReporter.report(paySession, "biz", "SaveTradeTokenError", th)
        AppHelpers.logError(th)
    }
}

fun Class<*>.findMemberClass(): Class<*>? {
    for (declaredClass in declaredClasses) {
        if (TargetMarker::class.java.isAssignableFrom(declaredClass)) {
            return declaredClass
        }
    }
    return null
}

fun buildClient(ctx: Context?): ImageLoaderImpl {
    val builder: ImageLoaderFactory.ImageLoaderBuilder = ImageLoaderFactory.ImageLoaderBuilder(ctx)
    return ImageLoaderImpl(
        builder.appContext,
        builder.defaultPolicy,
        lazy(MemoryCacheFactory(builder)),
        lazy(DiskCacheFactory(builder)),
        lazy(EventListenerFactory.instance),
        ComponentRegistry(),
        builder.memoryCache
    )
}

fun k0_2.addItem(
    title: String,
    id: String = title,
    subTitle: String? = null,
    onClick: (() -> Unit)? = null
) {
    add(DeveloperActionItem(
        title,
        subTitle,
        onClick
    ).also { item ->
        item.m(id)
    })
}

fun createQualifierKey(
    clazz: KClass<*>,
    qualifier: ValueProvider?,
    scopeQualifier: ValueProvider
): String {
    // A null qualifier leaves the middle field empty, giving "Name::scope".
    val qualifierStr = qualifier?.value ?: ""
    return "${ClassNameHelper.getClassName(clazz)}:$qualifierStr:${scopeQualifier.toString()}"
}
