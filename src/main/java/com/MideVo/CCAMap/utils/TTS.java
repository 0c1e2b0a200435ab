/*
 * Speech engine contract to initialise, play or stop text, query playback, and destroy.
 */
package com.MideVo.CCAMap.utils;

public interface TTS {
    void init();
    void destroy();
    void setCallback(ICallBack callBack);
    void playText(String text);
    void stopSpeak();
    boolean isPlaying();
}
