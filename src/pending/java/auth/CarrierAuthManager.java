/*
 * Chooses a carrier one-click authentication flow from the SIM operator and preference switches,
 * starts the matching carrier SDK, and packs the access code it returns into an AES-encrypted
 * token. login reads the operator from DeviceInfoCache and calls preLogin, startWoAuth,
 * startCuccAuth or startCmccAuth; each SDK answers asynchronously through a listener
 * (PreLoginListener, WoAuthListener, AccountInteractor or the inner CmccTokenListener), and the
 * shown listeners end in the static buildToken on success. context and secretKey must be set
 * before login, since every flow reads preferences through context and buildToken derives the AES
 * key from secretKey. The operatorType chosen in login travels with each flow and selects optional
 * fields and the token prefix.
 */
package auth;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import app.util4.CommonUtils;
import app.core.ContextExtKt;
import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.auth.GenTokenListener;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.manager.oauth.cucc.OauthManager;
import com.unikuwei.mianmi.account.shield.UniAccountHelper;

import config.CarrierConfig;

import org.json.JSONObject;

import utils.PrefsUtil;

/**
 * 运营商免密认证主控：
 * 1. 按当前运营商与配置开关选择认证流程；
 * 2. 调用各 SDK（联通/移动/电信）获取 accessCode；
 * 3. 组包并 AES 加密生成 token。
 */
public final class CarrierAuthManager {
    public Context context;
    public String secretKey;

    public static volatile CarrierAuthManager instance;
    /**
     * Holds the type of the latest CMCC request, because the single shared tokenListener gets no
     * per-call arguments and reads this field when its callback arrives.
     */
    public String operatorCode;

    public final CmccTokenListener tokenListener = new CmccTokenListener();

    /**
     * 当当前运营商为电信时，执行 SDK 预登录获取 accessCode。
     */
    public final void preLogin(String operator, final long startTime, final long initGatewayStartTime, final long fetchGatewayStartTime, String operatorType) {


        String auth = operator;
        // Timeout in seconds, default 4; with the default, time is 4000 and CtSetting receives
        // 2000, 2000 and 4000.
        int preLoginTime = PrefsUtil.getInt(context, "getPhoneInfoTimeOut", 4);
        int time = preLoginTime * 1000;
        CtSetting ctSetting = new CtSetting(time / 2, time / 2, time);
        CtAuth.getInstance().requestPreLogin(ctSetting, new PreLoginListener(this, auth, operatorType, startTime, initGatewayStartTime, fetchGatewayStartTime));
    }

    /**
     * 当运营商为移动时，发起移动授权
     */
    public final void startCmccAuth(String operator, String operatorType) {

        final long startTime = SystemClock.uptimeMillis();
        SystemClock.uptimeMillis();
        System.currentTimeMillis();

        // Must be assigned before mobileAuth starts, since CmccTokenListener reads it later
        // instead of receiving the type with the result.
        operatorCode = operatorType;
        GenAuthnHelper authnHelper = GenAuthnHelper.getInstance(context);
        String cmccAppid = PrefsUtil.getString(context, "cmccAppid", new String());
        String cmccAppkey = PrefsUtil.getString(context, "cmccAppkey", new String());

        authnHelper.mobileAuth(cmccAppid, cmccAppkey, tokenListener);

    }

    /**
     * 当运营商为联通时，发起联通授权
     */
    public final void startCuccAuth(String operator, long startTimeMs, long initTimeMs, long fetchTimeMs, String operatorType) {
        // Read from the same preference as the other flows but passed to getAuthoriseCode as read,
        // without scaling.
        int cuccTimeout = PrefsUtil.getInt(context, "getPhoneInfoTimeOut", 4);
        String cuccAppid = PrefsUtil.getString(context, "cuccAppid", new String());
        String cuccAppkey = PrefsUtil.getString(context, "cuccAppkey", new String());
        SDKManager.init(context, cuccAppkey, cuccAppid);
        SDKManager.securityType(0);
        OauthManager instance = OauthManager.getInstance(context);
        instance.getAuthoriseCode(cuccTimeout, new AccountInteractor(this, operator, operatorType, startTimeMs, initTimeMs, fetchTimeMs));
    }

