// Stand-in for the Tencent COS SDK's DeleteMultiObjectResult: the keys that were removed.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlResult;

import java.util.ArrayList;
import java.util.List;

public class DeleteMultiObjectResult extends CosXmlResult {
    public final List<String> deleted = new ArrayList<>();

    @Override
    public String toString() {
        return "DeleteMultiObjectResult{httpCode=" + httpCode + ", deleted=" + deleted + "}";
    }
}
