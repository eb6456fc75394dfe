/*
 * Handles the reply to the account init request made for a LoginDialogAction owner and turns it
 * into a call on owner.callback. On the first error, while owner.state is 0, it builds a new
 * HttpSender on owner.context, sets the state to 1 and resends owner.params with a fresh callback
 * carrying the same sequence and timings; an error after that reports failure 1007. On success it
 * checks the JSON reply, saves credentials, timeouts, flags and carrier switches into preferences,
 * reports the init and then calls succeed. Every failure path goes to callback.fail with the
 * original timing values.
 */
package auth;

import android.content.Context;
import android.os.SystemClock;

import org.json.JSONObject;

import app.animation.keyframes.BaseKeyframeAnimatable;
import app.core.ContextExtKt;
import app.http.HttpSender;
import carrier.prelogin.CallbackDispatcher;
import config.CarrierConfig;
import utils.InitReporter;
import utils.PrefsUtil;

public final class InitCallback extends BaseKeyframeAnimatable {

    /**
     * Request timing values passed unchanged to every fail and succeed call, to reportInit and to
     * the retry callback, so a retried request still reports against the first attempt's start.
     */
    public final int sequence;
    public final long startTime;
    public final long startUptime;
    public final long elapsedTime;
    public final LoginDialogAction owner;

    public InitCallback(LoginDialogAction owner, int sequence, long startTime, long startUptime, long elapsedTime) {
        this.owner = owner;
        this.sequence = sequence;
        this.startTime = startTime;
        this.startUptime = startUptime;
        this.elapsedTime = elapsedTime;
    }

    @Override
    public void onError(int code, String message) {
        LoginDialogAction owner = this.owner;
        // State 0 means no retry has been sent yet. Setting it to 1 before sending means the
        // retry's own onError skips this branch and reaches the failure report below.
        if (owner.state == 0) {
            String tag = CarrierConfig.tag;
            owner.sender = new HttpSender("https://fs.login-sdk.example/flash/accountInit/v3", owner.context);
            "https://fs.login-sdk.example/flash/accountInit/v3".substring(0, 15);
            owner.state = 1;
            int sequence = this.sequence;
            long startTime = this.startTime;
            long startUptime = this.startUptime;
            long elapsedTime = this.elapsedTime;
            owner.sender.send(owner.params, new InitCallback(owner, sequence, startTime, startUptime, elapsedTime), Boolean.FALSE, "");
            return;
        }
        // Reached when the state is no longer 0, i.e. after the retry; the error code is passed as
        // the second argument, with 1007 as the first.
        owner.callback.fail(1007, code, android.support.v4.media.h_2.c("getOperatorInfo()__onFailure==", message), message, this.sequence, this.startTime, this.startUptime, this.elapsedTime);
    }

