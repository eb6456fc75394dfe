/*
 * Base for a pay request that writes identifying keys into a Bundle. fillBundle writes app id,
 * name, type and SDK version first. It calls onBeforePay before the api name entry and onAfterPay
 * before the api mark, so subclasses act between those writes.
 */
package app.qualelia;

import android.os.Bundle;

public abstract class QualeLiaBase {
    public String appId;

    public final String appName = "native";

    public abstract void onAfterPay();

    public abstract void onBeforePay();

    public QualeLiaBase() {
    }

    public void fillBundle(Bundle bundle) {
        // appId is never assigned here, so it is written as null unless set from outside.
        bundle.putString("_qualelia_baseapi_appid", appId);
        bundle.putString("_qualelia_baseapi_appname", appName);
        bundle.putString("_qualelia_baseapi_apptype", "native");
        bundle.putString("_qualelia_baseapi_sdkversion", "1.1.0");

        onBeforePay();

        bundle.putString("_qualelia_baseapi_apiname", "pay");

        onAfterPay();

        bundle.putInt("_qualelia_baseapi_apimark", 1);
    }
}
