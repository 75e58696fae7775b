// Stand-in for ML Kit's DigitalInkRecognition. Real handwriting recognition can't be had here, so
// the recognizer it gives recognizes by stroke count only: the strokes that hold at least one
// point are counted, and the candidates are, in order, the Chinese numeral of that count
// (1 -> 一, 2 -> 二 ... 10 -> 十, 11 -> 十一 ... 99 -> 九十九, more -> 百), then the common
// characters 的 是 我 你 好 了 不 人 在, ten at most. Ink without strokes gives no candidates.
// The result comes as a completed play-services Task.
package com.google.mlkit.vision.digitalink;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DigitalInkRecognition {
    private static final String DIGITS = "一二三四五六七八九";
    private static final String[] COMMON = {"的", "是", "我", "你", "好", "了", "不", "人", "在"};

    public static DigitalInkRecognizer getClient(DigitalInkRecognizerOptions options) {
        return ink -> Tasks.forResult(recognizeByStrokeCount(ink));
    }

    private static RecognitionResult recognizeByStrokeCount(Ink ink) {
        int strokes = 0;
        for (Ink.Stroke stroke : ink.getStrokes()) {
            if (!stroke.getPoints().isEmpty()) {
                strokes++;
            }
        }
        List<RecognitionCandidate> candidates = new ArrayList<>();
        if (strokes > 0) {
            candidates.add(new RecognitionCandidate(numeral(strokes)));
            for (String common : COMMON) {
                candidates.add(new RecognitionCandidate(common));
            }
        }
        return new RecognitionResult(candidates);
    }

    private static String numeral(int n) {
        if (n < 10) {
            return String.valueOf(DIGITS.charAt(n - 1));
        }
        if (n > 99) {
            return "百";
        }
        String tens = n / 10 == 1 ? "十" : DIGITS.charAt(n / 10 - 1) + "十";
        return n % 10 == 0 ? tens : tens + DIGITS.charAt(n % 10 - 1);
    }
}
