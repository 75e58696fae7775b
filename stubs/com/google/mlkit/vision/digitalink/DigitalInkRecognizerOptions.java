// Stand-in for ML Kit's DigitalInkRecognizerOptions: the model a recognizer is made for.
package com.google.mlkit.vision.digitalink;

public class DigitalInkRecognizerOptions {
    private final DigitalInkRecognitionModel model;

    private DigitalInkRecognizerOptions(DigitalInkRecognitionModel model) {
        this.model = model;
    }

    public static Builder builder(DigitalInkRecognitionModel model) {
        return new Builder(model);
    }

    public DigitalInkRecognitionModel getModel() {
        return model;
    }

    public static class Builder {
        private final DigitalInkRecognitionModel model;

        private Builder(DigitalInkRecognitionModel model) {
            this.model = model;
        }

        public DigitalInkRecognizerOptions build() {
            return new DigitalInkRecognizerOptions(model);
        }
    }
}
