// Stand-in for the Tencent speech SDK's AAIClient (real-time recognition). No audio is recorded
// or sent anywhere. What it "hears" is the text of the system property toc.asr.text (default
// "你好"), read at start, split into sentences after each of ，。！？；,.!?; and heard one
// character per 100 ms, on a worker thread:
//   onStartRecord; per character onVoiceVolume and onSliceSuccess (the sentence so far, seq = the
//   sentence's index); per sentence onSegmentSuccess (the whole sentence); then silence: with the
//   configuration's silentDetectTimeOut, after 3 s onSilentDetectTimeOut and the end, else it waits
//   for stop; at the end onStopRecord, onSegmentSuccess for a sentence cut short, and onSuccess
//   with all the text heard.
// stopAudioRecognize ends it early (the text heard so far is the result); cancelAudioRecognize and
// release end it with onStopRecord only. A start while one is running fails with a ClientException.
// The app id, project, secret id and credentials are not used.
package com.tencent.aai;

import android.content.Context;

import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import java.util.ArrayList;
import java.util.List;

public class AAIClient {
    public static final int CODE_BUSY = 1001;
    private static final long SLICE_MS = 100;
    private static final long SILENCE_MS = 3000;
    private static final String SENTENCE_ENDS = "，。！？；,.!?;";

    private Session session;

    public AAIClient(Context context, int appId, int projectId, String secretId,
                     LocalCredentialProvider credentialProvider) {
    }

    public void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                    AudioRecognizeStateListener stateListener,
                                    AudioRecognizeConfiguration configuration) {
        Session started;
        synchronized (this) {
            if (session != null) {
                started = null;
            } else {
                started = session = new Session(request, resultListener, stateListener,
                        configuration.isSilentDetectTimeOut(), System.getProperty("toc.asr.text", "你好"));
            }
        }
        if (started == null) {
            resultListener.onFailure(request, new ClientException(CODE_BUSY, "a recognition is already running"), null, null);
            return;
        }
        new Thread(started, "aai-recognizer").start();
    }

    public void stopAudioRecognize() {
        end(false);
    }

    public void cancelAudioRecognize() {
        end(true);
    }

    public void release() {
        end(true);
    }

    private void end(boolean cancel) {
        Session current;
        synchronized (this) {
            current = session;
        }
        if (current != null) {
            current.end(cancel);
        }
    }

    private final class Session implements Runnable {
        private final AudioRecognizeRequest request;
        private final AudioRecognizeResultListener resultListener;
        private final AudioRecognizeStateListener stateListener;
        private final boolean endOnSilence;
        private final String text;
        private boolean ended;
        private boolean cancelled;

        Session(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                AudioRecognizeStateListener stateListener, boolean endOnSilence, String text) {
            this.request = request;
            this.resultListener = resultListener;
            this.stateListener = stateListener;
            this.endOnSilence = endOnSilence;
            this.text = text;
        }

        synchronized void end(boolean cancel) {
            if (!ended) {
                ended = true;
                cancelled = cancel;
                notifyAll();
            }
        }

        /** Waits up to ms; true if the recognition was ended meanwhile. */
        private synchronized boolean waitEnded(long ms) {
            long now = System.currentTimeMillis();
            long deadline = ms > Long.MAX_VALUE - now ? Long.MAX_VALUE : now + ms;
            long left = ms;
            while (!ended && left > 0) {
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    ended = true;
                    cancelled = true;
                }
                left = deadline - System.currentTimeMillis();
            }
            return ended;
        }

        @Override
        public void run() {
            String voiceId = request.getVoiceId();
            stateListener.onStartRecord(request);
            List<String> sentences = splitSentences(text);
            StringBuilder heard = new StringBuilder();
            String partial = "";
            long time = 0;
            long sentenceStart = 0;
            int seq = 0;
            boolean endedEarly = false;
            while (seq < sentences.size() && !endedEarly) {
                String sentence = sentences.get(seq);
                sentenceStart = time;
                int i = 0;
                while (i < sentence.length()) {
                    if (waitEnded(SLICE_MS)) {
                        endedEarly = true;
                        break;
                    }
                    i += Character.charCount(sentence.codePointAt(i));
                    time += SLICE_MS;
                    partial = sentence.substring(0, i);
                    stateListener.onVoiceVolume(request, 40 + (i * 13) % 40);
                    resultListener.onSliceSuccess(request,
                            new AudioRecognizeResult(voiceId, seq, partial, sentenceStart, time, false), seq);
                }
                if (!endedEarly) {
                    resultListener.onSegmentSuccess(request,
                            new AudioRecognizeResult(voiceId, seq, sentence, sentenceStart, time, true), seq);
                    heard.append(sentence);
                    partial = "";
                    seq++;
                }
            }
            if (!endedEarly && !waitEnded(endOnSilence ? SILENCE_MS : Long.MAX_VALUE)) {
                stateListener.onSilentDetectTimeOut();
                end(false);
            }
            boolean wasCancelled;
            synchronized (this) {
                wasCancelled = cancelled;
            }
            synchronized (AAIClient.this) {
                if (session == this) {
                    session = null;
                }
            }
            stateListener.onStopRecord(request);
            if (wasCancelled) {
                return;
            }
            if (endedEarly && !partial.isEmpty()) {
                resultListener.onSegmentSuccess(request,
                        new AudioRecognizeResult(voiceId, seq, partial, sentenceStart, time, true), seq);
                heard.append(partial);
            }
            resultListener.onSuccess(request, heard.toString());
        }
    }

    private static List<String> splitSentences(String text) {
        List<String> sentences = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (SENTENCE_ENDS.indexOf(text.charAt(i)) >= 0) {
                sentences.add(text.substring(start, i + 1));
                start = i + 1;
            }
        }
        if (start < text.length()) {
            sentences.add(text.substring(start));
        }
        return sentences;
    }
}
