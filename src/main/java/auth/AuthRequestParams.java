package auth;

/**
 * 一键登录/认证请求参数。
 */
public final class AuthRequestParams {
    /**
     * apiVersion defaults to "2"; every other field stays null until set.
     */
    public String appId;

    public String timestamp;    // 时间戳
    public String nonce;        // 随机字符串
    public String signature;    // 签名

    public String apiVersion = "2";          // 版本
    public String appKey;

    public String imei;  // 设备 IMEI
    public String imsi;  // 设备 IMSI

    public String phoneNumber;  // 手机号
}
