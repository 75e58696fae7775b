// Stand-in for the Tencent COS SDK's COSXMLUploadTask: an upload started at once on a worker
// thread through CosXmlService.putObjectAsync. Listeners may be set after the start; a result that
// arrives before its listener is held and handed over when the listener is set. Success gives a
// COSXMLUploadTaskResult whose accessUrl is the URL the file server returned.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

public class COSXMLUploadTask {
    private final PutObjectRequest request;
    private volatile CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private TransferStateListener stateListener;
    private TransferState state = TransferState.WAITING;
    private Runnable pendingResult;

    COSXMLUploadTask(CosXmlService service, PutObjectRequest request) {
        this.request = request;
        request.setProgressListener((complete, target) -> {
            CosXmlProgressListener listener = progressListener;
            if (listener != null) {
                listener.onProgress(complete, target);
            }
        });
        setState(TransferState.IN_PROGRESS);
        service.putObjectAsync(request, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest req, CosXmlResult result) {
                COSXMLUploadTaskResult taskResult = new COSXMLUploadTaskResult();
                taskResult.httpCode = result.httpCode;
                taskResult.httpMessage = result.httpMessage;
                taskResult.accessUrl = result.accessUrl;
                setState(TransferState.COMPLETED);
                deliver(listener -> listener.onSuccess(req, taskResult));
            }

            @Override
            public void onFail(CosXmlRequest req, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                setState(TransferState.FAILED);
                deliver(listener -> listener.onFail(req, clientException, serviceException));
            }
        });
    }

    private interface Delivery {
        void to(CosXmlResultListener listener);
    }

    private void deliver(Delivery delivery) {
        CosXmlResultListener listener;
        synchronized (this) {
            listener = resultListener;
            if (listener == null) {
                pendingResult = () -> delivery.to(resultListener);
                return;
            }
        }
        delivery.to(listener);
    }

    private void setState(TransferState newState) {
        TransferStateListener listener;
        synchronized (this) {
            state = newState;
            listener = stateListener;
        }
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        Runnable pending;
        synchronized (this) {
            resultListener = listener;
            pending = pendingResult;
            pendingResult = null;
        }
        if (pending != null && listener != null) {
            pending.run();
        }
    }

    public synchronized void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    public synchronized TransferState getTaskState() {
        return state;
    }

    public PutObjectRequest getRequest() {
        return request;
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
