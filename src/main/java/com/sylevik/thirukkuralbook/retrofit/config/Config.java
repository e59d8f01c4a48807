package com.sylevik.thirukkuralbook.retrofit.config;

import java.io.Serializable;

/**
 * Holds constants only. The private constructor leaves INSTANCE as the only object.
 */
public final class Config implements Serializable {
    public static final String AUDIO_URL = "http://audio-host.example/velvavel_audio/get_audios.php";
    public static final String TOPIC_GLOBAL = "global";
    public static final Config INSTANCE = new Config();

    private Config() {
    }
}
