// Stand-in for the China Telecom one-key login SDK's CtSetting (not served by any registry): the
// request timeouts; the stand-in sends no request, so nothing reads them.
package cn.com.chinatelecom.account.api;

public class CtSetting {
    public CtSetting(int connTimeout, int readTimeout, int totalTimeout) {
    }
}