    /**
     * 当运营商为联通时，发起WO授权
     */
    public final void startWoAuth(String operator, long startTimeMs, long initTimeMs, long fetchTimeMs, String operatorType) {
        int woTimeout = PrefsUtil.getInt(context, "getPhoneInfoTimeOut", 4);
        String woClientId = PrefsUtil.getString(context, "woClientId", new String());
        String woClientSecret = PrefsUtil.getString(context, "woClientSecret", new String());
        UniAccountHelper.getInstance().init(context, woClientId, woClientSecret);
        // The seconds value is scaled to milliseconds here; the default of 4 gives 4000.
        UniAccountHelper.getInstance().mobileAuth(woTimeout * 1000, new WoAuthListener(this, operator, operatorType, startTimeMs, initTimeMs, fetchTimeMs));
    }


    /**
     * 调度入口：
     * 1. 读取当前手机卡运营商；
     * 2. 根据后台开关走对应 SDK 流程。
     */
    public final void login(long startTimeMs, long initTimeMs, long fetchTimeMs) {
        try {
            String operatorName = DeviceInfoCache.getInstance().getOperator(context);
            String s = CarrierConfig.tag;

            String operatorType = "";//各运营商启动的类型，由对应的运营商开关决定
            // getOperator falls back to Unknown_Operator instead of null, and any value other than
            // CUCC or CTCC, that fallback included, takes the CMCC branch.
            switch (operatorName) {
                case "CUCC":
                    //联通wo登陆
                    int woSwitch = PrefsUtil.getInt(this.context, "woSwitch", 1);
                    // woSwitch 1 or 2 runs the WO flow with type 4 or 8; any other value falls
                    // through to the CUCC SDK flow chosen by cuccSwitch.
                    switch (woSwitch) {
                        case 1:
                            operatorType = "4";
                            startWoAuth(operatorName, startTimeMs, initTimeMs, fetchTimeMs, operatorType);
                            break;
                        case 2:
                            operatorType = "8";
                            startWoAuth(operatorName, startTimeMs, initTimeMs, fetchTimeMs, operatorType);
                            break;
                        default:
                            //联通登录
                            int cuccSwitch = PrefsUtil.getInt(this.context, "cuccSwitch", 1);
                            // cuccSwitch 1 gives type 2 and 2 gives type 6; only type 2 later adds
                            // the nlt field in buildToken.
                            switch (cuccSwitch) {
                                case 1:
                                    operatorType = "2";
                                    startCuccAuth(operatorName, startTimeMs, initTimeMs, fetchTimeMs, operatorType);
                                    break;
                                case 2:
                                    operatorType = "6";
                                    startCuccAuth(operatorName, startTimeMs, initTimeMs, fetchTimeMs, operatorType);
                                    break;
                                default:
                                    // throw null raises a NullPointerException, which the catch
                                    // below replaces with another NullPointerException for the
                                    // caller; the CTCC and CMCC defaults do the same.
                                    throw null;
                            }
                            break;
                    }
                    break;
                case "CTCC":
                    //电信
                    int cTISwitch = PrefsUtil.getInt(this.context, "ctccSwitch", 1);
                    // ctccSwitch 1 or 2 gives type 3 or 7, the only types for which buildToken
                    // writes the second code as au.
                    switch (cTISwitch) {
                        case 1:
                            operatorType = "3";
                            preLogin(operatorName, startTimeMs, initTimeMs, fetchTimeMs, operatorType);
                            break;
                        case 2:
                            operatorType = "7";
                            preLogin(operatorName, startTimeMs, initTimeMs, fetchTimeMs, operatorType);
                            break;
                        default:
                            throw null;
                    }
                    break;
                default:
                    //移动登录
                    int cmccSwitch = PrefsUtil.getInt(this.context, "cmccSwitch", 1);
                    switch (cmccSwitch) {
                        case 1:
                            operatorType = "1";
                            startCmccAuth(operatorName, operatorType);
                            break;
                        case 2:
                            operatorType = "5";
                            startCmccAuth(operatorName, operatorType);
                            break;
                        default:
                            throw null;
                    }
                    break;
            }
        } catch (Exception e) {
            // Any exception while starting a flow is printed and then turned into a
            // NullPointerException, so login does not return normally after a failure.
            e.printStackTrace();
            e.toString();
            String operator = DeviceInfoCache.getInstance().getOperator(this.context);
            throw null;
        }
    }


