/*
 * A short-lived activity that takes a share result from the Alipay share SDK. On creation it
 * builds the SDK API, hands it the launching intent with itself as the event handler, and then
 * finishes. The SDK answers through onResp, which turns the error code into a log message, posts
 * an AliPayShareFinishEvent on the default EventBus and finishes again. onNewIntent sends later
 * intents through the same API object kept in the field.
 */
package com.meta.box.apshare;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.BaseReq;
import com.alipay.share.sdk.openapi.BaseResp;
import com.alipay.share.sdk.openapi.IAPAPIEventHandler;
import com.alipay.share.sdk.openapi.IAPApi;
import com.meta.box.data.model.share.AliPayShareFinishEvent;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;


public final class ShareEntryActivity extends AppCompatActivity implements IAPAPIEventHandler {
    public IAPApi api;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The final false argument goes to createZFBApi along with the app id. The SDK may return
        // null, which the check below and the one in onNewIntent both guard against.
        IAPApi createZFBApi = APAPIFactory.createZFBApi(getApplicationContext(), "YOUR_ALIPAY_APP_ID", false);
        this.api = createZFBApi;
        if (createZFBApi != null) {
            createZFBApi.handleIntent(getIntent(), this);
        }
        // finish is called right after the intent is handled, whether or not the API was created.
        // The activity never stays on screen waiting for a reply.
        finish();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // first launched the activity.
        setIntent(intent);
        IAPApi iAPApi = this.api;
        if (iAPApi != null) {
            iAPApi.handleIntent(intent, this);
        }
    }

    @Override
    public final void onReq(BaseReq req) {
    }

    @Override
    public final void onResp(BaseResp resp) {
        Integer errCode;
        String resultText;
        if (resp != null) {
            errCode = Integer.valueOf(resp.errCode);
        } else {
            errCode = null;
        }
        // Maps the response code to a result text. 0 means the share succeeded, -2 that it was
        // cancelled, -4 that permission verification failed and -3 that sending failed. A null
        // response or any other code, such as -1, falls to unknown error.
        if (errCode != null && errCode.intValue() == 0) {
            resultText = "分享成功";
        } else if (errCode != null && errCode.intValue() == -2) {
            resultText = "取消分享";
        } else if (errCode != null && errCode.intValue() == -4) {
            resultText = "权限验证失败";
        } else if (errCode != null && errCode.intValue() == -3) {
            resultText = "发送失败";
        } else {
            resultText = "未知错误";
        }
        Timber.i("支付宝分享回调结果：%s", resultText);
        // The event is posted for every outcome, including a null response, and is built with no
        // arguments. Listeners learn that the share flow ended but not, from this call, how it
        // ended.
        EventBus.getDefault().post(new AliPayShareFinishEvent());
        finish();
    }
}
