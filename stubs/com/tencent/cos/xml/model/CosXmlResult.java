// Stand-in for the Tencent COS SDK's CosXmlResult: the HTTP status of a finished request and the
// object's access URL as the file server returned it.
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String httpMessage;
    public String accessUrl;

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{httpCode=" + httpCode + ", accessUrl=" + accessUrl + "}";
    }
}
