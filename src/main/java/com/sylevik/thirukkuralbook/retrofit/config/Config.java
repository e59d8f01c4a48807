package com.sylevik.thirukkuralbook.retrofit.config;

import java.io.Serializable;

/**
 * Holds constants only. The private constructor leaves INSTANCE as the only object.
 */
public final class Config implements Serializable {
    // The system property kuralbook.audio_url points the audio list at another server.
    public static final String AUDIO_URL = System.getProperty("kuralbook.audio_url", "http://audio-host.example/velvavel_audio/get_audios.php");
    public static final String TOPIC_GLOBAL = "global";
    public static final Config INSTANCE = new Config();

    private Config() {
    }
}
