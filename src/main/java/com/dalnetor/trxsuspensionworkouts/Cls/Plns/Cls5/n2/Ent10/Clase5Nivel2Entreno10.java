/*
 * Runs one workout-day screen of eight suspension exercises, each shown with a title, an animated
 * image and a fixed 20-second label, plus a 10-second get-ready countdown that opens M1 when it
 * ends. Tapping an exercise, pausing, sharing, opening the menu or editing settings sets the
 * shared isPaused/isCanceled flags, and the running timer checks those flags on every tick and
 * cancels itself. Because timeRemaining keeps the last ticked value, start() resumes from where
 * the countdown stopped. Voice prompts and the whistle depend on the "voz" and "pito" flags in
 * default preferences, and a banner ad is shown or hidden from a subscription flag kept in a
 * separate preference file.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent10;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.C5ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent10.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel2Entreno10 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    /**
     * Both flags stop the countdown the same way in onTick and onFinish, and start() clears both,
     * so either one set to true halts the timer within one tick.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Holds the current timer so start() can cancel it before making a new one; this keeps two
     * timers from ticking at once when "continue" is tapped twice.
     */
    private CountDownTimer countDownTimer;
    private TTSManager ttsManager = null;
    private TextView textView;
    private TextView textView2;
    private ProgressBar progressBar;
    /**
     * Milliseconds left in the get-ready countdown. It starts at 10 s and is overwritten on each
     * unpaused tick, so it also serves as the resume point after a pause.
     */
    private long timeRemaining = 10000;

    // Google AdMob
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;

    // Shared preferences
    private SharedPreferences sharedPref;

    /**
     * Name of the private preference file that holds the subscription flags, kept apart from the
     * default preferences that hold the voice and whistle settings.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE, and the application context is used so the preference object
     * does not depend on this activity's lifetime.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A product id never saved reads as false, so a missing subscription entry counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        return getPreferenceObject().getBoolean(productId, false);
    }
    /**
     * commit() writes synchronously and returns a success flag, which is ignored here.
     */
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced, so the layout and the banner width computed in getAdSize only have
        // to handle one orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia13);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_19);

        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z01);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z73);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z37);

        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gif08);

        // Each exercise is labelled with the same 20-second duration, independent of the 10-second
        // countdown run by this screen.
        TextView secs01 = findViewById(R.id.secs01);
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

        final LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);

        // Titles, descriptions and image keys are read once into effectively final locals so the
        // click listeners below can capture them.
        String titu01 = getString(R.string.z11);
        String des01 = getString(R.string.Desc_z11);
        String g01 = Gifs.z11;
        String titu02 = getString(R.string.z15);
        String des02 = getString(R.string.Desc_z15);
        String g02 = Gifs.z15;
        String titu03 = getString(R.string.z78);
        String des03 = getString(R.string.Desc_z78);
        String g03 = Gifs.z78;
        String titu04 = getString(R.string.z01);
        String des04 = getString(R.string.Desc_z01);
        String g04 = Gifs.z01;
        String titu05 = getString(R.string.z38);
        String des05 = getString(R.string.Desc_z38);
        String g05 = Gifs.z38;
        String titu06 = getString(R.string.z73);
        String des06 = getString(R.string.Desc_z73);
        String g06 = Gifs.z73;
        String titu07 = getString(R.string.z102);
        String des07 = getString(R.string.Desc_z102);
        String g07 = Gifs.z102;
        String titu08 = getString(R.string.z37);
        String des08 = getString(R.string.Desc_z37);
        String g08 = Gifs.z37;

        // Each exercise row sets both flags before opening the detail screen, so a running
        // countdown cancels on its next tick and cannot jump to M1 while the details are open;
        // timeRemaining is kept for a later resume.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno10.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                // The video extra is an opaque identifier string passed through to DetailActCls
                // along with the title, description and image key.
                i.putExtra("video", "FgA3zq0ygXE");
                startActivity(i);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno10.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "SzlE8B9SV6U");
                startActivity(i);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno10.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "P4JLDGwpY1w");
                startActivity(i);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno10.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "qcRAk5ydfu0");
                startActivity(i);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno10.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "8XToAM3I8YE");
                startActivity(i);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno10.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "CfPpScpPQVc");
                startActivity(i);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno10.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "qWGC6RQJqGk");
                startActivity(i);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno10.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "rOmAC7jScvU");
                startActivity(i);
            }
        });

        // Initialize AdMob
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the ads SDK with an empty completion callback, so nothing here waits on
        // initialization before the banner request.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers one device id for test ads and applies it globally before any ad request is
        // built.
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();

        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        this.adContainerView = findViewById(R.id.ad_view_container);

        // The container is hidden only when the monthly subscription flag is stored as true;
        // otherwise it is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting to the container defers loadBanner until after layout, so getAdSize can usually
        // read a real container width instead of 0.
        this.adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        // Countdown and TTS
        this.progressBar = findViewById(R.id.progressBar);
        // The progress bar is drawn rotated half a turn, so it fills from the opposite end to the
        // default.
        progressBar.setRotation(180);
        this.textView = findViewById(R.id.timer);
        this.textView2 = findViewById(R.id.timer2);
        // Before the first tick the secondary label shows the start prompt; onTick clears it once
        // counting begins.
        textView2.setText(R.string.start);
        // The text-to-speech helper is created once per activity and reused for the start, pause
        // and exercise-name prompts.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView btnClose = findViewById(R.id.buttonClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like onBackPressed, this cancels the countdown, ends this screen and explicitly
                // reopens the level's plan list.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C5ActN2.class));
            }
        });
        ImageView btnShare = findViewById(R.id.buttonShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing only pauses and does not cancel, so "continue" resumes from
                // timeRemaining after returning.
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });
        ImageView btnMenu = findViewById(R.id.buttonMenu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so creating the
                // object is all that is needed.
                new DialogMenu(Clase5Nivel2Entreno10.this);
            }
        });
        ImageView btnEdit = findViewById(R.id.buttonEditar);
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Settings may change the "voz" and "pito" flags. These are read again from
                // sharedPref at each use, so changes apply to the next prompt without a restart.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });
        // Default preferences are separate from PREF_FILE and must be assigned before any timer
        // callback or the pause button reads them.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView btnContinuar = findViewById(R.id.continuar);
        btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });
        ImageView btnPause = findViewById(R.id.pausa);
        btnPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Voice is on unless the "voz" preference is explicitly stored as false; the
                // spoken prompt is queued before the flag stops the timer on its next tick.
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pausa);
                }
                isPaused = true;
            }
        });
        // This class does not override onNewIntent, so passing the launching intent only reaches
        // the superclass handler.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags first, because a timer created while either flag is set would cancel
     * itself on its first tick.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Built from the remaining time with a 100 ms tick interval. A first run counts the full
        // 10000 ms, and a resumed run counts whatever the last unpaused tick stored.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing is cooperative: the timer only notices the flags here, so it stops
                // within one interval of a pause or cancel.
                if(isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division floors the seconds. For example, 9950 ms shows "9" and
                    // progress 99, while 950 ms shows "0" and progress 9.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // Saved only on unpaused ticks, so after a pause start() restarts from the
                    // last displayed value rather than the full 10 s.
                    timeRemaining = millisUntilFinished;
                }
            }
            @Override
            public void onFinish() {
                // Prevents the whistle, voice prompt and screen change if the user paused or left
                // just before the countdown ran out.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the name of the first exercise in this list, matching the title
                    // set on text01.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);

                // Opens M1 with no transition animation, then finishAffinity closes this activity
                // and the ones below it in the task, so back from M1 cannot return to this
                // countdown.
                Intent i = new Intent(Clase5Nivel2Entreno10.this, M1.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        // Queued right after the timer starts; it runs on every start, including resumes, whenever
        // voice is enabled.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Setting the cancel flag before finishing stops the running timer on its next tick, so it
        // cannot launch M1 after the user has gone back to the plan list.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C5ActN2.class));
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, hence the null checks in each
        // lifecycle method.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the countdown canceled so a timer still queued after destruction neither updates
        // views nor starts M1.
        isCanceled = true;
        super.onDestroy();
    }

    /** Creates the banner view and loads an ad into the container. */
    private void loadBanner() {
        // A new AdView is created on each call, and removeAllViews keeps the container holding
        // exactly one banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size has to be set before loadAd, because the request is sized from it.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the anchored adaptive banner ad size. */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // Screen metrics supply the pixel density and the fallback width used when the container
        // has not been measured yet.
        display.getMetrics(metrics);

        float density = metrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = metrics.widthPixels;
        }
        // Converts pixels to density-independent pixels. For example, a 1080-pixel width at
        // density 2.75 gives 392 dp, truncated toward zero.
        int adWidth = (int) (adWidthPixels / density);

        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // Menu
    public class DialogMenu {

        /**
         * An inner, non-static class, so it can use the outer activity's preference helpers and
         * startActivity directly.
         */
        DialogMenu(Context context) {
            // Custom Dialog
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // The transparent window background lets the dialog_menu layout supply its own shape
            // and colour instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // ITEMS ADQUIRIDOS
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                // The upgrade button disappears only when the monthly subscription flag is stored
                // as true.
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The upgrade button opens the subscription screen; the dialog stays open
                    // underneath.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the developer's store listing with a generic view intent, leaving it
                    // to the system to choose which app handles it.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });

            // Shown last, once every listener is attached; with setCancelable(true), back or an
            // outside tap also dismisses it.
            dialog.show();
        }
    }
}
