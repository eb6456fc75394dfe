package app.captcha;

import com.meta.box.data.model.captcha.CaptchaInfo;

import yv.h_2;

public interface CaptchaCallback {
    /**
     * The Boolean tells whether the check passed; the String may be null.
     */
    void onCaptchaResult(h_2<Boolean, String> result);
    void onCaptchaInfo(h_2<CaptchaInfo, String> result);
}
