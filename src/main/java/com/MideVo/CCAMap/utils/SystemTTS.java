/*
 * Speaks one text at a time and reports each end through ICallBack. AmapTTSController reads the
 * playing flag to choose between speaking a text at once and queuing it, and advances its queue
 * from onCompleted.
 */
package com.MideVo.CCAMap.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/**
 * TTS over Android's own TextToSpeech engine. The end of each text is reported to the callback
 * on the main thread, with code 0 when it was spoken and 1 when the engine failed.
 */
public class SystemTTS extends UtteranceProgressListener implements TTS {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TextToSpeech textToSpeech;
    private ICallBack callBack;
    private boolean playing = false;

    public SystemTTS(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        // A repeated init first shuts down the previous engine, so only one engine stays alive.
        destroy();
        textToSpeech = new TextToSpeech(context, null);
        textToSpeech.setOnUtteranceProgressListener(this);
    }

    @Override
    public void destroy() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        // Clears the flag even when no engine exists, so isPlaying is false after any destroy.
        playing = false;
    }

    @Override
    public void setCallback(ICallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void playText(String text) {
        playing = true;
        // QUEUE_FLUSH discards anything the engine still holds, since queuing is done by the
        // controller. The text doubles as the utterance id.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
    }

    @Override
    public void stopSpeak() {
        // Clears the flag at once. A text queued right after this is therefore spoken immediately
        // rather than waiting for a completion.
        playing = false;
        textToSpeech.stop();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(String utteranceId) {
        finished(0);
    }

    @Override
    public void onError(String utteranceId) {
        finished(1);
    }

    private void finished(final int code) {
        // Progress callbacks come from the engine's thread. Posting here keeps the flag and the
        // controller's word list on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                playing = false;
                if (callBack != null) {
                    callBack.onCompleted(code);
                }
            }
        });
    }
}
