// Stand-in for the China Telecom one-key login SDK's ResultListener (not served by any registry).
package cn.com.chinatelecom.account.api;

public interface ResultListener {
    void onResult(String json);
}
