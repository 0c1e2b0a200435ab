package com.MideVo.CCAMap.utils;

import android.content.Context;

import java.util.LinkedList;

/**
 * Speaks the navigation page's prompts one after another: a text that arrives while another is
 * spoken waits for it to end. There is one controller per process.
 */
public class AmapTTSController implements ICallBack {
    private static AmapTTSController instance;
    private final TTS tts;
    private final LinkedList<String> wordList = new LinkedList<String>();

    private AmapTTSController(Context context) {
        tts = new SystemTTS(context);
    }

    /**
     * Synchronized so that two first calls cannot each build an engine.
     */
    public static synchronized AmapTTSController getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the process-wide instance holds on to no
            // activity.
            instance = new AmapTTSController(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Starts the speech engine afresh; what was waiting is dropped.
     */
    public void init() {
        wordList.clear();
        tts.init();
        tts.setCallback(this);
    }

    /**
     * The list has no lock; completions arrive on the main thread, so queuing from another thread
     * races with them.
     */
    public void onGetNavigationText(String text) {
        wordList.addLast(text);
        // While a text is playing, onCompleted picks this one up when that text ends.
        if (!tts.isPlaying()) {
            playNext();
        }
    }

    public void stopSpeaking() {
        // The queue is emptied first, so a completion reported for the stopped text finds nothing
        // left to play.
        wordList.clear();
        tts.stopSpeak();
    }

    @Override
    public void onCompleted(int code) {
        // A failed text (code 1) advances the queue as well, so one error does not stall the texts
        // behind it.
        playNext();
    }

    private void playNext() {
        if (!wordList.isEmpty()) {
            tts.playText(wordList.removeFirst());
        }
    }
}
