/*
 * A single-entry map carrying the SDK version code as a decimal string.
 */
package adreport;

import java.util.HashMap;

public final class SdkVersionParams extends HashMap<String, Object> {
    public SdkVersionParams() {
        put("sdk_version_code", String.valueOf(12207));
    }
}
