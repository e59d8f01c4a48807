/*
 * Shows a full-screen, swipeable pager of wallpaper images handed over by the launching intent,
 * starting at a chosen index. onCreate reads the "pos" and "Arraylist" extras. It then builds
 * WallPagerAdapter, which reads the shared wallpapers list for its page count and loads each
 * page's imageUrl with Glide. A page-change listener keeps position in step with the pager. Each
 * time the screen resumes it checks for an active network and, if there is none, shows a snackbar
 * with a retry action.
 */
package com.sylevik.thirukkuralbook.utils

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.listeners2.DispatchingClickListener
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.sylevik.thirukkuralbook.R
import wallpaper.ItemWallpaper as WallPaper

class WallPaperDetailsActivity : AppCompatActivity() {
    var toolbar: Toolbar? = null
    var viewPager: ViewPager? = null
    /**
     * Index of the page on screen; set from the intent, then updated on each page change.
     */
    var position = DEFAULT_POSITION
    var coordinatorLayout: CoordinatorLayout? = null
    /**
     * Replaced in onCreate by the intent's list; the launching intent must supply the "Arraylist"
     * extra, since the adapter dereferences this with !!.
     */
    var wallpapers: ArrayList<WallPaper>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wall_activity_wallpaper_details)
        wallpapers = ArrayList()
        toolbar = findViewById(R.id.toolbar_wall_details)

        // make the status bar transparent
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // Together with the layout-fullscreen flags above, a zero (fully transparent) color lets
        // the content draw behind the status bar.
        window.statusBarColor = 0
        val mParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // The content now starts under the status bar, so the toolbar is pushed down by this
        // margin, which is in pixels.
        mParams.topMargin = 55
        toolbar!!.layoutParams = mParams
        toolbar!!.title = ""
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val intent = intent
        position = intent.getIntExtra("pos", DEFAULT_POSITION)
        // The cast is unchecked; the extra must be a serialized ArrayList of ItemWallpaper.
        wallpapers = intent.getSerializableExtra("Arraylist") as ArrayList<WallPaper>?
        coordinatorLayout = findViewById(R.id.bgLayout)

        val adapter = WallPagerAdapter()
        viewPager = findViewById(R.id.vp_wall_details)
        viewPager!!.adapter = adapter
        // Set after the adapter is attached, so the pager already has pages to move to.
        viewPager!!.currentItem = position
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageSelected(i: Int) {
                position = viewPager!!.currentItem
                if (position % 4 == 0) {
                }
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
    }

    override fun onResume() {
        super.onResume()
        // to check if connection present or not
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no default network is active, which is the only case
        // treated as offline.
        val activeNetwork = connectivityManager.activeNetworkInfo

        // when connetion not present show snackbar
        if (activeNetwork == null) {
            val snackbar = Snackbar.make(coordinatorLayout!!, "No internet connection!", Snackbar.LENGTH_LONG).setAction("RETRY", DispatchingClickListener(this, 11))
            snackbar.show()
        }
    }

    inner class WallPagerAdapter : PagerAdapter() {
        private val inflater: LayoutInflater
        override fun getCount(): Int {
            return wallpapers!!.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // attachToRoot is false because instantiateItem adds the view to the container itself
            // below.
            val view = inflater.inflate(R.layout.wall_layout_vp_wall, container, false)
            val imageView = view!!.findViewById<TouchImageView>(R.id.iv_wall_details)
            val url = wallpapers!![position].imageUrl
            Glide.with(this@WallPaperDetailsActivity)
                    .load(url)
                    .placeholder(R.drawable.placeholder)
                    .into(imageView)
            container.addView(view, 0)
            // The page view itself is the key object, which isViewFromObject and destroyItem rely
            // on.
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Identity works because instantiateItem returns the inflated view as its key.
            return view == `object`
        }

        init {
            inflater = layoutInflater
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow acts like back and leaves this screen.
                onBackPressed()
                return true
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
