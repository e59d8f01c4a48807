/*
 * Pages through the full list of kural entries in a ViewPager, starting at the entry picked by a
 * VIEW link, an "_ID" extra or a "position" extra. onCreate loads every row into Message objects,
 * binds them to the pager and wires the next, previous, share, back and brightness controls, and
 * setMode then applies the day or night theme. The shared position field is written by page
 * scrolls and the next/prev buttons and read by share. Interstitial ads are loaded once, shown on
 * every fourth page index and on some back presses, and destroyed in onDestroy.
 */
package com.sylevik.thirukkuralbook.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.adapter.Message;
import com.adapter.MessagesAdapter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.sylevik.thirukkuralbook.Config;
import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.Setting_prefer;
import com.sylevik.thirukkuralbook.adapter.CustomPageAdapter1;

import java.util.ArrayList;
import java.util.Objects;

public class TabLayout2 extends AppCompatActivity {

    /**
     * Last level picked on the brightness bar, in the 0..255 bar range and clamped to at least 20
     * by the listener; it starts at 0 and seeds the bar each time the dialog opens.
     */
    int brightness;
    /**
     * Cached in onCreate so the seek bar listener can change this window's brightness and write
     * the system setting without looking them up again.
     */
    Window window;
    ContentResolver cResolver;
    ArrayList<Message> messages;
    CustomPageAdapter1 mCustomPagerAdapter;
    MessagesAdapter messagesAdapter;
    ViewPager mViewPager;
    ImageView back,next,prev,share;
    /**
     * Index of the current page in messages, shared by the pager listener, the next/prev buttons
     * and the share button.
     */
    int position;
    String DEEP_LINK_TO_SHARE;
    private InterstitialAd interstitialAdFB;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    /**
     * Mirror of the "tab2" count in MyPrefsFile, which onBackPressed uses to decide between
     * closing and showing an ad.
     */
    int counter = 0;
    String lang_chose;

    /**
     * Returns -10 when no id is found, which onCreate treats as "use the position extra". For a
     * VIEW intent with data ".../42" the text after the last slash, "42", is parsed to 42. Text
     * that does not parse falls through to the extras or the saved state.
     */
    public static int getIdFromIntent(Intent intent, Bundle savedInstanceState) {
        String action = intent.getAction();
        String data = intent.getDataString();

        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            String idString = data.substring(data.lastIndexOf("/") + 1);
            try {
                return Integer.parseInt(idString);
            } catch (Exception e) {
                // no op
            }
        }

