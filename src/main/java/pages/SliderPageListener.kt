/*
 * Each page change replaces the slider view's click listener with one bound to the new position,
 * so a tap opens what the banner now shown stands for.
 */
package pages

import android.content.Intent
import android.view.View
import com.smarteist.autoimageslider.SliderView
import com.sylevik.thirukkuralbook.R
import com.sylevik.thirukkuralbook.activity.home.HomeActivity
import com.sylevik.thirukkuralbook.activity.profile.WallpaperByCatActivity
import com.sylevik.thirukkuralbook.fragment.AudioActivity

/**
 * Points a tap on the home slider at the banner it shows (id 20): banner 0 opens the wallpapers
 * of category "1", banner 1 those of category "28", banner 2 the audio list.
 */
class SliderPageListener(private val id: Int, private val holder: HomeActivity.SliderAdapter.SliderHolder, private val home: HomeActivity) :
    SliderView.OnSliderPageListener {

    override fun onSliderPageChanged(position: Int) {
        home.findViewById<View>(R.id.slider).setOnClickListener {
            // Positions 0 and 1 open the same wallpaper screen with different cat_id extras, and
            // from position 3 up a tap does nothing.
            val target = when (position) {
                0 -> Intent(home, WallpaperByCatActivity::class.java).putExtra("cat_id", "1")
                1 -> Intent(home, WallpaperByCatActivity::class.java).putExtra("cat_id", "28")
                2 -> Intent(home, AudioActivity::class.java)
                else -> return@setOnClickListener
            }
            home.startActivity(target)
        }
    }
}
