// Stand-in for ML Kit's DigitalInkRecognitionModel. localModelPath is the private field the app
// sets by reflection to a copied .tflite file; the stand-in recognizer loads no model, so the
// path is kept and not read.
package com.google.mlkit.vision.digitalink;

import com.google.mlkit.common.model.RemoteModel;

public class DigitalInkRecognitionModel extends RemoteModel {
    private final DigitalInkRecognitionModelIdentifier modelIdentifier;
    private String localModelPath;

    private DigitalInkRecognitionModel(DigitalInkRecognitionModelIdentifier modelIdentifier) {
        super("digital-ink-" + modelIdentifier.getLanguageTag());
        this.modelIdentifier = modelIdentifier;
    }

    public static Builder builder(DigitalInkRecognitionModelIdentifier modelIdentifier) {
        return new Builder(modelIdentifier);
    }

    public DigitalInkRecognitionModelIdentifier getModelIdentifier() {
        return modelIdentifier;
    }

    public static class Builder {
        private final DigitalInkRecognitionModelIdentifier modelIdentifier;

        private Builder(DigitalInkRecognitionModelIdentifier modelIdentifier) {
            this.modelIdentifier = modelIdentifier;
        }

        public DigitalInkRecognitionModel build() {
            return new DigitalInkRecognitionModel(modelIdentifier);
        }
    }
}
