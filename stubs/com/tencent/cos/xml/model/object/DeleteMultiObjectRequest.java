// Stand-in for the Tencent COS SDK's DeleteMultiObjectRequest: removes several keys (sent as one
// DELETE per key).
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

import java.util.ArrayList;
import java.util.List;

public class DeleteMultiObjectRequest extends CosXmlRequest {
    private final List<String> objects = new ArrayList<>();

    public DeleteMultiObjectRequest(String bucket) {
        super(bucket, null);
    }

    public DeleteMultiObjectRequest(String bucket, List<String> objects) {
        super(bucket, null);
        setObjectList(objects);
    }

    public void setObjectList(List<String> objects) {
        this.objects.clear();
        this.objects.addAll(objects);
    }

    public List<String> getObjectList() {
        return objects;
    }

    @Override
    public String getMethod() {
        return "DELETE";
    }
}
