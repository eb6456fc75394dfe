/*
 * Receives captcha outcomes: a success flag with text, or captcha info with text.
 */
package app.captcha;

import com.meta.box.data.model.captcha.CaptchaInfo;

import kotlin.Pair;

public interface CaptchaCallback {
    void onCaptchaResult(Pair<Boolean, String> result);
    void onCaptchaInfo(Pair<CaptchaInfo, String> result);
}
