/*
 * Shows one workout plan of eight exercises, each with a title, an animated GIF and a fixed "30"
 * label, and runs a 10-second countdown that speaks cues and then opens M1. The flags isPaused and
 * isCanceled are shared by every click listener, the lifecycle methods and the CountDownTimer
 * callbacks: any of them can set a flag, and the timer cancels itself on its next tick when it
 * sees one set. timeRemaining holds the last tick value, so start() resumes from where the
 * countdown stopped. A banner ad is loaded after the ad container is laid out, and is hidden when
 * the monthly subscription flag is stored. Speech and whistle cues depend on the "voz" and "pito"
 * entries in the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * The activity owns the countdown, the ad view and the text-to-speech manager, and its fields are
 * touched only from listeners and callbacks set up in onCreate.
 */
public class C9ActN2 extends AppCompatActivity {
    // Log tag
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Stays null until the posted loadBanner() runs, which is why the lifecycle methods check it
     * before use.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Either flag being true makes the running timer cancel on its next tick and makes onFinish
     * return without moving on; start() clears both.
     */
    private boolean isPaused, isCanceled;
    /**
     * The one active timer; start() cancels any previous one before replacing it, so two
     * countdowns never drive the same views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, updated on every accepted tick and used as the length of
     * the next timer that start() creates.
     */
    private long timeRemaining;
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;

    // Preference Filename
    public static final String PREF_FILE = "MyPrfTRX";

    // Get Shared Preference Object
    private SharedPreferences getPreferenceObject() {
        // Opens PREF_FILE with mode 0, which is Context.MODE_PRIVATE; this file holds the
        // subscription flags, not the voice and whistle settings.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    // Get Shared Preference Editor Object
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key has never been stored, so an unknown subscription counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes to storage synchronously on the calling thread, so the value can be read
        // back as soon as it returns.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed to portrait, so getAdSize only ever computes a width for the portrait layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // Header image
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_09);

        // Title
        TextView textTitulo = (TextView) findViewById(R.id.titulo);
        textTitulo.setText(R.string.planes_09);

        // Description
        TextView textDesc = (TextView) findViewById(R.id.desc);
        textDesc.setText(R.string.Desc_planes_09);

        // The layout has numbered slots; this plan fills slots one to eight in the same order used
        // for the GIFs and the detail extras below.
        TextView text1 = (TextView) findViewById(R.id.text01);
        text1.setText(R.string.z02);

        TextView text2 = (TextView) findViewById(R.id.text02);
        text2.setText(R.string.z15);

        TextView text3 = (TextView) findViewById(R.id.text03);
        text3.setText(R.string.z52);

        TextView text4 = (TextView) findViewById(R.id.text04);
        text4.setText(R.string.z44);

        TextView text5 = (TextView) findViewById(R.id.text05);
        text5.setText(R.string.z23);

        TextView text6 = (TextView) findViewById(R.id.text06);
        text6.setText(R.string.z38);

        TextView text7 = (TextView) findViewById(R.id.text07);
        text7.setText(R.string.z78);

        TextView text8 = (TextView) findViewById(R.id.text08);
        text8.setText(R.string.z93);

