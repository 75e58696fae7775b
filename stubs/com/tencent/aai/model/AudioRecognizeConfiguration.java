// Stand-in for the Tencent speech SDK's AudioRecognizeConfiguration: whether recognition ends by
// itself after a stretch of silence (default true).
package com.tencent.aai.model;

public class AudioRecognizeConfiguration {
    private final boolean silentDetectTimeOut;

    private AudioRecognizeConfiguration(boolean silentDetectTimeOut) {
        this.silentDetectTimeOut = silentDetectTimeOut;
    }

    public boolean isSilentDetectTimeOut() {
        return silentDetectTimeOut;
    }

    public static class Builder {
        private boolean silentDetectTimeOut = true;

        public Builder setSilentDetectTimeOut(boolean silentDetectTimeOut) {
            this.silentDetectTimeOut = silentDetectTimeOut;
            return this;
        }

        public AudioRecognizeConfiguration build() {
            return new AudioRecognizeConfiguration(silentDetectTimeOut);
        }
    }
}
