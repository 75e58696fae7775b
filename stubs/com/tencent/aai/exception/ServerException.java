// Stand-in for the Tencent speech SDK's ServerException: a failure the recognition service
// answered with. The stand-in recognizer has no server, so it never raises one.
package com.tencent.aai.exception;

public class ServerException extends Exception {
    public final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "ServerException{code=" + code + ", message=" + getMessage() + "}";
    }
}
