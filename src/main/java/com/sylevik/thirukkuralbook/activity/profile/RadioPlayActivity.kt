/*
 * onCreate reads the whole audio list from the local database, picks one entry by position and
 * checks its serial, then prepares the player asynchronously. The prepared flag is set only in the
 * prepared callback, and it gates togglePlay, so taps before playback can start do nothing. The
 * player lives as long as the activity and is released in onDestroy.
 */
package com.sylevik.thirukkuralbook.activity.profile

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.velvavel.AudioDatabaseHelper
import com.sylevik.thirukkuralbook.R
import wallpaper.AudioItem

/**
 * Plays the audio list's item at "Radio_position" (its serial in "Radio_id") with the platform
 * media player; the button pauses and resumes it.
 */
class RadioPlayActivity : AppCompatActivity() {
    var item: AudioItem? = null
    val player = MediaPlayer()
    var prepared = false
    lateinit var playButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_radio_play)
        // A null list becomes empty, so the lookup below yields null instead of throwing.
        val items = AudioDatabaseHelper(this).getAudioList() ?: ArrayList()
        val position = intent.getIntExtra("Radio_position", -1)
        // Both extras must agree: with position 3 but a serial that differs from item 3's sno,
        // item stays null, the title is blank and nothing plays.
        item = items.getOrNull(position)?.takeIf { it.sno == intent.getStringExtra("Radio_id") }
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title).text = item?.audioName
        playButton = findViewById(R.id.play_pause)
        playButton.setOnClickListener { togglePlay() }
        // Without an item or a link, onCreate stops after wiring the views; prepared stays false,
        // so the button never acts.
        val link = item?.audioLink ?: return
        player.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
        // Playback starts by itself once preparing ends, and the label switches to Pause to match.
        player.setOnPreparedListener {
            prepared = true
            it.start()
            playButton.text = "Pause"
        }
        player.setDataSource(link)
        player.prepareAsync()
    }

    private fun togglePlay() {
        if (!prepared) {
            return
        }
        if (player.isPlaying) {
            player.pause()
            playButton.text = "Play"
        } else {
            player.start()
            playButton.text = "Pause"
        }
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }
}
