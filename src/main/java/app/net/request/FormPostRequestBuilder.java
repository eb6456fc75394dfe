/*
 * Holds a URL-based HttpRequest builder whose request post() turns into a form POST.
 */
package app.net.request;

import app.http2.HttpRequest;
import kotlin.text.StringsKt;

public final class FormPostRequestBuilder {
    public final HttpRequest.UrlBuilder request = new HttpRequest.UrlBuilder();

    // Switches the request to a form-encoded POST.
    public final void post() {
        HttpRequest httpRequest = request.httpRequest;
        httpRequest.method = "POST";
        // Both isBlank guards test non-blank literals, so the form Content-Type header is written
        // on every call.
        if (!StringsKt.isBlank("Content-Type") && !StringsKt.isBlank("application/x-www-form-urlencoded; charset=utf-8")) {
            httpRequest.headers.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        }
    }
}
