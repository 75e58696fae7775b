// Stand-in for the Tencent COS SDK's TransferManager: starts a COSXMLUploadTask, which sends the
// whole object as one CosXmlService put (no multipart, no resume; uploadId is ignored).
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.object.PutObjectRequest;

public class TransferManager {
    private final CosXmlService service;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return new COSXMLUploadTask(service, new PutObjectRequest(bucket, cosPath, srcPath));
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, byte[] bytes) {
        return new COSXMLUploadTask(service, new PutObjectRequest(bucket, cosPath, bytes));
    }
}
