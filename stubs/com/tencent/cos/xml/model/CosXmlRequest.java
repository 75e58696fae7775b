// Stand-in for the Tencent COS SDK's CosXmlRequest: one request on an object key. The bucket is
// kept but not used, since the stand-in's file server has one flat key space.
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {
    protected final String bucket;
    protected final String cosPath;

    protected CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }

    public abstract String getMethod();
}
