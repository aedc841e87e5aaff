/*
 * Builds one workout-day screen: a header image, a title and description, and eight exercise rows,
 * each with a name, an animated GIF and a fixed "20" label, where tapping a row opens a detail
 * screen for that exercise. A 10-second countdown starts from the continue button and updates the
 * seconds text and a progress bar every 100 ms; when it runs out it plays a whistle and speech as
 * the preferences allow, then opens the workout screen. The flags isPaused and isCanceled are
 * shared state: almost every button and lifecycle callback sets one of them, and the timer reads
 * them on each tick to stop itself. timeRemaining keeps the last tick's value, so pressing
 * continue again resumes from there. A banner ad loads after layout, and its container is hidden
 * when the monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_3;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Clase6ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_3.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

//*******************************************************************************
public class Clase6Nivel2Entreno3 extends AppCompatActivity {
    /**
     * Log tag used only for the ads SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;
    private ProgressBar progressBar;
    private TextView textView, textView2;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu, edit and exercise-row handlers, and cleared only by start();
     * the running timer checks it on every tick and cancels itself when it is true.
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, onDestroy and the exercise rows; it has the same effect on the timer as
     * isPaused, and onFinish also returns early while it is true.
     */
    private boolean isCanceled = false;
    /**
     * Holds the single active countdown; start() cancels any previous instance before it replaces
     * it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, starting at 10000 (10 s); each tick overwrites it, so a
     * paused run resumes from the last tick value instead of from 10 s.
     */
    private long timeRemaining = 10000;
    /**
     * Name of the private preferences file that holds the subscription flags; the speech and
     * whistle switches live separately in the default shared preferences.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Ad unit passed to each new AdView in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    //***************************************************************************************
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE; the application context is used, so the file is not tied
        // to this activity instance.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        // Opens the same private file as getPreferenceObject and returns a fresh editor on each
        // call.
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // Returns false when the key has never been saved, so an unknown subscription counts as
        // not subscribed.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes to storage on the calling thread before it returns, unlike apply().
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    //***************************************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Shared layout; every view id looked up below must exist in it.
        setContentView(R.layout.activity_clase_tabata);

        //****************************************************************************************
        ImageView img = findViewById(R.id.image);
        img.setImageResource(R.drawable.clases_b_06);

        //****************************************************************************************
        TextView titulo = findViewById(R.id.titulo);
        // The title and description for this day come from fixed string resources.
        titulo.setText(R.string.dia5);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_18);
        // Row n uses the same exercise resource for its name here, for its GIF below and for the
        // detail extras further down, so all three lists must keep the same order.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.trx_11);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_06);

        GifImageView gif01 = findViewById(R.id.gif01);
        // Glide ties each GIF load to this activity's lifecycle, so the loads stop when the
        // activity is destroyed.
        Glide.with(this).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gif08);

        //****************************************************************************************
        TextView secs01 = findViewById(R.id.secs01);
        // Each label is display text only; the countdown below always starts from timeRemaining,
        // not from these values.
        secs01.setText("20");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("20");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("20");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("20");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("20");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("20");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("20");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("20");

        //****************************************************************************************
        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);

        // Kept final so the anonymous click listeners below can capture them; title and
        // description read the same string resource.
        final String titu01 = this.getString(R.string.trx_11);
        final String des01 = this.getString(R.string.trx_11);
        final String g01 = Gifs.trx_11;
        final String titu02 = this.getString(R.string.trx_15);
        final String des02 = this.getString(R.string.trx_15);
        final String g02 = Gifs.trx_15;
        final String titu03 = this.getString(R.string.trx_02);
        final String des03 = this.getString(R.string.trx_02);
        final String g03 = Gifs.trx_02;
        final String titu04 = this.getString(R.string.trx_01);
        final String des04 = this.getString(R.string.trx_01);
        final String g04 = Gifs.trx_01;
        final String titu05 = this.getString(R.string.trx_03);
        final String des05 = this.getString(R.string.trx_03);
        final String g05 = Gifs.trx_03;
        final String titu06 = this.getString(R.string.trx_04);
        final String des06 = this.getString(R.string.trx_04);
        final String g06 = Gifs.trx_04;
        final String titu07 = this.getString(R.string.trx_05);
        final String des07 = this.getString(R.string.trx_05);
        final String g07 = Gifs.trx_05;
        final String titu08 = this.getString(R.string.trx_06);
        final String des08 = this.getString(R.string.trx_06);
        final String g08 = Gifs.trx_06;

        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting both flags before leaving makes a running countdown cancel itself on its
                // next tick instead of finishing in the background and opening the next screen.
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno3.this, DetailActCls.class);
                // The extra keys are the names the detail screen has to look up; each row passes a
                // fixed video identifier as-is.
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });
        // Rows 2 to 8 repeat the row 1 handler and differ only in the captured title, description,
        // GIF and video identifier.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });

        //***************************************************************************************
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback is empty, so the banner load below does not wait for
            // initialization to finish.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The SDK treats requests from the listed device IDs as test requests.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here, and it affects visibility only: the banner load
        // posted below runs whether or not the container is hidden.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need
        // to wait until this view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // This runs after the container has been laid out, so getAdSize can read a
                        // real width; if the width is still 0, it falls back to the screen width.
                        loadBanner();
                    }
                });

        //****************************************************************************************
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes the filled part draw from the opposite end as the
        // progress value drops.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // timer2 shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start);

        //****************************************************************************************
        ttsManager = new TTSManager();
        // Initialized here before anything can queue speech; the pause handler and both speech
        // points in start() use this instance.
        ttsManager.init(this);

        //****************************************************************************************
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the run as cancelled so the timer stops, then closes this screen and opens
                // the level-2 list in its place.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_2.class));
            }
        });

        //****************************************************************************************
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing first stops the countdown while the chooser is open; the shared text is
                // a store link built from the package name.
                isPaused = true;
                final String appName = "com.dalnetor.trxsuspensionworkouts";
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=" + appName;
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        //****************************************************************************************
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog, so nothing else is done
                // with the returned object.
                Clase6Nivel2Entreno3.DialogMenu dialogMenu = new Clase6Nivel2Entreno3.DialogMenu(Clase6Nivel2Entreno3.this);
            }
        });

        //****************************************************************************************
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown is paused before the settings screen opens, and it resumes only if
                // continue is pressed again.
                isPaused = true;

                Intent intent = new Intent(Clase6Nivel2Entreno3.this.getApplication(),
                        UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        //****************************************************************************************
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        final ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // start() either begins the countdown or resumes it from timeRemaining.
                start();
            }
        });
        //****************************************************************************************
        final ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause announcement is spoken only when voice is enabled, but the pause flag
                // is set in either case.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // The timer notices this flag within one 100 ms tick and cancels itself;
                // timeRemaining keeps the value from the last tick before the pause.
                isPaused = true;
            }
        });
        //****************************************************************************************
        onNewIntent(getIntent());
    }

    //***************************************************************************************
    private void start() {
        // Both flags must be cleared before the new timer starts, or its first tick would cancel
        // it at once.
        isPaused = false;
        isCanceled = false;

        // Cancelling first stops two timers from ticking together and both writing timeRemaining
        // and the views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Counts down from the saved value at 100 ms steps; for example, after a pause at 6400 ms
        // the new timer runs 6400 ms, not 10000.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    // Cancelling from inside the tick stops this timer; timeRemaining is not
                    // updated on that tick, so it keeps the previous tick's value.
                    cancel();
                } else {
                    // Integer division truncates the seconds: 6400 ms shows "6", and any value
                    // under 1000 ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // The progress value is the time left in tenths of a second, for example 6400
                    // ms gives 64 and the full 10000 ms gives 100.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // This guard stops a finish callback that arrives after a pause or cancel from
                // playing sounds or leaving the screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless the "pito" preference is off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                // Speech is queued only when the "voz" preference is on.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }
                int progress = 0;
                // Resets the bar to empty, because the last tick leaves it at a small non-zero
                // value.
                progressBar.setProgress(progress);

                // Opens the workout screen with no transition animation; finishAffinity() then
                // finishes this activity and the activities below it in the task that share its
                // affinity.
                Intent intent = new Intent(Clase6Nivel2Entreno3.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        //****************************************************************************************
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    //***************************************************************************************
    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: it cancels the countdown, closes this screen and
        // opens the level-2 list.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_2.class));
    }

    //***************************************************************************************
    // pause(), resume() and destroy() are forwarded to the banner.
    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The banner is paused before the superclass call; adView stays null until the posted
        // loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        // The banner is resumed after the superclass call, the reverse of the order in onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroys the banner, then sets isCanceled so that any timer callback still pending on
        // the main thread takes its cancel or early-return path.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    //***************************************************************************************
    private void loadBanner() {
        // A new AdView is created on each call, and removeAllViews() clears any earlier content of
        // the container before it is added.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The ad size must be set before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    //***************************************************************************************
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // The container width is in pixels and is 0 if layout has not happened yet, which triggers
        // the fallback to the screen width.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp for the adaptive size, for example 1080 px at density 2.75 gives
        // 392 dp (392.7 truncated by the int cast).
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //***************************************************************************************
    public class DialogMenu{
        DialogMenu(Context context){
            final Dialog dialog = new Dialog(context);
            // requestWindowFeature must be called before setContentView; back or an outside tap
            // can dismiss the dialog, and the transparent background lets the layout's own shape
            // show.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            // These ids are looked up in the dialog's layout, not in the activity's.
            ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses the dialog; the countdown stays paused.
                    dialog.dismiss();
                }
            });

            // Only the monthly flag changes anything: the Pro button is hidden then, while the
            // biyearly and yearly checks leave it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            }
            else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            }
            else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen over this activity and leaves the dialog open.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW with an https URI lets the system pick a browser or store app to
                    // show the developer page.
                    Intent browseIntent = new Intent(Intent.ACTION_VIEW);
                    browseIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browseIntent);
                }
            });
            // The dialog is shown only after all of its listeners and visibility settings are in
            // place.
            dialog.show();
        }
    }
}
