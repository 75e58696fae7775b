// Stand-in for the Tencent speech SDK's AudioRecognizeRequest: one recognition, with its voice id.
// The audio source is not read (see AAIClient for what is "heard").
package com.tencent.aai.model;

import com.tencent.aai.audio.data.AudioRecordDataSource;

import java.util.UUID;

public class AudioRecognizeRequest {
    private final String voiceId = UUID.randomUUID().toString();

    private AudioRecognizeRequest() {
    }

    public String getVoiceId() {
        return voiceId;
    }

    public static class Builder {

        public Builder pcmAudioDataSource(AudioRecordDataSource dataSource) {
            return this;
        }

        public AudioRecognizeRequest build() {
            return new AudioRecognizeRequest();
        }
    }
}
