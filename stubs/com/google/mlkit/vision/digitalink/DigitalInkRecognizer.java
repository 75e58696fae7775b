// Stand-in for ML Kit's DigitalInkRecognizer: turns Ink into ranked text candidates.
package com.google.mlkit.vision.digitalink;

import com.google.android.gms.tasks.Task;

public interface DigitalInkRecognizer {

    Task<RecognitionResult> recognize(Ink ink);
}
