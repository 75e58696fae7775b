// Stand-in for the Tencent speech SDK's AudioRecordDataSource (microphone PCM input). Nothing is
// recorded: the stand-in AAIClient "hears" the text of the system property toc.asr.text instead.
package com.tencent.aai.audio.data;

public class AudioRecordDataSource {

    public AudioRecordDataSource(boolean isSaveAudioRecordFiles) {
    }
}
