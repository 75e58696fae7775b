// Stand-in for ML Kit's DigitalInkRecognitionModelIdentifier: names a model by its language tag.
package com.google.mlkit.vision.digitalink;

public final class DigitalInkRecognitionModelIdentifier {
    private final String languageTag;

    private DigitalInkRecognitionModelIdentifier(String languageTag) {
        this.languageTag = languageTag;
    }

    /** @return the identifier for the tag, or null for an empty tag */
    public static DigitalInkRecognitionModelIdentifier fromLanguageTag(String languageTag) {
        if (languageTag == null || languageTag.isEmpty()) {
            return null;
        }
        return new DigitalInkRecognitionModelIdentifier(languageTag);
    }

    public String getLanguageTag() {
        return languageTag;
    }
}
