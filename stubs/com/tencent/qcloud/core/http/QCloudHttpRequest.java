// Stand-in for the Tencent COS SDK's QCloudHttpRequest: the method, URL and headers of one request
// the stand-in CosXmlService is about to send, as handed to a QCloudSelfSigner. Headers a signer
// adds are sent with the request.
package com.tencent.qcloud.core.http;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QCloudHttpRequest {
    private final String method;
    private final URL url;
    private final Map<String, List<String>> headers = new LinkedHashMap<>();
    private String keyTime;

    public QCloudHttpRequest(String method, URL url) {
        this.method = method;
        this.url = url;
    }

    public String method() {
        return method;
    }

    public URL url() {
        return url;
    }

    public Map<String, List<String>> headers() {
        return headers;
    }

    /**
     * @return the key time set for this request, or null to use the credentials' one
     */
    public String getKeyTime() {
        return keyTime;
    }

    public void setKeyTime(String keyTime) {
        this.keyTime = keyTime;
    }

    public void addHeader(String name, String value) {
        List<String> values = headers.get(name);
        if (values == null) {
            values = new ArrayList<>();
            headers.put(name, values);
        }
        values.add(value);
    }

    public void removeHeader(String name) {
        headers.remove(name);
    }
}