    @Override
    public void onSuccess(String result) {
        LoginDialogAction owner = this.owner;
        try {
            String tag = CarrierConfig.tag;
            // An empty body fails with 1019 in both code slots before any parsing.
            if (!ContextExtKt.isNotEmpty(result)) {
                owner.callback.fail(1019, 1019, "result isEmpty", "result isNotEmpty", this.sequence, this.startTime, this.startUptime, this.elapsedTime);
                return;
            }
            JSONObject response = new JSONObject(result);
            String retCode = response.optString("retCode");
            // Only the exact string "0" passes. Any other retCode is parsed as the reported code,
            // so a missing retCode (optString gives "") or a non-numeric one makes parseInt throw,
            // and the catch block reports 1014 instead.
            if (!"0".equals(retCode)) {
                owner.callback.fail(1019, Integer.parseInt(retCode), result, "retCode failed", this.sequence, this.startTime, this.startUptime, this.elapsedTime);
                return;
            }
            JSONObject data = response.optJSONObject("data");
            // optJSONObject returns null when data is absent or is not an object.
            if (data == null) {
                owner.callback.fail(1002, 1002, result, "data isEmpty", this.sequence, this.startTime, this.startUptime, this.elapsedTime);
                return;
            }
            // optString gives "" for missing keys, so each later isNotEmpty check treats an absent
            // key as unset.
            String cmccAppid = data.optString("cmccAppid");
            String cmccAppkey = data.optString("cmccAppkey");
            String cuccAppid = data.optString("cuccAppid");
            String cuccAppkey = data.optString("cuccAppkey");
            String woClientId = data.optString("woClientId");
            String woClientSecret = data.optString("woClientSecret");
            String ctccAppid = data.optString("ctccAppid");
            String ctccAppkey = data.optString("ctccAppkey");
            String appId = data.optString("appId");
            String reportFlag = data.optString("reportFlag");
            String reportCount = data.optString("reportCount");
            String reportMax = data.optString("reportMax");
            String cmccPreFlag = data.optString("cmccPreFlag");
            String cuccPreFlag = data.optString("cuccPreFlag");
            String ctccPreFlag = data.optString("ctccPreFlag");
            String initFlag = data.optString("initFlag");
            String authPageFlag = data.optString("authPageFlag");
            String preFailFlag = data.optString("preFailFlag");
            String ispStatus = data.optString("ispStatus");
            String accOff = data.optString("accOff");
            String pks = data.optString("pks");
            String cmccfn = data.optString("cmccfn");
            String accountFlag = data.optString("accountFlag");
            String ns = data.optString("ns");
            String backrp = data.optString("backrp");
            String rptDly = data.optString("rptDly");
            // Credentials and initResult are written unconditionally, before the accOff check, so
            // they stay saved even when the account turns out to be disabled.
            PrefsUtil.putLong(owner.context, "initTimestart", SystemClock.uptimeMillis());
            PrefsUtil.putString(owner.context, "cmccAppid", cmccAppid);
            PrefsUtil.putString(owner.context, "cmccAppkey", cmccAppkey);
            PrefsUtil.putString(owner.context, "ctccAppid", ctccAppid);
            PrefsUtil.putString(owner.context, "ctccAppkey", ctccAppkey);
            PrefsUtil.putString(owner.context, "cuccAppid", cuccAppid);
            PrefsUtil.putString(owner.context, "cuccAppkey", cuccAppkey);
            PrefsUtil.putString(owner.context, "woClientId", woClientId);
            PrefsUtil.putString(owner.context, "woClientSecret", woClientSecret);
            PrefsUtil.putString(owner.context, "appId", appId);
            PrefsUtil.putBoolean(owner.context, "initResult", true);
            // An accOff of "1" stops processing with failure 1032. accOff is stored only in this
            // case, and none of the timeouts, flags or switches below are written.
            if (ContextExtKt.isNotEmpty(accOff) && "1".equals(accOff)) {
                PrefsUtil.putString(owner.context, "accOff", accOff);
                owner.callback.fail(1032, 1032, "用户被禁用", "check_error", this.sequence, this.startTime, this.startUptime, this.elapsedTime);
                return;
            }
            // These optional strings are stored only when present, so an absent key leaves any
            // earlier saved value in place.
            if (ContextExtKt.isNotEmpty(rptDly)) {
                PrefsUtil.putString(owner.context, "rptDly", rptDly);
            }
            if (ContextExtKt.isNotEmpty(backrp)) {
                PrefsUtil.putString(owner.context, "backrp", backrp);
            }
            if (ContextExtKt.isNotEmpty(ns)) {
                PrefsUtil.putString(owner.context, "ns", ns);
            }
            if (ContextExtKt.isNotEmpty(cmccfn)) {
                PrefsUtil.putString(owner.context, "cmccfn", cmccfn);
            }
            if (ContextExtKt.isNotEmpty(accountFlag)) {
                PrefsUtil.putString(owner.context, "accountFlag", accountFlag);
            }
            // "sto" holds the init, phone info and login auth timeouts, comma separated
            String sto = data.optString("sto");
            // For example "5000,4000,3000" stores initTimeOut 5000 and, when
            // CarrierConfig.defaultTimeOut is -1, phone info 4000 and login auth 3000; any other
            // defaultTimeOut replaces both of the latter. At least three parts are needed, or the
            // index throws into the 1014 report.
            if (ContextExtKt.isNotEmpty(sto) && sto.contains(",")) {
                String[] parts = sto.split(",");
                String initTimeOut = parts[0];
                String phoneInfoTimeOut = parts[1];
                String loginAuthTimeOut = parts[2];
                PrefsUtil.putInt(owner.context, "initTimeOut", Integer.parseInt(initTimeOut));
                int defaultTimeOut = CarrierConfig.defaultTimeOut;
                if (-1 == defaultTimeOut) {
                    PrefsUtil.putInt(owner.context, "getPhoneInfoTimeOut", Integer.parseInt(phoneInfoTimeOut));
                    PrefsUtil.putInt(owner.context, "openLoginAuthTimeOut", Integer.parseInt(loginAuthTimeOut));
                } else {
                    PrefsUtil.putInt(owner.context, "getPhoneInfoTimeOut", defaultTimeOut);
                    PrefsUtil.putInt(owner.context, "openLoginAuthTimeOut", defaultTimeOut);
                }
            }
            // Numeric flags are parsed with Long.parseLong or Integer.parseInt. A non-numeric
            // value throws into the 1014 report, and keys already written earlier in this method
            // stay saved.
            if (ContextExtKt.isNotEmpty(authPageFlag)) {
                PrefsUtil.putLong(owner.context, "authPageFlag", Long.parseLong(authPageFlag));
            }
            if (ContextExtKt.isNotEmpty(reportFlag)) {
                PrefsUtil.putLong(owner.context, "reportFlag", Long.parseLong(reportFlag));
            }
            if (ContextExtKt.isNotEmpty(reportCount)) {
                PrefsUtil.putLong(owner.context, "reportCount", Long.parseLong(reportCount));
            }
            if (ContextExtKt.isNotEmpty(reportMax)) {
                PrefsUtil.putInt(owner.context, "reportMax", Integer.parseInt(reportMax));
            }
            if (ContextExtKt.isNotEmpty(cmccPreFlag)) {
                Context context = owner.context;
                long value = Long.parseLong(cmccPreFlag);
                PrefsUtil.putLong(context, "cmccPreFlag", value);
            }
            if (ContextExtKt.isNotEmpty(cuccPreFlag)) {
                Context context = owner.context;
                long value = Long.parseLong(cuccPreFlag);
                PrefsUtil.putLong(context, "cuccPreFlag", value);
            }
            if (ContextExtKt.isNotEmpty(ctccPreFlag)) {
                Context context = owner.context;
                long value = Long.parseLong(ctccPreFlag);
                PrefsUtil.putLong(context, "ctccPreFlag", value);
            }
            // An empty or "0" initFlag falls back to 3600, so initFlag is always written on this
            // path.
            if (!ContextExtKt.isEmpty(initFlag) && !"0".equals(initFlag)) {
                PrefsUtil.putLong(owner.context, "initFlag", Long.parseLong(initFlag));
            } else {
                PrefsUtil.putLong(owner.context, "initFlag", 3600L);
            }
            if (ContextExtKt.isNotEmpty(preFailFlag)) {
                PrefsUtil.putLong(owner.context, "preFailFlag", Long.parseLong(preFailFlag));
            }
            // An empty pks is replaced by the built-in default string, so pks is always written
            // here.
            if (ContextExtKt.isNotEmpty(pks)) {
                PrefsUtil.putString(owner.context, "pks", pks);
            } else {
                PrefsUtil.putString(owner.context, "pks", "0MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJaqWkyQhbQ6EbYBFaxhfblDc3wmzSV27D/CncV6b1dG9DW/9rPqKLP9TvpcxA8OTgQR/WZ1YKwtcHJurR83spkCAwEAAQ==");
            }
            // Each digit of ispStatus is a carrier switch: cmcc, cucc, ctcc, then wo
            if (ContextExtKt.isNotEmpty(ispStatus) && ispStatus.length() >= 4) {
                // Each of the first four characters must be a digit, or parseInt throws into the
                // 1014 report; characters after the fourth are ignored.
                int cmccSwitch = Integer.parseInt(String.valueOf(ispStatus.charAt(0)));
                int cuccSwitch = Integer.parseInt(String.valueOf(ispStatus.charAt(1)));
                int ctccSwitch = Integer.parseInt(String.valueOf(ispStatus.charAt(2)));
                int woSwitch = Integer.parseInt(String.valueOf(ispStatus.charAt(3)));
                // Saved switches default to 1. For example, "1101" against fresh preferences
                // differs only in the ctcc digit, which triggers resetPreInit before the new
                // values are saved.
                int savedCmccSwitch = PrefsUtil.getInt(owner.context, "cmccSwitch", 1);
                int savedCuccSwitch = PrefsUtil.getInt(owner.context, "cuccSwitch", 1);
                int savedCtccSwitch = PrefsUtil.getInt(owner.context, "ctccSwitch", 1);
                int savedWoSwitch = PrefsUtil.getInt(owner.context, "woSwitch", 1);
                if (savedCmccSwitch != cmccSwitch || savedCuccSwitch != cuccSwitch || savedCtccSwitch != ctccSwitch || woSwitch != savedWoSwitch) {
                    CallbackDispatcher.getInstance().getClass();
                    CallbackDispatcher.resetPreInit(owner.context);
                }
                // Saved only after the comparison above, which needs the previous values.
                PrefsUtil.putInt(owner.context, "woSwitch", woSwitch);
                PrefsUtil.putInt(owner.context, "cmccSwitch", cmccSwitch);
                PrefsUtil.putInt(owner.context, "cuccSwitch", cuccSwitch);
                PrefsUtil.putInt(owner.context, "ctccSwitch", ctccSwitch);
            } else if (ContextExtKt.isNotEmpty(ispStatus) && ispStatus.length() == 3) {
                PrefsUtil.putInt(owner.context, "cmccSwitch", Integer.parseInt(String.valueOf(ispStatus.charAt(0))));
                PrefsUtil.putInt(owner.context, "cuccSwitch", Integer.parseInt(String.valueOf(ispStatus.charAt(1))));
                PrefsUtil.putInt(owner.context, "ctccSwitch", Integer.parseInt(String.valueOf(ispStatus.charAt(2))));
                PrefsUtil.putInt(owner.context, "woSwitch", 0);
            }
            // Double-checked lazy creation of the shared InitReporter under its class lock.
            if (InitReporter.instance == null) {
                synchronized (InitReporter.class) {
                    if (InitReporter.instance == null) {
                        InitReporter.instance = new InitReporter();
                    }
                }
            }
            // Reporting happens only on full success, just before succeed; the failure paths in
            // this method do not report.
            InitReporter.instance.reportInit(owner.context, true, this.sequence, this.startTime, this.startUptime, this.elapsedTime);
            owner.callback.succeed("初始化成功", this.sequence, this.startTime, this.startUptime, this.elapsedTime);
        } catch (Exception e) {
            e.printStackTrace();
            String tag = CarrierConfig.tag;
            owner.callback.fail(1014, 1014, "getOperatorData--Exception_e=" + e.toString(), e.getClass().getSimpleName(), this.sequence, this.startTime, this.startUptime, this.elapsedTime);
        }
    }
}
