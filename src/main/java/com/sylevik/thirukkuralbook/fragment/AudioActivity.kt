/*
 * Lists audio items in a RecyclerView, using rows already in the local audio database when there
 * are any and otherwise fetching them over the network. loadAudioList shows a progress dialog,
 * then either renders the stored list at once or clears the Audio_list table and queues an
 * AudioListRequest with Volley, with AudioReloadListener receiving both the response and any
 * error. Pull-to-refresh also goes through an AudioReloadListener. showAudioList copies the list
 * into audioList and attaches a new adapter wrapped in a scale-in animation. The night-mode
 * preference picks dark or light toolbar and background drawables.
 */
package com.sylevik.thirukkuralbook.fragment

import android.app.ProgressDialog
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.sylevik.thirukkuralbook.R
import com.sylevik.thirukkuralbook.model.SettingPrefer

import com.android.volley.Request
import com.android.volley.toolbox.Volley

import app.audio.AudioListRequest

import app.audio.AudioAdapter
import app.listeners2.DispatchingClickListener
import notification.AudioReloadListener
import jp.wasabeef.recyclerview.adapters.AnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter
import app.velvavel.AudioDatabaseHelper
import wallpaper.AudioItem

class AudioActivity : AppCompatActivity() {
    lateinit var swipeRefresh: SwipeRefreshLayout
    private var audioItem: AudioItem? = null
    lateinit var database: AudioDatabaseHelper
    private lateinit var recyclerView: RecyclerView
    lateinit var progressDialog: ProgressDialog
    private lateinit var audioList: ArrayList<AudioItem>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.audio_list)
        audioList = ArrayList()
        swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
        findViewById<View>(R.id.back_btn).setOnClickListener(DispatchingClickListener(this, 10))
        // Any value other than "NIGHT", including a missing one, falls through to the light theme.
        if (SettingPrefer.getMode(this@AudioActivity, "MODE") == "NIGHT") {
            findViewById<View>(R.id.toolbar).background = resources.getDrawable(R.drawable.dark_topbar)
            findViewById<View>(R.id.background).background = resources.getDrawable(R.drawable.bg_dark)
            (findViewById<View>(R.id.title) as TextView).setTextColor(Color.WHITE)
        } else {
            findViewById<View>(R.id.toolbar).background = resources.getDrawable(R.drawable.white_topbar)
            findViewById<View>(R.id.background).background = resources.getDrawable(R.drawable.bg_white)
            (findViewById<View>(R.id.title) as TextView).setTextColor(Color.BLACK)
        }
        audioList = ArrayList<AudioItem>()
        database = AudioDatabaseHelper(this)
        recyclerView = findViewById<RecyclerView>(R.id.list_audio)
        loadAudioList()
        recyclerView.layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.itemAnimator = DefaultItemAnimator()
        swipeRefresh.setOnRefreshListener(AudioReloadListener(this))
    }

    fun showAudioList(list: ArrayList<AudioItem>?) {
        // A null or empty list returns early, so the items already shown stay on screen.
        if (list == null || list.isEmpty()) {
            return
        }
        audioList.clear()
        audioList.addAll(list)
        // The adapter gets the audioList copy, while the click listener gets the passed list. Both
        // hold the same items in the same order at this point, so positions line up.
        val adapter: AudioAdapter = AudioAdapter(this@AudioActivity, audioList, AudioItemClickListener(list, this@AudioActivity))
        val animationAdapter: AnimationAdapter = ScaleInAnimationAdapter(adapter)
        // The scale-in animation plays only the first time each item appears, not when it scrolls
        // back into view, and it lasts 1000 ms.
        animationAdapter.firstOnly = true
        animationAdapter.duration = 1000
        animationAdapter.interpolator = OvershootInterpolator(0.5f)
        recyclerView.adapter = animationAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.more_tab_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_reload -> loadAudioList()
        }
        // Returns true for every item, so unhandled items never reach the superclass.
        return true
    }

    fun loadAudioList() {
        progressDialog = ProgressDialog(this@AudioActivity)
        progressDialog.setMessage("Loading, Please Wait")
        progressDialog.show()
        if (database.getAudioList() != null && !database.getAudioList()!!.isEmpty()) {
            // On the stored-data path the dialog closes at once. On the network path it is left
            // showing here.
            progressDialog.dismiss()
            showAudioList(database.getAudioList())
        } else {
            try {
                // Empties Audio_list before fetching. If the delete fails, the error is only
                // logged and the request is still sent.
                database.writableDatabase.delete("Audio_list", null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Two separate AudioReloadListener instances serve as the success and error listeners.
            val request: Request<*> = AudioListRequest(AudioReloadListener(this), AudioReloadListener(this))
            // enqueue the request
            Volley.newRequestQueue(this).add(request)
        }
    }
}
