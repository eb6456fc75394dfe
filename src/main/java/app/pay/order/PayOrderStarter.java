/*
 * Starts a version 2 payment by copying the request's product, price, order and app fields into a
 * TakeOrderInfo. It then passes that info, together with the original params, to
 * buildTakeOrderParams and submitOrder from the base client. The params are stored as current
 * before the order is built.
 */
package app.pay.order;

import com.meta.box.data.model.pay.AgentPayVersion;
import com.meta.box.data.model.pay.GiveLeCoinInfo;
import com.meta.box.data.model.pay.PayParams;
import com.meta.box.data.model.pay.TakeOrderInfo;
import com.meta.box.data.model.pay.mobile.MobilePointsParam;

public final class PayOrderStarter extends BasePayClient {
    @Override
    public final void startPay(PayParams payParams) {
        setCurrentParams(payParams);
        TakeOrderInfo takeOrderInfo = new TakeOrderInfo();
        takeOrderInfo.setAmount(payParams.getPPrice());
        takeOrderInfo.setProductCode(payParams.getPCode());
        takeOrderInfo.setProductName(payParams.getPName());
        takeOrderInfo.setCount(payParams.getPCount());
        takeOrderInfo.setCpOrderId(payParams.getCpOrderId());
        takeOrderInfo.setPayAmount(payParams.getProductRealPrice());
        // The current time in milliseconds serves as the nonce, so two orders started in the same
        // millisecond share it.
        takeOrderInfo.setNonce(String.valueOf(System.currentTimeMillis()));
        takeOrderInfo.setAppKey(payParams.getAppkey());
        takeOrderInfo.setCpExtra(payParams.getCpExtra());
        takeOrderInfo.setCouponCode(payParams.getVoucherId());
        takeOrderInfo.setProductPrice(payParams.getPPrice());
        takeOrderInfo.setSdkVersion(payParams.getSdkVersion());
        takeOrderInfo.setSceneCode(payParams.getSceneCode());
        // Fingerprint, session id and phone come from the optional mobile points params and stay
        // null when those are absent; the give token is handled the same way.
        MobilePointsParam mobilePointsParams = payParams.getMobilePointsParams();
        takeOrderInfo.setFingerprint(mobilePointsParams != null ? mobilePointsParams.getFingerprint() : null);
        MobilePointsParam mobilePointsParams2 = payParams.getMobilePointsParams();
        takeOrderInfo.setSessionid(mobilePointsParams2 != null ? mobilePointsParams2.getSessionId() : null);
        MobilePointsParam mobilePointsParams3 = payParams.getMobilePointsParams();
        takeOrderInfo.setPhone(mobilePointsParams3 != null ? mobilePointsParams3.getMobilePhone() : null);
        GiveLeCoinInfo giveLeCoinInfo = payParams.getGiveLeCoinInfo();
        takeOrderInfo.setGiveToken(giveLeCoinInfo != null ? giveLeCoinInfo.getToken() : null);
        submitOrder(buildTakeOrderParams(takeOrderInfo, payParams));
    }

    @Override
    public final AgentPayVersion getPayVersion() {
        return AgentPayVersion.VERSION_V2;
    }
}
