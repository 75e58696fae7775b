// Stand-in for the Tencent speech SDK's AudioRecognizeResult: the text of one sentence (seq) so
// far, its time span in ms from the start of recording, and the same as JSON.
package com.tencent.aai.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioRecognizeResult {
    private final String voiceId;
    private final int seq;
    private final String text;
    private final long startTime;
    private final long endTime;
    private final boolean sentenceEnd;

    public AudioRecognizeResult(String voiceId, int seq, String text, long startTime, long endTime, boolean sentenceEnd) {
        this.voiceId = voiceId;
        this.seq = seq;
        this.text = text;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sentenceEnd = sentenceEnd;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public int getSeq() {
        return seq;
    }

    public String getText() {
        return text;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getResultJson() {
        try {
            return new JSONObject()
                    .put("voice_id", voiceId)
                    .put("index", seq)
                    .put("text", text)
                    .put("start_time", startTime)
                    .put("end_time", endTime)
                    .put("slice_type", sentenceEnd ? 2 : 1)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
