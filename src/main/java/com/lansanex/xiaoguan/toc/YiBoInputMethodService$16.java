package com.lansanex.xiaoguan.toc;

import android.view.View;

/**
 * Listener for speech recognition results. Segment and slice texts are gathered in resMap by seq
 * and shown as a running message. The final result is handled on mainHandler.
 */
class YiBoInputMethodService$16 implements com.tencent.aai.listener.AudioRecognizeResultListener {
    final YiBoInputMethodService this$0;

    public YiBoInputMethodService$16(YiBoInputMethodService yiboinputmethodservice) {
        this$0 = yiboinputmethodservice;
    }

    /**
     * Entry used by TextRunnable selector 0 to run onRecognitionFinished from the posted task.
     */
    public static void dispatchSuccess(YiBoInputMethodService$16 listener, String result) {
        listener.onRecognitionFinished(result);
    }

    // Hides the ASR panel and commits the text unless it is blank or one of the status messages
    private void onRecognitionFinished(String result) {
        this$0.asrStatusIV.setImageResource(R.drawable.mic_circle);
        this$0.asrTV.setText("");
        this$0.asrContainer.setVisibility(View.GONE);
        // The panel is hidden before the check. An empty or all-whitespace result hides the panel
        // but neither commits text nor resets state.
        int length = result.length();
        int codePoint;
        // Stepping by charCount keeps surrogate pairs whole.
        for (int i = 0; i < length; i += Character.charCount(codePoint)) {
            codePoint = result.codePointAt(i);
            if (!Character.isWhitespace(codePoint)) {
                // A result equal to a progress text or starting with the failure prefix used in
                // onFailure is never committed. The panel stays hidden, but idle state is not
                // reset.
                if (!result.equals("正在开启录音器...")
                        && !result.equals("语音转文字中...")
                        && !result.startsWith("识别状态：失败,")) {
                    this$0.commitResultText(result);
                    this$0.resetToIdleState();
                }
                // The first non-whitespace code point settles the outcome, so the rest of the
                // string is not scanned.
                return;
            }
        }
    }

    /**
     * Each non-null part is logged and shown in turn. Exceptions get the failure prefix that
     * onRecognitionFinished filters out.
     */
    public void onFailure(com.tencent.aai.model.AudioRecognizeRequest request, com.tencent.aai.exception.ClientException clientException, com.tencent.aai.exception.ServerException serverException, java.lang.String s) {
        if (s != null) {
            com.tencent.aai.log.AAILogger.info("YiBoInputMethodService", "onFailure response.. :" + s);
            com.lansanex.xiaoguan.toc.YiBoInputMethodService.showAsrMsg2(this$0, s);
        }
        if (clientException != null) {
            com.tencent.aai.log.AAILogger.info("YiBoInputMethodService", "onFailure..:" + clientException);
            com.lansanex.xiaoguan.toc.YiBoInputMethodService.showAsrMsg2(this$0, "识别状态：失败,  " + clientException);
        }
        if (serverException != null) {
            com.tencent.aai.log.AAILogger.info("YiBoInputMethodService", "onFailure..:" + serverException);
            com.lansanex.xiaoguan.toc.YiBoInputMethodService.showAsrMsg2(this$0, "识别状态：失败,  " + serverException);
        }
    }

    public void onSegmentSuccess(com.tencent.aai.model.AudioRecognizeRequest request, com.tencent.aai.model.AudioRecognizeResult audioRecognizeResult, int seq) {
        com.tencent.aai.log.AAILogger.debug("YiBoInputMethodService", "语音流on segment success");
        com.tencent.aai.log.AAILogger.debug("YiBoInputMethodService", "语音流segment seq =" + seq + "voiceid =" + audioRecognizeResult.getVoiceId() + "result = " + audioRecognizeResult.getText() + "startTime =" + audioRecognizeResult.getStartTime() + "endTime = " + audioRecognizeResult.getEndTime());
        com.tencent.aai.log.AAILogger.debug("YiBoInputMethodService", "语音流segment success..   ResultJson =" + audioRecognizeResult.getResultJson());
        // Keyed by String.valueOf(seq), so a later text for the same seq replaces the earlier one.
        this$0.resMap.put(String.valueOf(seq), audioRecognizeResult.getText());
        // The shown message is rebuilt from the whole map on every update.
        String msg = com.lansanex.xiaoguan.toc.YiBoInputMethodService.buildMessage(this$0, this$0.resMap);
        com.tencent.aai.log.AAILogger.debug("YiBoInputMethodService", "语音流segment msg=" + msg);
        com.lansanex.xiaoguan.toc.YiBoInputMethodService.showAsrMsg2(this$0, msg);
    }

    /**
     * Same handling as onSegmentSuccess, writing into the same resMap keys.
     */
    public void onSliceSuccess(com.tencent.aai.model.AudioRecognizeRequest request, com.tencent.aai.model.AudioRecognizeResult audioRecognizeResult, int seq) {
        com.tencent.aai.log.AAILogger.debug("YiBoInputMethodService", "分片on slice success..");
        com.tencent.aai.log.AAILogger.debug("YiBoInputMethodService", "分片slice seq =" + seq + "voiceid =" + audioRecognizeResult.getVoiceId() + "result = " + audioRecognizeResult.getText() + "startTime =" + audioRecognizeResult.getStartTime() + "endTime = " + audioRecognizeResult.getEndTime());
        com.tencent.aai.log.AAILogger.debug("YiBoInputMethodService", "分片on slice success..   ResultJson =" + audioRecognizeResult.getResultJson());
        this$0.resMap.put(String.valueOf(seq), audioRecognizeResult.getText());
        String msg = com.lansanex.xiaoguan.toc.YiBoInputMethodService.buildMessage(this$0, this$0.resMap);
        com.tencent.aai.log.AAILogger.debug("YiBoInputMethodService", "分片slice msg=" + msg);
        com.lansanex.xiaoguan.toc.YiBoInputMethodService.showAsrMsg2(this$0, msg);
    }

    public void onSuccess(com.tencent.aai.model.AudioRecognizeRequest request, java.lang.String result) {
        com.tencent.aai.log.AAILogger.debug("YiBoInputMethodService", "识别结束, onSuccess..");
        com.tencent.aai.log.AAILogger.debug("YiBoInputMethodService", "识别结束, result = " + result);
        com.tencent.aai.log.AAILogger.debug("YiBoInputMethodService", "识别结束, 此时text显示文本 = " + this$0.asrTV.getText().toString());
        // View updates run through mainHandler rather than inside this callback.
        this$0.mainHandler.post(new TextRunnable(0, result, this));
    }
}
