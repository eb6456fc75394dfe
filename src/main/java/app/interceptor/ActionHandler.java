/*
 * A one-method contract that builds a Pair result from two strings and a Bundle.
 */
package app.interceptor;

import android.os.Bundle;

import kotlin.Pair;

public interface ActionHandler {
    Pair createResult(String first, String second, Bundle bundle);
}
