// Stand-in for the Aliyun OSS SDK's OSSClient (not served by any registry): uploads a file with
// an HTTP PUT to <endpoint>/<bucket>/<key>, but only to a server on this machine (the backend
// stand-in). The endpoint can be replaced with endpointOverride, and one off this machine (the app's fixed Aliyun
// endpoint) with the system property "oss.endpoint"; an endpoint elsewhere fails with a ClientException and sends nothing.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OSSClient implements OSS {
    /** Replaces every client's endpoint when set; tests point it at the local backend stand-in. */
    public static volatile String endpointOverride;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "oss-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final ClientConfiguration configuration;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration configuration) {
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
        this.configuration = configuration != null ? configuration : new ClientConfiguration();
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        File file = new File(request.getUploadFilePath());
        byte[] body;
        try {
            body = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new ClientException("cannot read " + file, e);
        }
        URL url = objectUrl(request);
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setConnectTimeout(configuration.getConnectionTimeout());
            connection.setReadTimeout(configuration.getSocketTimeout());
            connection.setFixedLengthStreamingMode(body.length);
            addHeaders(connection, request);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
            if (progress != null) {
                progress.onProgress(request, body.length, body.length);
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new ServiceException(status, readError(connection));
            }
            connection.disconnect();
            return new PutObjectResult(status);
        } catch (IOException e) {
            throw new ClientException("upload to " + url + " failed", e);
        }
    }

    @Override
    public void asyncPutObject(PutObjectRequest request,
                               OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        EXECUTOR.execute(() -> {
            PutObjectResult result;
            try {
                result = putObject(request);
            } catch (ClientException e) {
                callback.onFailure(request, e, null);
                return;
            } catch (ServiceException e) {
                callback.onFailure(request, null, e);
                return;
            }
            callback.onSuccess(request, result);
        });
    }

    private URL objectUrl(PutObjectRequest request) throws ClientException {
        String base = endpointOverride != null ? endpointOverride : endpoint;
        if (base == null) {
            throw new ClientException("no endpoint");
        }
        if (endpointOverride == null && !isLocal(hostOf(base))) {
            base = System.getProperty("oss.endpoint", base);
        }
        if (!base.contains("://")) {
            base = "http://" + base;
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        URL url;
        try {
            url = new URL(base + "/" + request.getBucketName() + "/" + request.getObjectKey());
        } catch (IOException e) {
            throw new ClientException("bad endpoint " + base, e);
        }
        if (!isLocal(url.getHost())) {
            throw new ClientException("network is unreachable: " + url.getHost());
        }
        return url;
    }

    private static String hostOf(String endpoint) {
        String rest = endpoint.contains("://") ? endpoint.substring(endpoint.indexOf("://") + 3) : endpoint;
        return rest.replaceAll("[:/].*$", "");
    }

    private static boolean isLocal(String host) {
        if ("localhost".equalsIgnoreCase(host)) {
            return true;
        }
        if (!host.matches("[0-9.]+") && !host.startsWith("[")) {
            return false;
        }
        try {
            return InetAddress.getByName(host).isLoopbackAddress();
        } catch (IOException e) {
            return false;
        }
    }

    private void addHeaders(HttpURLConnection connection, PutObjectRequest request) {
        ObjectMetadata metadata = request.getMetadata();
        if (metadata != null) {
            for (Map.Entry<String, Object> header : metadata.getRawMetadata().entrySet()) {
                connection.setRequestProperty(header.getKey(), String.valueOf(header.getValue()));
            }
        }
        if (credentialProvider instanceof OSSCustomSignerCredentialProvider) {
            String content = "PUT\n\n\n/" + request.getBucketName() + "/" + request.getObjectKey();
            connection.setRequestProperty("Authorization",
                    ((OSSCustomSignerCredentialProvider) credentialProvider).signContent(content));
        } else if (credentialProvider instanceof OSSStsTokenCredentialProvider) {
            OSSStsTokenCredentialProvider sts = (OSSStsTokenCredentialProvider) credentialProvider;
            connection.setRequestProperty("x-oss-security-token", sts.getSecurityToken());
        }
    }

    private static String readError(HttpURLConnection connection) {
        try (InputStream in = connection.getErrorStream()) {
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return e.toString();
        }
    }
}
