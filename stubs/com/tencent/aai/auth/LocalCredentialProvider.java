// Stand-in for the Tencent speech SDK's LocalCredentialProvider (signs requests with a secret key).
// The stand-in AAIClient sends no request, so the key is not used.
package com.tencent.aai.auth;

public class LocalCredentialProvider {

    public LocalCredentialProvider(String secretKey) {
    }
}