        // On a first launch the id comes from the "_ID" extra, defaulting to -10. After recreation
        // it comes from the saved bundle instead.
        if (savedInstanceState == null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                return extras.getInt("_ID", -10);
            }
        } else {
            if (savedInstanceState.containsKey("_ID")) {
                return (Integer) savedInstanceState.getSerializable("_ID");
            }
        }
        return -10;
    }

    /**
     * Shows the interstitial only if one is loaded. Otherwise it asks for a new load, so a later
     * call can show it; nothing happens when ads are disabled in Config.
     */
    public void showvideo() {
        if(Config.ENABLE_ADS && interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }else {
            if(Config.ENABLE_ADS && interstitialAdFB!=null)
                interstitialAdFB.loadAd();
        }
    }

    /**
     * Re-selects the current page, then themes the toolbar, bottom controls, background and title
     * from the "MODE" preference. Any value other than "NIGHT" gets the light drawables and black
     * title.
     */
    private void setMode(){
        mViewPager.setCurrentItem(position);
        if (Setting_prefer.getMode(this, "MODE").equals("NIGHT")) {
            findViewById(R.id.toolbar).setBackground(getResources().getDrawable(R.drawable.dark_topbar));
            findViewById(R.id.control).setBackground(getResources().getDrawable(R.drawable.bg_bottombar));
            findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.bg_dark));
            ((TextView)findViewById(R.id.title1)).setTextColor(Color.WHITE);
        }else {
            findViewById(R.id.toolbar).setBackground(getResources().getDrawable(R.drawable.white_topbar));
            findViewById(R.id.control).setBackground(getResources().getDrawable(R.drawable.white_topbar));
            findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.bg_white));
            ((TextView)findViewById(R.id.title1)).setTextColor(Color.BLACK);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ad created in onCreate before the activity is torn down.
        if(interstitialAdFB!=null)
            interstitialAdFB.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.tab_layout);
        // Prefix for the share text; the entry's id is appended right after it.
        DEEP_LINK_TO_SHARE = getString(R.string.string_url_1);
        cResolver = getContentResolver();
        window = getWindow();
        back=findViewById(R.id.back);

        prefs = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        editor = prefs.edit();
        // Defaults to "Tamil" when no language has been chosen, which also selects the app_name
        // title below.
        lang_chose = prefs.getString("Lang_chosen","Tamil");

        // Below KitKat the title is left as the layout sets it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if(Objects.equals(lang_chose, "Tamil")){
                ((TextView)findViewById(R.id.title1)).setText(getResources().getString(R.string.app_name));
            }else{
                ((TextView)findViewById(R.id.title1)).setText("Velvavel");
            }
        }
        share=findViewById(R.id.share);
        position = getIdFromIntent(getIntent(), savedInstanceState);
        // The sentinel -10 from getIdFromIntent lands here, so with no id and no "position" extra
        // the pager opens at page 0.
        if (position < 0) { position = getIntent().getIntExtra("position", 0); }
        next = findViewById(R.id.next);
        prev = findViewById(R.id.prev);
        messagesAdapter = new MessagesAdapter(this);
        // Must run after messagesAdapter is created, since the loader opens and closes that
        // adapter.
        messages = getAllRoadRulesContent();
        mCustomPagerAdapter = new CustomPageAdapter1(this, messages);
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_placementid1));
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Starts loading early so an ad may be ready by the first call to showvideo.
        interstitialAdFB.loadAd();
        mViewPager = findViewById(R.id.pager);

        mViewPager.setAdapter(mCustomPagerAdapter);

        // Set before the page listener is attached, so the starting page does not trigger
        // onPageSelected or an ad.
        mViewPager.setCurrentItem(position);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Keeps position in step with swipes; i is the index of the leftmost page being
                // drawn during the scroll.
                position = i;
            }
            @Override
            public void onPageSelected(int i) {
                // Pages 0, 4, 8 and so on try to show an ad when selected. For example, moving to
                // index 8 calls showvideo, but index 9 does not.
                if(i%4==0){
                    showvideo();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Opens the settings dialog with only its brightness bar visible, since the font and mode
        // sections are hidden.
        findViewById(R.id.read_mode).setOnClickListener(view -> {
            Dialog dialog=new Dialog(TabLayout2.this);
            dialog.setContentView(R.layout.settings_layout);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
            dialog.findViewById(R.id.font_layout).setVisibility(View.GONE);
            dialog.findViewById(R.id.mode_layout).setVisibility(View.GONE);
            SeekBar seekBar=dialog.findViewById(R.id.brightbar);
            seekBar.setMax(255);
            seekBar.setKeyProgressIncrement(1);
            seekBar.setProgress(brightness);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Clamps low values, so dragging to 5 still stores 20 and the screen never
                    // goes fully dark.
                    if (i <= 20) {
                        brightness = 20;
                    } else {
                        brightness = i;
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The brightness is only applied when the finger lifts, and only on
                    // Marshmallow and later. On older versions releasing the bar does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // When write permission is granted, it updates the system brightness and
                        // this window's brightness together, then closes the dialog. For example,
                        // a level of 128 gives 128/255 ≈ 0.50 for the window.
                        if (Settings.System.canWrite(TabLayout2.this)){
                            Settings.System.putInt(cResolver,
                                    Settings.System.SCREEN_BRIGHTNESS,
                                    brightness);
                            WindowManager.LayoutParams lp = window.getAttributes();
                            float screenBrightness = brightness / (float)255;
                            lp.screenBrightness = screenBrightness;
                            window.setAttributes(lp);
                            dialog.dismiss();
                        }else{
                            // Without permission it asks the user, and "yes" opens the system
                            // screen that grants this package the write-settings permission. The
                            // brightness dialog stays open, so the bar can be released again after
                            // granting it.
                            AlertDialog.Builder alert = new AlertDialog.Builder(TabLayout2.this);
                            alert.setTitle("Brightness Setting Modify");
                            alert.setMessage("Are you sure You wanted to change brightness for this app");
                            alert.setPositiveButton("yes", (dialogInterface, i) -> {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                                dialogInterface.dismiss();
                            });
                            alert.setNegativeButton("No", (dialogInterface, i) -> dialogInterface.dismiss());
                            AlertDialog alertDialog = alert.create();
                            alertDialog.show();
                        }
                    }
                }
            });
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps around: at the last index, next goes back to 0.
                if (messages != null) {
                    if (position < messages.size() -1) {
                        position += 1;
                        mViewPager.setCurrentItem(position);
                    }
                    else {
                        position = 0;
                        mViewPager.setCurrentItem(position);
                    }
                }
            }
        });
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messages != null) {
                    // Wraps around the other way: from index 0, prev jumps to the last entry.
                    if (position > 0) {
                        position -= 1;
                        mViewPager.setCurrentItem(position);
                    }
                    else {
                        position = messages.size() -1;
                        mViewPager.setCurrentItem(position);
                    }
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the shared text from the current entry's kural, its explanation, the link
                // prefix with the entry id appended, and a store link for this package.
                // getIdFromIntent reads an id as the text after the last slash of a VIEW intent's
                // data.
                String kural="Holy Kural :"+"\n\n"+messages.get(position).getKurals()+"\n\nExplanation :"+"\n\n"+messages.get(position).getExplanation() + "\n\n"+DEEP_LINK_TO_SHARE + messages.get(position).getId()+"\n\n\n If You like more Velvavel,Please install the application from Play Store" + "https://play.google.com/store/apps/details?id="+getPackageName();
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sendIntent.putExtra(Intent.EXTRA_TEXT, kural);
                startActivity(Intent.createChooser(sendIntent,getResources().getString(R.string.share_using)));
            }
        });
        // Runs last, once mViewPager and all views have been found, because it uses both.
        setMode();
    }

    @Override
    public void onBackPressed() {
        // The count persists across launches in "tab2". Three back presses close the activity as
        // they raise the count to 3. On the fourth press the count resets to 0 and an ad is
        // offered instead of closing, so the user must press back again to leave.
        counter = prefs.getInt("tab2", 0);
        if (counter == 3) {
            editor.putInt("tab2", 0);
            // The count is written with commit, so it is stored synchronously before finish runs
            // on the closing path.
            editor.commit();
            showvideo();
        }
        else {
            counter += 1;
            editor.putInt("tab2", counter);
            editor.commit();
            finish();
        }
    }

    /**
     * Reads every row from the cursor returned by messagesAdapter.getVelvavel() into a new
     * Message, looking up each column by name. An empty cursor yields an empty list.
     */
    private ArrayList<Message> getAllRoadRulesContent() {
        ArrayList<Message> messages = new ArrayList<>();
        messagesAdapter.open();
        Cursor cursor = messagesAdapter.getVelvavel();
        // The cursor must be moved onto the first row before the loop reads it, and moveToNext at
        // the end of each pass advances it.
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {
            Message message = new Message();
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            int num = cursor.getInt(cursor.getColumnIndex("number"));
            String field1 = cursor.getString(cursor.getColumnIndex("இயல்கள்"));
            String field2 = cursor.getString(cursor.getColumnIndex("பால்கள்"));
            String field3 = cursor.getString(cursor.getColumnIndex("அதிகாரங்கள்"));
            String field4 = cursor.getString(cursor.getColumnIndex("குறள்கள்"));
            String field5 = cursor.getString(cursor.getColumnIndex("முவஉரை"));
            String field6 = cursor.getString(cursor.getColumnIndex("சாலமன்பாப்பையாஉரை"));
            String field7 = cursor.getString(cursor.getColumnIndex("கலைஞர்உரை"));
            String Chapter_Group = cursor.getString(cursor.getColumnIndex("Chapter_Group"));
            String Section = cursor.getString(cursor.getColumnIndex("Section"));
            String Chapter = cursor.getString(cursor.getColumnIndex("Chapter"));
            String Kurals = cursor.getString(cursor.getColumnIndex("Kurals"));
            String Explanation = cursor.getString(cursor.getColumnIndex("Explanation"));
            message.setId(id);
            message.setField1(field1);
            message.setField2(field2);
            message.setNumber(num);
            message.setField3(field3);
            message.setField4(field4);
            message.setField5(field5);
            message.setField6(field6);
            message.setField7(field7);
            message.setChapter_Group(Chapter_Group);
            message.setSection(Section);
            message.setChapter(Chapter);
            message.setKurals(Kurals);
            message.setExplanation(Explanation);
            messages.add(message);
            cursor.moveToNext();
        }
        // The cursor is closed before the adapter it came from.
        cursor.close();
        messagesAdapter.close();
        return messages;
    }
}
