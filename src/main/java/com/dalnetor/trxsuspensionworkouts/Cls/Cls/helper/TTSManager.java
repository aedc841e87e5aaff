package com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Speaks the workout's voice cues. Texts are queued after whatever is being spoken; texts that
 * arrive before the engine is ready are kept and spoken once it is.
 */
public class TTSManager {

    private TextToSpeech textToSpeech;
    private boolean ready;
    private final List<CharSequence> waiting = new ArrayList<>();

    public void init(Context context) {
        // The application context: nothing shuts the engine down, so it must not hold an activity.
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(Locale.getDefault());
                synchronized (waiting) {
                    ready = true;
                    for (CharSequence text : waiting) {
                        speak(text);
                    }
                    waiting.clear();
                }
            }
        });
    }

    public void initQueue(CharSequence text) {
        synchronized (waiting) {
            if (ready) {
                speak(text);
            } else if (textToSpeech != null) {
                waiting.add(text);
            }
        }
    }

    private void speak(CharSequence text) {
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, null);
    }
}
