// Stand-in for the Tencent COS SDK's QCloudServiceException: a failure the server answered with (HTTP status).
package com.tencent.qcloud.core.common;

public class QCloudServiceException extends Exception {
    private int statusCode;
    private String errorCode;

    public QCloudServiceException(String message) {
        super(message);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        return super.getMessage() + " (Status Code: " + statusCode + "; Error Code: " + errorCode + ")";
    }
}
