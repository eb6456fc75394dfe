package com.ly123.tes.mgs.metacloud.message;

import android.net.Uri;

import com.ly123.tes.mgs.metacloud.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * An image message: the local file while it is being sent, the uploaded image and its thumbnail.
 */
public class ImageMessage extends MessageContent {
    private Uri localUri;
    private Uri remoteUri;
    private Uri thumUri;

    public ImageMessage(Uri localUri, Uri remoteUri, Uri thumUri) {
        this.localUri = localUri;
        this.remoteUri = remoteUri;
        this.thumUri = thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("localUri", localUri == null ? null : localUri.toString());
            json.putOpt("remoteUri", remoteUri == null ? null : remoteUri.toString());
            json.putOpt("thumUri", thumUri == null ? null : thumUri.toString());
        } catch (JSONException ignored) {
            // putOpt fails only for non-finite numbers.
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
