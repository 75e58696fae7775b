// Stand-in for ML Kit's RecognitionCandidate: one recognized text.
package com.google.mlkit.vision.digitalink;

public class RecognitionCandidate {
    private final String text;

    RecognitionCandidate(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
