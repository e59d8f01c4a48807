/*
 * Shows the notifications stored in the News table in a list, newest id first, or an empty
 * placeholder when there are none. onCreate reads every row into the shared notifications list,
 * and both the swipe callback and the inner adapter index that one list by position, so a removal
 * from it shows on the next redraw. Swiping a row deletes it from the database and the list.
 * Tapping a row that has a link marks it seen and opens the link in CustomWebView. The delete menu
 * item asks for confirmation in a dialog.
 */
package com.sylevik.thirukkuralbook.activity.ui

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.sylevik.thirukkuralbook.R

import app.home.clicks.DismissClickListener
import app.listeners.SettingsDialogListener
import app.velvavel.NewsDatabaseHelper
import app.velvavel.SwipeTouchListener
import app.velvavel.NotificationRecord

class NotificationActivity : AppCompatActivity() {
    private var notifications: ArrayList<NotificationRecord>? = null
    lateinit var database: NewsDatabaseHelper
    private lateinit var adapter: NotificationAdapter
    private lateinit var listView: ListView
    private lateinit var emptyView: LinearLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen from dimming while this activity is in front.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.main)
        if (supportActionBar != null) {
            supportActionBar!!.show()
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setBackgroundDrawable(resources.getDrawable(R.drawable.dark_topbar))
        }
        listView = findViewById<ListView>(R.id.list)
        emptyView = findViewById<LinearLayout>(R.id.no_notify)
        database = NewsDatabaseHelper(this)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        var records: ArrayList<NotificationRecord>? = null
        try {
            val list = ArrayList<NotificationRecord>()
            // Columns are read by index below, so the table's column order must match: 0 id, 1
            // title, 2 body, 3 image, 4 link, 6 date.
            val cursor = database.readableDatabase.rawQuery("SELECT  * FROM News ORDER BY id DESC", null)
            if (cursor.moveToFirst()) {
                do {
                    val record = NotificationRecord()
                    // The id is read as text and parsed. A non-numeric value throws, which skips
                    // the rest of the rows and leaves records unset.
                    record.id = cursor.getString(0).toInt()
                    record.title = cursor.getString(1)
                    record.body = cursor.getString(2)
                    record.image = cursor.getString(3)
                    record.link = cursor.getString(4)
                    // column 5 is read but not kept
                    cursor.getString(5)
                    record.date = cursor.getString(6)
                    list.add(record)
                } while (cursor.moveToNext())
            }
            cursor.close()
            records = list
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        notifications = records
        // The swipe listener is installed only when there is something to swipe. An empty list
        // just shows the placeholder view.
        if (!notifications!!.isEmpty()) {
            listView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
            val touchListener = SwipeTouchListener(listView, itemCallback, this)
            touchListener.swipeMode = 3
            touchListener.likeIcon = resources.getDrawable(R.drawable.ic_delete)
            listView.setOnTouchListener(touchListener)
        } else {
            listView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        }
        // Must run after notifications is assigned, because the adapter copies that reference once
        // in its init block.
        adapter = NotificationAdapter(this)
        listView.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (item.itemId == R.id.delete) {
            val dialog = AlertDialog.Builder(this)
            dialog.setTitle(R.string.notification_delete)
            // Not cancelable, so the dialog closes only through the yes or no button.
            dialog.setCancelable(false)
                    .setPositiveButton(R.string.yes_btn, SettingsDialogListener(this, 2))
                    .setNegativeButton(R.string.no_btn, DismissClickListener(5))
            val alert = dialog.create()
            alert.show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handles swipe and tap gestures from SwipeTouchListener. Both handlers index the same
     * notifications list that the adapter draws from.
     */
    val itemCallback: SwipeTouchListener.SwipeActions = object : SwipeTouchListener.SwipeActions {
        override fun onRowLocated(listView: ListView, reverseSortedPositions: IntArray) {
            try {
                // Positions arrive highest first, so removing one does not shift the ones still to
                // come. For example, with [5, 2], removing 5 leaves index 2 pointing at the same
                // row.
                for (pos in reverseSortedPositions) {
                    // Rows with id -1 are skipped and stay in the list.
                    if (notifications!![pos].id != -1) {
                        database.deleteNotification(notifications!![pos])
                        adapter.remove(notifications!![pos])
                        notifications!!.removeAt(pos)
                        adapter.notifyDataSetChanged()
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        override fun onFirstAction() {}
        override fun onSecondAction() {}
        override fun onItemAction(pos: Int) {
            try {
                if (notifications!![pos].id != -1) {
                    // A row with no link does nothing when tapped, and it is not marked as
                    // seen.
                    if (notifications!![pos].link != null) {
                        val id = notifications!![pos].id
                        // mark the notification as seen
                        try {
                            val db = database.writableDatabase
                            val values = ContentValues()
                            values.put("is_seen", "Y")
                            db.update("News", values, "id = ?", arrayOf(id.toString()))
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        // Redraws the rows, so getView reads the new seen state and this row's
                        // background turns white.
                        adapter.notifyDataSetChanged()
                        val intent = Intent(this@NotificationActivity, CustomWebView::class.java)
                        intent.putExtra("title", notifications!![pos].title)
                        intent.putExtra("openURL", notifications!![pos].link)
                        intent.putExtra("FromActivity", 1)
                        startActivity(intent)
                    }

                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Draws each notification row: title, body, date, optional image and a 1-based number. The
     * seen state is read from the database on every draw.
     */
    inner class NotificationAdapter(context: Context?) : ArrayAdapter<NotificationRecord?>(
            context!!,
            0
    ) {
        private val inflater: LayoutInflater
        private val notifications: ArrayList<NotificationRecord>?
        override fun getView(position: Int, content: View?, parent: ViewGroup): View {
            val view = inflater.inflate(R.layout.cat_swipe_layout, parent, false)
            if (view == null) {
                inflater.inflate(R.layout.cat_swipe_layout, parent, false)
            }
            val title = view.findViewById<TextView>(R.id.title)
            val msg = view.findViewById<TextView>(R.id.msg)
            val dateTextView = view.findViewById<TextView>(R.id.dateformat)
            val img = view.findViewById<ImageView>(R.id.img)
            val layout = view.findViewById<RelativeLayout>(R.id.layout)
            val num = view.findViewById<TextView>(R.id.num_id)
            try {
                // Only seen rows get a white background. Unseen rows keep the layout's own
                // background.
                if (database.getSeenState(notifications!![position].id) == "Y") {
                    layout.setBackgroundColor(Color.WHITE)
                }
                title.text = notifications!![position].title
                msg.text = notifications!![position].body
                dateTextView.text = notifications!![position].date

                // A null image hides the image view. The view is inflated fresh each time, so
                // no earlier image can linger.
                if (notifications!![position].image != null) {
                    img.visibility = View.VISIBLE
                    Glide.with(this@NotificationActivity)
                            .load(notifications!![position].image)
                            .into(img)
                } else {
                    img.visibility = View.GONE
                }
                // Numbers rows from 1. For example, position 0 shows "1".
                num.text = "" + (position + 1)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return view
        }

        override fun getCount(): Int {
            // The count comes from the shared activity list, not from ArrayAdapter's own storage,
            // so removals from that list change the count.
            return notifications!!.size
        }

        init {
            inflater = LayoutInflater.from(context)
            notifications = this@NotificationActivity.notifications
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
