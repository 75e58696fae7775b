// Stand-in for the Tencent COS SDK's CosXmlService. It really stores and removes objects, over
// HTTP (java.net.HttpURLConnection) on the project's stub server rather than on COS:
//   put:    POST   <base>/cos/<key> with the bytes, answered {"url":"<base>/cos/<key>"} (the accessUrl)
//   delete: DELETE <base>/cos/<key>  (a multi-object delete sends one per key)
// <base> comes from serverBaseUrl() alone; region, bucket and https in the config are ignored.
// Async calls run on a worker thread and call the listener there. With a QCloudSelfSigner the
// signer is run on each request and the headers it sets are sent; credentials from a
// QCloudCredentialProvider are not used to sign, since the stub server checks none.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.DeleteMultiObjectRequest;
import com.tencent.cos.xml.model.object.DeleteMultiObjectResult;
import com.tencent.cos.xml.model.object.DeleteObjectRequest;
import com.tencent.cos.xml.model.object.DeleteObjectResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectResult;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudSelfSigner;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.core.http.QCloudHttpRequest;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CosXmlService {
    /** Client error codes: a bad argument or unreadable source, and a failed connection. */
    public static final int INVALID_ARGUMENT = 10000;
    public static final int IO_ERROR = 10004;

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "cos-worker");
        thread.setDaemon(true);
        return thread;
    });

    private final QCloudSelfSigner selfSigner;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.selfSigner = null;
    }

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudSelfSigner selfSigner) {
        this.selfSigner = selfSigner;
    }

    /** The one place the file server's base URL is read. */
    public static String serverBaseUrl() {
        return com.lansanex.xiaoguan.toc.net.ServerConfig.url("http://cos.example/");
    }

    /** <base>/cos/<key>, each path segment of the key URL-encoded; a leading '/' of the key is dropped. */
    public static String objectUrl(String key) {
        String base = serverBaseUrl();
        StringBuilder url = new StringBuilder(base.endsWith("/") ? base : base + "/").append("cos");
        for (String segment : key.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            try {
                url.append('/').append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return url.toString();
    }

    public PutObjectResult putObject(PutObjectRequest request) throws CosXmlClientException, CosXmlServiceException {
        if (request.getCosPath() == null || (request.getData() == null && request.getSrcPath() == null)) {
            throw new CosXmlClientException(INVALID_ARGUMENT, "cosPath and a source are required");
        }
        long length;
        InputStream source;
        try {
            if (request.getData() != null) {
                length = request.getData().length;
                source = new ByteArrayInputStream(request.getData());
            } else {
                File file = new File(request.getSrcPath());
                length = file.length();
                source = new FileInputStream(file);
            }
        } catch (IOException e) {
            throw new CosXmlClientException(INVALID_ARGUMENT, e);
        }
        PutObjectResult result = new PutObjectResult();
        try {
            HttpURLConnection conn = open("POST", request.getCosPath());
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(length);
            String type = URLConnection.guessContentTypeFromName(request.getCosPath());
            conn.setRequestProperty("Content-Type", type != null ? type : "application/octet-stream");
            CosXmlProgressListener progress = request.getProgressListener();
            try (InputStream in = source; OutputStream out = conn.getOutputStream()) {
                byte[] buffer = new byte[8192];
                long written = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    written += n;
                    if (progress != null) {
                        progress.onProgress(written, length);
                    }
                }
            }
            String body = finish(conn, result, false);
            String url = body.isEmpty() ? null : new JSONObject(body).optString("url", null);
            result.accessUrl = url != null ? url : objectUrl(request.getCosPath());
        } catch (IOException | org.json.JSONException e) {
            throw new CosXmlClientException(IO_ERROR, e);
        }
        return result;
    }

    public void putObjectAsync(PutObjectRequest request, CosXmlResultListener listener) {
        EXECUTOR.execute(() -> {
            try {
                PutObjectResult result = putObject(request);
                listener.onSuccess(request, result);
            } catch (CosXmlClientException e) {
                listener.onFail(request, e, null);
            } catch (CosXmlServiceException e) {
                listener.onFail(request, null, e);
            }
        });
    }

    public DeleteObjectResult deleteObject(DeleteObjectRequest request) throws CosXmlClientException, CosXmlServiceException {
        DeleteObjectResult result = new DeleteObjectResult();
        delete(request.getCosPath(), result);
        return result;
    }

    public void deleteObjectAsync(DeleteObjectRequest request, CosXmlResultListener listener) {
        EXECUTOR.execute(() -> {
            try {
                DeleteObjectResult result = deleteObject(request);
                listener.onSuccess(request, result);
            } catch (CosXmlClientException e) {
                listener.onFail(request, e, null);
            } catch (CosXmlServiceException e) {
                listener.onFail(request, null, e);
            }
        });
    }

    /** Deletes the keys in order and stops at the first failure. */
    public DeleteMultiObjectResult deleteMultiObject(DeleteMultiObjectRequest request) throws CosXmlClientException, CosXmlServiceException {
        DeleteMultiObjectResult result = new DeleteMultiObjectResult();
        for (String key : request.getObjectList()) {
            delete(key, result);
            result.deleted.add(key);
        }
        return result;
    }

    public void deleteMultiObjectAsync(DeleteMultiObjectRequest request, CosXmlResultListener listener) {
        EXECUTOR.execute(() -> {
            try {
                DeleteMultiObjectResult result = deleteMultiObject(request);
                listener.onSuccess(request, result);
            } catch (CosXmlClientException e) {
                listener.onFail(request, e, null);
            } catch (CosXmlServiceException e) {
                listener.onFail(request, null, e);
            }
        });
    }

    private void delete(String key, CosXmlResult result) throws CosXmlClientException, CosXmlServiceException {
        if (key == null) {
            throw new CosXmlClientException(INVALID_ARGUMENT, "cosPath is required");
        }
        try {
            // As on COS, removing a key that is not there counts as done.
            finish(open("DELETE", key), result, true);
        } catch (IOException e) {
            throw new CosXmlClientException(IO_ERROR, e);
        }
    }

    private HttpURLConnection open(String method, String key) throws IOException, CosXmlClientException {
        URL url = new URL(objectUrl(key));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        if (selfSigner != null) {
            QCloudHttpRequest signed = new QCloudHttpRequest(method, url);
            try {
                selfSigner.sign(signed);
            } catch (QCloudClientException e) {
                throw new CosXmlClientException(INVALID_ARGUMENT, e);
            }
            for (Map.Entry<String, List<String>> header : signed.headers().entrySet()) {
                for (String value : header.getValue()) {
                    conn.addRequestProperty(header.getKey(), value);
                }
            }
        }
        return conn;
    }

    /** Reads the answer; a non-2xx status (other than 404 when allowed) is a service exception. */
    private static String finish(HttpURLConnection conn, CosXmlResult result, boolean notFoundOk)
            throws IOException, CosXmlServiceException {
        try {
            int code = conn.getResponseCode();
            result.httpCode = code;
            result.httpMessage = conn.getResponseMessage();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            String body = "";
            if (in != null) {
                try (InputStream stream = in) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = stream.read(buffer)) > 0) {
                        bytes.write(buffer, 0, n);
                    }
                    body = bytes.toString("UTF-8");
                }
            }
            if (code / 100 != 2 && !(notFoundOk && code == 404)) {
                CosXmlServiceException e = new CosXmlServiceException(conn.getRequestMethod() + " " + conn.getURL() + ": " + body);
                e.setStatusCode(code);
                e.setErrorCode(String.valueOf(result.httpMessage));
                throw e;
            }
            return body;
        } finally {
            conn.disconnect();
        }
    }
}
