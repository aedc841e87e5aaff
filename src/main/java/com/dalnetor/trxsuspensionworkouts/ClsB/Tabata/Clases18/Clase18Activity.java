/*
 * Shows a tabata class screen that lists eight exercises, each with a name, an animated GIF and a
 * fixed "20" seconds label, and runs a 10-second countdown before opening the workout screen.
 * onCreate wires all views and listeners. start() builds a timer that checks the shared isPaused
 * and isCanceled flags on every tick, so any listener that sets them stops the countdown at its
 * next tick, and timeRemaining keeps the point to resume from. When the countdown ends it plays a
 * whistle and speech according to stored preferences, then opens MainActivity1 and finishes the
 * activities beneath it. A banner ad is loaded once the layout is done, and its container is
 * hidden when a stored subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.ClaseTabataActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase18Activity extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    /**
     * Default preference store. It holds the "voz" (speech) and "pito" (whistle) switches, both
     * read with a default of true. It is separate from the PREF_FILE store that holds subscription
     * flags.
     */
    private SharedPreferences sharedPref;
    public static final String PREF_FILE = "MyPrfTRX";  // Declarar como constante
    private ProgressBar progressBar;
    /**
     * textView is reassigned several times in onCreate. After onCreate it points at the countdown
     * label, which is the view the timer updates.
     */
    private TextView textView, textView2;
    /**
     * Stays null until onCreate calls init. The timer callbacks and the pause button use it only
     * after onCreate has finished.
     */
    private TTSManager ttsManager = null;

    /**
     * Set by every listener that leaves or interrupts the countdown. The timer's onTick cancels
     * itself when this is true, and onFinish skips the hand-off.
     */
    private boolean isPaused = false;
    /**
     * Works like isPaused during ticks. It is also set when the activity closes or is destroyed,
     * so a timer that is still running can never start MainActivity1 afterwards.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown. It starts at 10000 and is overwritten on each tick, so
     * start() after a pause builds a new timer for only the time that was left.
     */
    private long timeRemaining = 10000;
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // Método para obtener el objeto SharedPreferences
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. The application context is used, so the same file is
        // reached from any activity.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    // Método para obtener el objeto Editor de Preferencias
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // A key that was never stored reads as false, so a user with no saved purchase flag is
        // treated as not subscribed.
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes to disk synchronously on the calling thread and returns whether the
        // write succeeded. That result is dropped here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the ad width and the layout are measured in one
        // orientation only.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_tabata);
        // Each of these locals is assigned exactly once below, which makes it effectively final,
        // so the anonymous click listeners can capture it.
        String titu01, desc01, titu02, desc02, titu03, desc03, titu04, desc04, titu05, desc05, titu06, desc06, titu07, desc07, titu08, desc08;
        String gif01, gif02, gif03, gif04, gif05, gif06, gif07, gif08;

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_11);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.clases_b_18);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_18);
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

        GifImageView gifView01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gifView01);
        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gifView02);
        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gifView03);
        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gifView04);
        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gifView05);
        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gifView06);
        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gifView07);
        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gifView08);

        // All eight exercises show the same 20-second label. The textView field is reused for each
        // one and is reassigned to the countdown label further down.
        textView = findViewById(R.id.secs01);
        textView.setText("20");
        textView = findViewById(R.id.secs02);
        textView.setText("20");
        textView = findViewById(R.id.secs03);
        textView.setText("20");
        textView = findViewById(R.id.secs04);
        textView.setText("20");
        textView = findViewById(R.id.secs05);
        textView.setText("20");
        textView = findViewById(R.id.secs06);
        textView.setText("20");
        textView = findViewById(R.id.secs07);
        textView.setText("20");
        textView = findViewById(R.id.secs08);
        textView.setText("20");

        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);

        // For each exercise the same string resource is used as both the title and the description
        // passed to the detail screen. The GIF reference is the same one loaded into that
        // exercise's row above.
        titu01 = getString(R.string.trx_11);
        desc01 = getString(R.string.trx_11);
        gif01 = Gifs.trx_11;
        titu02 = getString(R.string.trx_15);
        desc02 = getString(R.string.trx_15);
        gif02 = Gifs.trx_15;
        titu03 = getString(R.string.trx_02);
        desc03 = getString(R.string.trx_02);
        gif03 = Gifs.trx_02;
        titu04 = getString(R.string.trx_01);
        desc04 = getString(R.string.trx_01);
        gif04 = Gifs.trx_01;
        titu05 = getString(R.string.trx_03);
        desc05 = getString(R.string.trx_03);
        gif05 = Gifs.trx_03;
        titu06 = getString(R.string.trx_04);
        desc06 = getString(R.string.trx_04);
        gif06 = Gifs.trx_04;
        titu07 = getString(R.string.trx_05);
        desc07 = getString(R.string.trx_05);
        gif07 = Gifs.trx_05;
        titu08 = getString(R.string.trx_06);
        desc08 = getString(R.string.trx_06);
        gif08 = Gifs.trx_06;

        // Each row opens DetailActCls with that exercise's extras and a video id. Before leaving
        // it sets both flags, so a running countdown cancels itself on its next tick and cannot
        // finish into the workout while the detail screen is showing.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase18Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", desc01);
                intent.putExtra("gif", gif01);
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase18Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", desc02);
                intent.putExtra("gif", gif02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase18Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", desc03);
                intent.putExtra("gif", gif03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase18Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", desc04);
                intent.putExtra("gif", gif04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase18Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", desc05);
                intent.putExtra("gif", gif05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase18Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", desc06);
                intent.putExtra("gif", gif06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase18Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", desc07);
                intent.putExtra("gif", gif07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase18Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", desc08);
                intent.putExtra("gif", gif08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The request configuration is set here, during onCreate. loadBanner runs later from a
        // posted Runnable, so its ad request is built after this configuration is in place.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly subscription flag is checked here. If it is set the container is
        // hidden, but the banner below is still posted and loaded into it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        // Rotated 180 degrees, so the bar is drawn mirrored, and it shrinks from the opposite side
        // as the progress value falls during the countdown.
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180.0f);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView btnCerrar = findViewById(R.id.buttonClose);
        btnCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The flag is set before finishing, so a timer still counting finds it on its next
                // tick and stops, and its onFinish does nothing.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), ClaseTabataActivity.class));
            }
        });
        ImageView btnShare = findViewById(R.id.buttonShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only pauses; it does not cancel. The countdown stops at its next tick and can be
                // resumed from timeRemaining with the start button.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });
        ImageView btnMenu = findViewById(R.id.buttonMenu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog by itself, so the
                // returned object does not need to be kept.
                DialogMenu alert = new DialogMenu(Clase18Activity.this);
            }
        });
        ImageView btnEdit = findViewById(R.id.buttonEditar);
        btnEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Assigned before any click can call start(), so the timer callbacks can read it safely.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonStart = findViewById(R.id.continuar);
        buttonStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                start();
            }
        });

        ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The spoken pause message is queued before the flag is set. The timer itself
                // stops on its next tick, up to 100 ms later.
                if (sharedPref.getBoolean("voz",true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });
        onNewIntent(getIntent());

    }//onCreate

    /**
     * Starts the countdown, or resumes it from timeRemaining after a pause. The flags are cleared
     * first, because a tick that still saw them set would cancel the new timer at once.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Cancels any earlier timer, so pressing start twice does not leave two timers updating
        // the same views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms. For example, after a pause at 6400 ms the new timer counts down from
        // 6400.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates the seconds, so 9999 ms shows "9", and the label
                    // reads "0" during the last second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // One progress unit per 100 ms, so a fresh countdown starts at 100 and a
                    // resumed one at 6400 ms starts at 64.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // The flags are checked again here, because the timer may reach its end without a
                // tick having seen a pause or cancel set in the meantime.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)) {
                    // Announces the first exercise of the class, which is the same string shown in
                    // the first row.
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase18Activity.this, MainActivity1.class);
                startActivity(intent);
                // Turns off the transition animation, so the switch to the workout screen is
                // immediate.
                overridePendingTransition(0, 0);
                // Finishes this activity and the ones below it in the task, so pressing back in
                // MainActivity1 does not return to this countdown.
                finishAffinity();

            }
        }.start();

        // The start announcement is queued after the timer has been created, on every start,
        // including a resume after a pause.
        if (sharedPref.getBoolean("voz",true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }

    }

    @Override
    public void onBackPressed() {
        // Same exit path as the close button: cancel any countdown, then open ClaseTabataActivity
        // in place of the default back behaviour.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, ClaseTabataActivity.class));
    }

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, so each lifecycle method checks it
        // before forwarding the call.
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
        // Set here so a timer that is still counting stops at its next tick instead of opening
        // MainActivity1 after this activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /** Called to load the banner ad and attach to adContainer. */
    private void loadBanner() {
        // Builds a new AdView on each call. removeAllViews makes sure the container ends up
        // holding only this one.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is read here because this method runs from the posted Runnable, after layout,
        // when the container has a real width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units, then asks the ads SDK
     * for an anchored adaptive banner of that width in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // A width of 0 means the container has not been measured yet, so the screen width is used
        // instead.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The cast truncates the result. For example, 1080 px at a density of 2.75 gives 392.7,
        // which becomes 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public class DialogMenu {
        DialogMenu(Context context){
            // The dialog has no title and a transparent window background, so only the dialog_menu
            // layout is visible. Being cancelable lets back or an outside tap dismiss it.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);


            ImageView btnCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonGet = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApp = dialog.findViewById(R.id.buttonOtherApps);

            btnCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // With the monthly subscription flag set, the subscribe button is hidden.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonGet.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            buttonGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens SubsActivity from the application context. The dialog stays open
                    // behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store's developer page in whichever app handles ACTION_VIEW for
                    // this URL.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });

            dialog.show();
        }
    }

}