    //移动
    public final class CmccTokenListener implements GenTokenListener {
        /**
         * Builds the token only for a non-empty token with resultCode 103000, passing an empty
         * second code; other non-null responses are logged, a null response is ignored, and
         * exceptions are printed and swallowed.
         */
        @Override
        public final void onGetTokenComplete(int code, JSONObject json) {

            try {
                if (json != null) {
                    if (json.has("token")) {
                        String token = json.optString("token");
                        int resultCode = json.optInt("resultCode");
                        if (!token.isEmpty() && resultCode== 103000) {
                            buildToken(CarrierAuthManager.this, token, "", operatorCode);
                        } else {
                            json.toString();
                            ContextExtKt.logJsonResponse( json);
                        }
                    } else {
                       json.toString();
                        ContextExtKt.logJsonResponse( json);
                    }
                }
                return;

            } catch (Exception e) {
                e.printStackTrace();
                String tag = CarrierConfig.tag;
                e.toString();
                return;
            }
        }
    }

    //统一构建请求token

    public static void buildToken(CarrierAuthManager manager, String accessCode,String accessCode2, String operatorType) {

        try {
            // appId is written as ap and, when accountFlag is exactly 1, also placed in the token
            // prefix.
            String appId = PrefsUtil.getString(manager.context, "appId", "");

            String accountFlag = PrefsUtil.getString(manager.context, "accountFlag", "");

            JSONObject accessCode2Json = new JSONObject();
            accessCode2Json.put("ap", appId);
            accessCode2Json.put("tk", accessCode);
            // Types 3 and 7 come from the CTCC flow, whose listener supplies gwAuth as the second
            // code.
            if (operatorType != null && ("3".equals(operatorType) || "7".equals(operatorType))) {
                accessCode2Json.put("au", accessCode2);
            }

            // Device id and uuid come from preferences, not DeviceInfoCache; missing entries
            // become empty strings.
            String DeviceId = PrefsUtil.getString(manager.context, "DID", "");
            accessCode2Json.put("dd", DeviceId);
            String uuid = PrefsUtil.getString(manager.context, "uuid", "");
            accessCode2Json.put("ud", uuid);

            accessCode2Json.put("vs", "2.4.4.5");
            accessCode2Json.put("tp", "1");
            if ("2".equals(operatorType)) {
                accessCode2Json.put("nlt", "1");
            }

            //AES加密
            String md5 = CommonUtils.md5Hex(manager.secretKey);
            byte[] tokenData = accessCode2Json.toString().getBytes("UTF-8");
            String aesKey = md5.substring(0, 16);
            String aesIv = md5.substring(16);
            byte[] aesResult = CommonUtils.aesEncrypt(aesKey, aesIv, tokenData);
            // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING, so the text has no line breaks, padding,
            // plus or slash.
            String base64Result = Base64.encodeToString(aesResult, 11);
            JSONObject tokenObject = new JSONObject();

            StringBuilder stringBuilder = null;
            // Type 3, accountFlag 1 and appId abc give A3abc-<ciphertext>; with any other flag the
            // result is A3-<ciphertext>.
            if (ContextExtKt.isNotEmpty(accountFlag) && "1".equals(accountFlag)) {
                stringBuilder = new StringBuilder("A");
                stringBuilder.append(operatorType);
                stringBuilder.append(appId);
            } else {
                stringBuilder = new StringBuilder("A");
                stringBuilder.append(operatorType);
            }

            String token = stringBuilder.append("-").append(base64Result).toString();
            tokenObject.put("token", token);

            tokenObject.toString();
            return;

        } catch (Exception e) {
            // JSON, encoding or encryption exceptions are printed and swallowed; the caller gets
            // no signal either way.
            e.printStackTrace();
            String tag = CarrierConfig.tag;
            e.toString();
            return;
        }



    }




}