        // GIFs
        GifImageView gif1 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z02).into(gif1);

        GifImageView gif2 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif2);

        GifImageView gif3 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z52).into(gif3);

        GifImageView gif4 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z44).into(gif4);

        GifImageView gif5 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z23).into(gif5);

        GifImageView gif6 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z38).into(gif6);

        GifImageView gif7 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z78).into(gif7);

        GifImageView gif8 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z93).into(gif8);

        // Repeticiones
        TextView time01 = (TextView) findViewById(R.id.secs01);
        // Every exercise slot shows the same fixed label "30", written as a literal string rather
        // than a resource.
        time01.setText("30");

        TextView time02 = (TextView) findViewById(R.id.secs02);
        time02.setText("30");

        TextView time03 = (TextView) findViewById(R.id.secs03);
        time03.setText("30");

        TextView time04 = (TextView) findViewById(R.id.secs04);
        time04.setText("30");

        TextView time05 = (TextView) findViewById(R.id.secs05);
        time05.setText("30");

        TextView time06 = (TextView) findViewById(R.id.secs06);
        time06.setText("30");

        TextView time07 = (TextView) findViewById(R.id.secs07);
        time07.setText("30");

        TextView time08 = (TextView) findViewById(R.id.secs08);
        time08.setText("30");

        // layoutEjer
        LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = (LinearLayout) findViewById(R.id.layoutEjer15);

        // Each exercise's title, description and GIF are read once here, and the click listeners
        // below capture them; they have to stay effectively final locals for the anonymous classes
        // to use them.
        String
                titu01 = getString(R.string.z02),
                des01 = getString(R.string.Desc_z02),
                g01 = Gifs.z02;

        String
                titu02 = getString(R.string.z15),
                des02 = getString(R.string.Desc_z15),
                g02 = Gifs.z15;

        String
                titu03 = getString(R.string.z52),
                des03 = getString(R.string.Desc_z52),
                g03 = Gifs.z52;

        String
                titu04 = getString(R.string.z44),
                des04 = getString(R.string.Desc_z44),
                g04 = Gifs.z44;

        String
                titu05 = getString(R.string.z23),
                des05 = getString(R.string.Desc_z23),
                g05 = Gifs.z23;

        String
                titu06 = getString(R.string.z38),
                des06 = getString(R.string.Desc_z38),
                g06 = Gifs.z38;

        String
                titu07 = getString(R.string.z78),
                des07 = getString(R.string.Desc_z78),
                g07 = Gifs.z78;

        String
                titu08 = getString(R.string.z93),
                des08 = getString(R.string.Desc_z93),
                g08 = Gifs.z93;

        // onClickListener
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting both flags stops a running countdown on its next tick, so the timer does
                // not open M1 while the detail screen is showing; timeRemaining keeps its last
                // value, so tapping continuar later resumes from there.
                isPaused = true;
                isCanceled = true;

                Intent detailsActivity = new Intent(C9ActN2.this, DetailActCls.class);
                detailsActivity.putExtra("titulo", titu01);
                detailsActivity.putExtra("desc", des01);
                detailsActivity.putExtra("gif", g01);
                // Each exercise row passes its own fixed video string along with the title,
                // description and GIF.
                detailsActivity.putExtra("video", "sNKyT22Drak");
                startActivity(detailsActivity);

            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent detailsActivity = new Intent(C9ActN2.this, DetailActCls.class);
                detailsActivity.putExtra("titulo", titu02);
                detailsActivity.putExtra("desc", des02);
                detailsActivity.putExtra("gif", g02);
                detailsActivity.putExtra("video", "SzlE8B9SV6U");
                startActivity(detailsActivity);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent detailsActivity = new Intent(C9ActN2.this, DetailActCls.class);
                detailsActivity.putExtra("titulo", titu03);
                detailsActivity.putExtra("desc", des03);
                detailsActivity.putExtra("gif", g03);
                detailsActivity.putExtra("video", "E0H8ps7zvb8");
                startActivity(detailsActivity);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent detailsActivity = new Intent(C9ActN2.this, DetailActCls.class);
                detailsActivity.putExtra("titulo", titu04);
                detailsActivity.putExtra("desc", des04);
                detailsActivity.putExtra("gif", g04);
                detailsActivity.putExtra("video", "47MsLuknI1w");
                startActivity(detailsActivity);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent detailsActivity = new Intent(C9ActN2.this, DetailActCls.class);
                detailsActivity.putExtra("titulo", titu05);
                detailsActivity.putExtra("desc", des05);
                detailsActivity.putExtra("gif", g05);
                detailsActivity.putExtra("video", "hovRGLJPQtU");
                startActivity(detailsActivity);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent detailsActivity = new Intent(C9ActN2.this, DetailActCls.class);
                detailsActivity.putExtra("titulo", titu06);
                detailsActivity.putExtra("desc", des06);
                detailsActivity.putExtra("gif", g06);
                detailsActivity.putExtra("video", "8XToAM3I8YE");
                startActivity(detailsActivity);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent detailsActivity = new Intent(C9ActN2.this, DetailActCls.class);
                detailsActivity.putExtra("titulo", titu07);
                detailsActivity.putExtra("desc", des07);
                detailsActivity.putExtra("gif", g07);
                detailsActivity.putExtra("video", "P4JLDGwpY1w");
                startActivity(detailsActivity);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent detailsActivity = new Intent(C9ActN2.this, DetailActCls.class);
                detailsActivity.putExtra("titulo", titu08);
                detailsActivity.putExtra("desc", des08);
                detailsActivity.putExtra("gif", g08);
                detailsActivity.putExtra("video", "Q2eWSg5oHZw");
                startActivity(detailsActivity);
            }
        });

        // The shared layout provides fifteen exercise rows; this plan uses eight, so rows nine to
        // fifteen are removed from the layout with GONE instead of being left as blank space.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Advertisement
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Ad requests from the device IDs in this list are served test ads by the Mobile Ads SDK.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here, and it changes only the container's visibility;
        // the banner load below is posted in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until
        // this view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees draws the bar flipped, so progress values that fall as the
        // countdown runs empty it from the other side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);
        // The countdown always starts from 10000 ms (ten seconds); the timer text stays unset,
        // with textView2 showing the start label, until the first tick.
        timeRemaining = 10000;

        ttsManager = new TTSManager();
        // Initialised here, before any start or pause listener can queue speech through it.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() only schedules the teardown, so the routine list activity can still be
                // started afterwards; isCanceled makes any running timer stop instead of opening
                // M1 later.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), RutinasSinEquipActivity.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String ShareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, ShareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Constructing DialogMenu builds and shows the dialog, so the reference itself is
                // never used.
                DialogMenu alerta = new DialogMenu(C9ActN2.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Default preferences are a different store from PREF_FILE; they hold the "voz" and "pito"
        // switches, which both count as on when absent.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak = getResources().getString(R.string.sn_pause);
                    // The pause cue is spoken before isPaused is set, and the timer then cancels
                    // itself on its next tick.
                    ttsManager.initQueue(toSpeak);
                }
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }

    /**
     * Resumes or restarts the countdown. Clearing both flags first matters because the new timer's
     * callbacks check them on every tick.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Example: if a pause was taken when the last tick reported 6400, a new timer of 6400 ms
        // is created, so the display continues at 6 instead of restarting at 10. The second
        // argument, 100, matches the division by 100 used for progress.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long l) {
                if (!isPaused && !isCanceled) {
                    // The code treats l as milliseconds left. Example: l = 7350 gives the text "7"
                    // and progress 73; at the initial 10000 the progress is 100.
                    textView.setText(String.valueOf(l / 1000));
                    textView2.setText("");
                    int progress = (int) ((l) / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = l;
                } else {
                    // timeRemaining is not updated on this tick, so it keeps the value from the
                    // last tick that was accepted.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Stops a finish that arrives after a pause or a cancel from speaking cues or
                // leaving the screen.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    // The whistle plays unless "pito" is stored as false.
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak = getResources().getString(R.string.z01);
                    ttsManager.initQueue(toSpeak);
                }

                progressBar.setProgress(0);
                Intent siguiente = new Intent(C9ActN2.this, M1.class);
                startActivity(siguiente);
                // Zero enter and exit animations make the switch to M1 immediate.
                overridePendingTransition(0, 0);
                // finishAffinity() finishes this activity and the ones below it in the task that
                // share its affinity, so M1 becomes the only screen in the stack.
                finishAffinity();
            }
        }.start();

        // The start cue is queued after the timer is already running, and only when "voz" is not
        // stored as false.
        if (sharedPref.getBoolean("voz", true)) {
            String toSpeak = getResources().getString(R.string.start2);
            ttsManager.initQueue(toSpeak);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, which would only finish this screen; it also
        // cancels the countdown and opens the routine list, just like the close button does.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, RutinasSinEquipActivity.class));
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity's own pause, and it is resumed after
        // super.onResume() in the method below.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting this after destroying the ad makes a timer that is still pending cancel on its
        // next tick, instead of starting M1 from a destroyed activity.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Load a banner ad.
     */
    private void loadBanner() {
        // A new AdView is created on every call, and removeAllViews() clears the container first,
        // so it holds only this one banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // The Mobile Ads SDK needs both the ad unit ID and the size to be set before loadAd is
        // called.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Determine the adaptive ad size.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads the container's width in pixels; it is only valid after layout, which is why
        // loadBanner runs from a posted Runnable.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, and the int cast drops the fraction. Example: 1080 px at density
        // 2.75 gives 392.7, which becomes 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Asks the SDK for an anchored adaptive banner size at this width, for the current
        // orientation, which is always portrait here.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner class, so its listeners call the enclosing activity's startActivity and preference
     * methods directly; the context argument is used only to build the Dialog.
     */
    public class DialogMenu {
        DialogMenu(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so the back key dismisses the menu without any button being tapped.
            dialog.setCancelable(true);
            // A transparent window background means only the content drawn by dialog_menu shows,
            // not the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Only a stored monthly flag hides buttonPro; when the biyearly or yearly flag is set
            // instead, the button stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen without closing the dialog, so the menu is
                    // still showing when the user returns.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An ACTION_VIEW intent with a fixed URI, handled by whichever installed app
                    // claims that URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Shown only after every listener is attached, so no button can be tapped while it is
            // still unwired.
            dialog.show();
        }
    }
}
