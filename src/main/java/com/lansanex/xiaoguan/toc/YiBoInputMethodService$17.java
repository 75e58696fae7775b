package com.lansanex.xiaoguan.toc;

import android.view.View;

/**
 * Listener for recording state. It posts StateRunnable to mainHandler with selector 0 to clear the
 * panel, 1 to reset to idle, and 2 to show recognizing.
 */
class YiBoInputMethodService$17 implements com.tencent.aai.listener.AudioRecognizeStateListener {
    final YiBoInputMethodService this$0;

    public YiBoInputMethodService$17(YiBoInputMethodService yiboinputmethodservice) {
        this$0 = yiboinputmethodservice;
    }

    public static void showRecognizingUi(YiBoInputMethodService$17 listener) {
        listener.showRecognizing();
    }

    public static void resetIdleUi(YiBoInputMethodService$17 listener) {
        listener.resetToIdle();
    }

    public static void clearRecognizedUi(YiBoInputMethodService$17 listener) {
        listener.clearAsrPanel();
    }

    /**
     * Same panel clearing as clearAsrPanel, plus resetToIdleState.
     */
    private void resetToIdle() {
        this$0.asrStatusIV.setImageResource(R.drawable.mic_circle);
        this$0.asrTV.setText("");
        this$0.asrContainer.setVisibility(View.GONE);
        this$0.resetToIdleState();
    }

    private void showRecognizing() {
        com.lansanex.xiaoguan.toc.YiBoInputMethodService.showAsrMsg2(this$0, "语音转文字中...");
        this$0.asrStatusIV.setImageResource(R.drawable.mic_circle_on);
    }

    /**
     * Unlike resetToIdle, this leaves service state untouched.
     */
    private void clearAsrPanel() {
        this$0.asrStatusIV.setImageResource(R.drawable.mic_circle);
        this$0.asrTV.setText("");
        this$0.asrContainer.setVisibility(View.GONE);
    }

    public void onNextAudioData(short[] audioDatas, int len) {
        com.tencent.aai.log.AAILogger.debug("YiBoInputMethodService", "onNextAudioData");
    }

    public void onSilentDetectTimeOut() {
        com.tencent.aai.log.AAILogger.debug("YiBoInputMethodService", "onSilentDetectTimeOut");
    }

    public void onStartRecord(com.tencent.aai.model.AudioRecognizeRequest request) {
        com.tencent.aai.log.AAILogger.debug("YiBoInputMethodService", "onStartRecord..");
        // Without isRecordingBusiness, a started recording resets straight to idle, and
        // isRecording is left unchanged.
        if (!this$0.isRecordingBusiness) {
            this$0.mainHandler.post(new StateRunnable(this, 1));
        } else {
            this$0.isRecording = true;
            this$0.mainHandler.post(new StateRunnable(this, 2));
        }
    }

    public void onStopRecord(com.tencent.aai.model.AudioRecognizeRequest request) {
        com.tencent.aai.log.AAILogger.debug("YiBoInputMethodService", "onStopRecord");
        // Cleared here, before the posted panel clear runs.
        this$0.isRecording = false;
        this$0.mainHandler.post(new StateRunnable(this, 0));
    }

    public void onVoiceDb(float v) {
        com.tencent.aai.log.AAILogger.debug("YiBoInputMethodService", "onVoiceDb");
    }

    public void onVoiceVolume(com.tencent.aai.model.AudioRecognizeRequest audioRecognizeRequest, int volume) {
        com.tencent.aai.log.AAILogger.debug("YiBoInputMethodService", "onVoiceVolume");
    }
}
