// Stand-in for the Douyin open SDK's share sender (not served by any registry): the caller's
// context and client key, which the share-callback code writes into the share intent.
package douyin;

import android.content.Context;

public class ShareImpl {
    public final Object context;
    public final String clientKey;

    public ShareImpl(Context context, String clientKey) {
        this.context = context;
        this.clientKey = clientKey;
    }
}
