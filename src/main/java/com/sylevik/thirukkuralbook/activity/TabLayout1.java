/*
 * Shows database records one per page in a swipeable pager. The starting page comes from a deep
 * link, intent extras, saved state or a "position" extra. The shared field position tracks the
 * current page: the pager listener and the next/prev buttons write it, and the share button reads
 * it. A read-mode dialog changes system and window brightness, asking for write-settings
 * permission on Android M and later. One Facebook interstitial is loaded in onCreate, shown on
 * some page changes and back presses, and destroyed in onDestroy; colors follow the "MODE" value
 * from Setting_prefer.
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
import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.Setting_prefer;
import com.sylevik.thirukkuralbook.adapter.CustomPageAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class TabLayout1 extends AppCompatActivity {

    /**
     * Holds the persisted "tab1" back-press count; onBackPressed reloads it from prefs on every
     * press, so the in-memory value is only a scratch copy.
     */
    int counter = 0;
    CustomPageAdapter mCustomPagerAdapter;
    ViewPager mViewPager;
    ContentResolver cResolver;
    Window window;
    /**
     * Current page index, seeded in onCreate, then kept in step by onPageScrolled and the
     * next/prev buttons; the share button uses it to pick the record.
     */
    int position;
    /**
     * Starts at the int default 0, so the first time the dialog opens the seek bar sits at 0;
     * after that it keeps the last chosen value, never below 20.
     */
    int brightness;
    ArrayList<Message> messages;
    MessagesAdapter messagesAdapter;
    ImageView next, prev, share, back;
    private InterstitialAd interstitialAdFB;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String DEEP_LINK_TO_SHARE;
    int default_font = 12;
    String lang_chose;

    /**
     * For an ACTION_VIEW intent with data, the text after the last "/" is parsed as an int, e.g.
     * ".../57" gives 57. If parsing fails, the stack trace is printed and lookup falls through to
     * the other sources. With no saved state it reads the "_ID" extra; with saved state it reads
     * "_ID" only if that key exists. -10 means nothing was found, and the caller treats any
     * negative result as missing.
     */
    public static int getIdFromIntent(Intent intent, Bundle savedInstanceState) {

        String action = intent.getAction();
        String data = intent.getDataString();
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            String id = data.substring(data.lastIndexOf("/") + 1);
            try {
                return Integer.parseInt(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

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

    @Override
    protected void onDestroy() {
        // Releases the interstitial before the activity is torn down; the null check covers a
        // destroy before onCreate reached the ad setup.
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_layout);
        DEEP_LINK_TO_SHARE = getString(R.string.string_url);
        back = findViewById(R.id.back);
        share = findViewById(R.id.share);
        cResolver = getContentResolver();
        window = getWindow();
        //get respective velvavel id, as well autolink support
        position = getIdFromIntent(getIntent(), savedInstanceState);
        // Any negative id, including the -10 sentinel, falls back to the "position" extra, which
        // defaults to page 0.
        if (position < 0)
            position = getIntent().getIntExtra("position", 0);

        prefs = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        editor = prefs.edit();
        // Defaults to "Tamil" when no language was stored; only the exact value "Tamil" keeps the
        // app-name title below.
        lang_chose = prefs.getString("Lang_chosen", "Tamil");

        // Below KitKat this block is skipped, so the title keeps whatever text the layout gives
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lang_chose, "Tamil")) {
                TextView title = findViewById(R.id.title1);
                title.setText(getResources().getString(R.string.app_name));
            } else {
                TextView title = findViewById(R.id.title1);
                title.setText("Velvavel");
            }
        }

        next = findViewById(R.id.next);
        prev = findViewById(R.id.prev);

        //read_mode dialog open
        findViewById(R.id.read_mode).setOnClickListener(v -> {
            final Dialog dialog = new Dialog(TabLayout1.this);
            dialog.setContentView(R.layout.settings_layout);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();

            ((dialog.findViewById(R.id.font_layout))).setVisibility(View.GONE);
            ((dialog.findViewById(R.id.mode_layout))).setVisibility(View.GONE);

            // The 0–255 range matches the scale used for SCREEN_BRIGHTNESS, so progress can be
            // written to the setting unchanged.
            SeekBar brightbar = dialog.findViewById(R.id.brightbar);
            brightbar.setMax(255);
            brightbar.setKeyProgressIncrement(1);
            brightbar.setProgress(brightness);
            brightbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Clamps low values so the screen cannot be made nearly black: progress 5
                    // stores 20, while progress 21 stores 21.
                    if (progress <= 20) {
                        brightness = 20;
                    } else {
                        brightness = progress;
                    }
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                // Brightness is applied only when the finger lifts, not on every step of the drag.
                // Below Android M the outer check fails and releasing the bar changes nothing.
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Settings.System.canWrite(TabLayout1.this)) {
                            Settings.System.putInt(cResolver,
                                    Settings.System.SCREEN_BRIGHTNESS, brightness);

                            WindowManager.LayoutParams lp = window.getAttributes();
                            // Window brightness is a 0–1 fraction: 20 becomes about 0.078 and 255
                            // becomes 1.0.
                            lp.screenBrightness = (float) brightness / 255;
                            window.setAttributes(lp);
                            dialog.dismiss();
                        } else {
                            // Without write permission the chosen value is not applied. "yes"
                            // opens the system write-settings screen for this package, and after
                            // granting it the user must drag the bar again.
                            AlertDialog.Builder builder = new AlertDialog.Builder(TabLayout1.this);
                            builder.setTitle("Brightness Setting Modify");
                            builder.setMessage("Are you sure You wanted to change brightness for this app");
                            builder.setPositiveButton("yes", (dialog1, which) -> {
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                                dialog1.dismiss();
                            });
                            builder.setNegativeButton("No", (dialog12, which) -> dialog12.dismiss());
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    }
                }
            });
        });

        messagesAdapter = new MessagesAdapter(this);
        // The full list is read before the pager adapter is built; the pager, buttons and share
        // text all index into this same list.
        messages = getAllVelvavel();
        mCustomPagerAdapter = new CustomPageAdapter(this, messages);
        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        // The page-change listener is added only after this call, so the first jump fires no
        // callback and shows no ad.
        mViewPager.setCurrentItem(position);
        //page scroll listener
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Keeps position in step while swiping, so the buttons and share act on the page
                // actually shown.
                TabLayout1.this.position = position;
            }

            @Override
            public void onPageSelected(int position) {
                // Pages whose index is a multiple of 4 (0, 4, 8, …) try to show the ad; showvideo
                // does nothing unless one is loaded.
                if (position % 4 == 0) {
                    showvideo();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //load Facebook interstitial ad
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_placementid1));
        // Every callback is empty, and loadAd is called only here, once per creation of the
        // activity.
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
        interstitialAdFB.loadAd();


        back.setOnClickListener(v -> onBackPressed());
        // Reapplies the current page and colors the toolbar, bottom bar, background and title for
        // night or day mode.
        setMode();


        // Wraps forward: with 10 records, position 9 goes back to 0, and any other value moves up
        // by one.
        next.setOnClickListener(v -> {
            if (messages != null) {
                if (position < messages.size() - 1) {
                    position++;
                    mViewPager.setCurrentItem(position);
                } else {
                    position = 0;
                    mViewPager.setCurrentItem(position);
                }
            }
        });

        // Wraps backward: position 0 jumps to the last record, e.g. 9 of 10.
        prev.setOnClickListener(v -> {
            if (messages != null) {
                if (position > 0) {
                    position--;
                    mViewPager.setCurrentItem(position);
                } else {
                    position = messages.size() - 1;
                    mViewPager.setCurrentItem(position);
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text is built from fields 4 to 7 of the current record under fixed
                // Tamil headings. It then adds the share URL from string_url followed by the
                // record id, and a store link made from this package name.
                String thirukkuralam = "திருக்குறள் :\n\n" + messages.get(position).getField4() + "\n\nமு வ உரை :\n\n" + messages.get(position).getField5() + "\n\nசாலமன் பாப்பையா உரை :\n\n" + messages.get(position).getField6() + "\n\nகலைஞர் உரை :\n\n" + messages.get(position).getField7() + "\n\n" + DEEP_LINK_TO_SHARE + messages.get(position).getId() + "\n\n\n If You like more Velvavel,Please install the application from Play Store \nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                // The subject is a fixed string; only EXTRA_TEXT carries the record.
                share.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                share.putExtra(android.content.Intent.EXTRA_TEXT, thirukkuralam);
                startActivity(Intent.createChooser(share, getResources().getString(R.string.share_using)));
            }
        });
    }

    /**
     * Shows the interstitial only when it exists and has finished loading; otherwise the call does
     * nothing.
     */
    public void showvideo() {
        if (interstitialAdFB != null) {
            if (interstitialAdFB.isAdLoaded()) {
                interstitialAdFB.show();
            }
        }
    }

    /**
     * Any mode other than "NIGHT" gets the light look. In light mode both bars use the same
     * white_topbar drawable, while night mode gives them different drawables and a white title.
     */
    private void setMode() {
        mViewPager.setCurrentItem(position);
        if (Setting_prefer.getMode(TabLayout1.this, "MODE").equals("NIGHT")) {
            findViewById(R.id.toolbar).setBackground(getResources().getDrawable(R.drawable.dark_topbar));
            findViewById(R.id.control).setBackground(getResources().getDrawable(R.drawable.bg_bottombar));
            findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.bg_dark));
            ((TextView) findViewById(R.id.title1)).setTextColor(Color.WHITE);
        } else {
            findViewById(R.id.toolbar).setBackground(getResources().getDrawable(R.drawable.white_topbar));
            findViewById(R.id.control).setBackground(getResources().getDrawable(R.drawable.white_topbar));
            findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.bg_white));
            ((TextView) findViewById(R.id.title1)).setTextColor(Color.BLACK);
        }
    }

    @Override
    public void onBackPressed() {
        // The "tab1" counter is persisted across launches. Presses that find it at 0, 1 or 2
        // increment it and close the screen. The press that finds 3 resets it to 0 and shows the
        // ad instead of closing, so the user must press back again to leave; with no ad loaded it
        // closes the screen.
        counter = prefs.getInt("tab1", 0);
        if (counter == 3) {
            editor.putInt("tab1", 0);
            // commit() writes synchronously, so the reset to 0 is on disk before the ad is shown.
            editor.commit();
            showvideo();
            // If the ad did show, the activity stays open behind it; the next back press finds the
            // counter at 0 and closes the screen.
            if (interstitialAdFB == null || !interstitialAdFB.isAdLoaded()) {
                finish();
            }
        } else {
            counter++;
            editor.putInt("tab1", counter);
            editor.commit();
            finish();
        }
    }

    /**
     * Opens the adapter, turns each cursor row into one Message, then closes the cursor and the
     * adapter before returning. Columns are looked up by name on every row. An empty cursor yields
     * an empty list, because the loop runs getCount() times.
     */
    private ArrayList<Message> getAllVelvavel() {
        ArrayList<Message> messages = new ArrayList<>();

        messagesAdapter.open();
        Cursor thirukkurals = messagesAdapter.getVelvavel();
        // The cursor is placed on the first row; each pass reads the current row and then calls
        // moveToNext, so the count-based loop and the cursor position stay aligned.
        thirukkurals.moveToFirst();
        for (int i = 0; i < thirukkurals.getCount(); i++) {
            Message message = new Message();
            int Id = thirukkurals.getInt(thirukkurals.getColumnIndex("id"));
            int Number = thirukkurals.getInt(thirukkurals.getColumnIndex("number"));
            String field1 = thirukkurals.getString(thirukkurals.getColumnIndex("\u0b87\u0baf\u0bb2\u0bcd\u0b95\u0bb3\u0bcd"));
            String field2 = thirukkurals.getString(thirukkurals.getColumnIndex("\u0baa\u0bbe\u0bb2\u0bcd\u0b95\u0bb3\u0bcd"));
            String field3 = thirukkurals.getString(thirukkurals.getColumnIndex("\u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb0\u0b99\u0bcd\u0b95\u0bb3\u0bcd"));
            String field4 = thirukkurals.getString(thirukkurals.getColumnIndex("\u0b95\u0bc1\u0bb1\u0bb3\u0bcd\u0b95\u0bb3\u0bcd"));
            String field5 = thirukkurals.getString(thirukkurals.getColumnIndex("\u0bae\u0bc1\u0bb5\u0b89\u0bb0\u0bc8"));
            String field6 = thirukkurals.getString(thirukkurals.getColumnIndex("\u0b9a\u0bbe\u0bb2\u0bae\u0ba9\u0bcd\u0baa\u0bbe\u0baa\u0bcd\u0baa\u0bc8\u0baf\u0bbe\u0b89\u0bb0\u0bc8"));
            String field7 = thirukkurals.getString(thirukkurals.getColumnIndex("\u0b95\u0bb2\u0bc8\u0b9e\u0bb0\u0bcd\u0b89\u0bb0\u0bc8"));
            String field8 = thirukkurals.getString(thirukkurals.getColumnIndex("\u0baa\u0bb0\u0bbf\u0bae\u0bc7\u0bb2\u0bb4\u0b95\u0bb0\u0bcd"));
            String Chapter_Group = thirukkurals.getString(thirukkurals.getColumnIndex("Chapter_Group"));
            String Section = thirukkurals.getString(thirukkurals.getColumnIndex("Section"));
            String Chapter = thirukkurals.getString(thirukkurals.getColumnIndex("Chapter"));
            String Kurals = thirukkurals.getString(thirukkurals.getColumnIndex("Kurals"));
            String Explanation = thirukkurals.getString(thirukkurals.getColumnIndex("Explanation"));

            message.setId(Id);
            message.setField1(field1);
            message.setField2(field2);
            message.setField3(field3);
            message.setNumber(Number);
            message.setField4(field4);
            message.setField5(field5);
            message.setField6(field6);
            message.setField7(field7);
            message.setField8(field8);
            message.setChapter_Group(Chapter_Group);
            message.setSection(Section);
            message.setChapter(Chapter);
            message.setKurals(Kurals);
            message.setExplanation(Explanation);

            messages.add(message);
            thirukkurals.moveToNext();
        }
        // Closing the cursor before the adapter releases the result set before its source
        // connection goes away.
        thirukkurals.close();
        messagesAdapter.close();
        return messages;
    }
}
