/*
 * Cookie manager that keeps no cookies. Every setter, removal and flush returns without effect,
 * the acceptance checks report false, and getCookie returns an empty string for any URL. The two
 * protected Impl methods carry no @Override and throw AbstractMethodError whenever they are
 * called.
 */
package com.ralbevo.bugs.nowebview;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.Nullable;

public final class NoOpCookieManager extends CookieManager {
    protected boolean allowFileSchemeCookiesImpl() {
        throw new AbstractMethodError();
    }

    protected void setAcceptFileSchemeCookiesImpl(boolean accept) {
        throw new AbstractMethodError();
    }

    @Override
    public boolean acceptCookie() {
        return false;
    }

    @Override
    public boolean acceptThirdPartyCookies(WebView webView) {
        return false;
    }

    @Override
    public void flush() {

    }

    @Override
    public String getCookie(String url) {
        // An empty string, not null, comes back for every URL.
        return "";
    }

    @Override
    public boolean hasCookies() {
        return false;
    }

    @Override
    public void removeAllCookie() {

    }

    /**
     * The callback is never invoked, so code waiting on it for completion is not notified.
     */
    @Override
    public void removeAllCookies(@Nullable ValueCallback<Boolean> callback) {

    }

    @Override
    public void removeExpiredCookie() {

    }

    @Override
    public void removeSessionCookie() {

    }

    @Override
    public void removeSessionCookies(@Nullable ValueCallback<Boolean> callback) {

    }

    @Override
    public void setAcceptCookie(boolean accept) {

    }

    @Override
    public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {

    }

    /**
     * Stores nothing, so hasCookies and getCookie keep reporting no cookies afterwards.
     */
    @Override
    public void setCookie(String url, String value) {

    }

    @Override
    public void setCookie(String url, String value, @Nullable ValueCallback<Boolean> callback) {

    }
}
