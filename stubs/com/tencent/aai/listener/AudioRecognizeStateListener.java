// Stand-in for the Tencent speech SDK's AudioRecognizeStateListener: recording started/stopped,
// audio and loudness updates, and the end of recording by silence.
package com.tencent.aai.listener;

import com.tencent.aai.model.AudioRecognizeRequest;

public interface AudioRecognizeStateListener {

    void onStartRecord(AudioRecognizeRequest request);

    void onStopRecord(AudioRecognizeRequest request);

    void onNextAudioData(short[] audioDatas, int readBufferLength);

    void onSilentDetectTimeOut();

    void onVoiceDb(float volumeDb);

    void onVoiceVolume(AudioRecognizeRequest request, int volume);
}
