// Stand-in for the Tencent COS SDK's PutObjectResult: a stored object; accessUrl is its URL.
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlResult;

public class PutObjectResult extends CosXmlResult {
}
