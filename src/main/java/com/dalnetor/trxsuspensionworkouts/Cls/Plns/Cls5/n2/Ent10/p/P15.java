/*
 * Runs one step of a guided workout: it shows the current exercise with its animation, then counts
 * down ten seconds before it moves on to activity M15. Pause, continue, previous and next, info,
 * share and close all act on the same shared fields, isPaused, isCanceled and timeRemaining, which
 * every countdown callback checks before it does anything. Pause stops the running timer at its
 * next tick, and continue starts a fresh timer from the time left over. Finishing or skipping can
 * sound a whistle and speak a name through TTSManager, as the preferences allow. A banner ad is
 * sized to its container once layout is done, and it is hidden when the monthly subscription flag
 * is set.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent10.p;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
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
import androidx.core.content.ContextCompat;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent10.Clase5Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent10.DialogInfoClases5Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent10.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent10.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * The countdown timer, the animation and the ad view all live only as long as this activity, so
 * every path that leaves it first sets isCanceled or isPaused.
 */
public class P15 extends AppCompatActivity {

    /**
     * Name of the exercise before this one, spoken when the user steps back to M7.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Created in onCreate and reused by every listener that speaks; it stays null before that.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by every action that interrupts the step; onTick cancels the timer when it sees it, and
     * onStart then skips restarting the animation.
     */
    private boolean isPaused = false;
    /**
     * Set once the activity is leaving through previous, next, close-confirm or destroy, so any
     * timer callback still pending does nothing.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by onTick, which continue uses as the length of its new timer;
     * it stays 0 until the first tick records it.
     */
    private long timeRemaining = 0;
    private int duration;
    private SharedPreferences sharedPref;

    /**
     * Preference file for the subscription flag only; the whistle and voice switches come from the
     * default shared preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is private mode, so only this app can read the file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously before it returns, and its success result is ignored.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    //ADMOB
    // Log Cat tag
    private static final String TAG = "MyActivity";
    // Banner ad unit id
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    // The ad view
    private AdView adView;
    // The ad container view
    private FrameLayout adContainerView;
    //FIN ADMOB

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is fixed before the layout is set, so the layout is never built for landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView bt = (ImageView) findViewById(R.id.buttonInfoClases);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info dialog only sets isPaused; the timer stops at its next tick, and the
                // user must press continue to resume.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno10(P15.this);
            }
        });

        // The z102 and z37 names match the seventh and eighth rows of the info dialog, which makes
        // this the eighth exercise in that list.
        ejercicio0Name = getResources().getString(R.string.z102);
        ejercicioName = getResources().getString(R.string.z37);
        ejercicioDesc = getResources().getString(R.string.Desc_z37);
        ejercicioGif = Gifs.z37;
        ejercicioVideo = "rOmAC7jScvU";

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer8 = (ImageView) findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView entrenoIMG = (ImageView) findViewById(R.id.image);
        entrenoIMG.setImageResource(R.drawable.clases_05);

        // Final local copies are captured by the listener below, so the detail screen gets the
        // values as set at this point.
        final String titulo$ = ejercicioName;
        final String desc$ = ejercicioDesc;
        final String gif$ = ejercicioGif;
        final String video$ = ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // DetailActCls reads the four extras under the keys titulo, desc, gif and video,
                // so these key strings must match there.
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo$);
                intent.putExtra("desc", desc$);
                intent.putExtra("gif", gif$);
                intent.putExtra("video", video$);
                startActivity(intent);
            }
        });

        //ADMOB
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so the banner request below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // A missing key reads as false, so users with no stored subscription see the ad container.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        //FIN ADMOB

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        this.sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Gives duration = 10 seconds, which all the timing below is based on.
        duration = Integer.parseInt("10");

        progressBar = findViewById(R.id.progressBar);
        // Turning the bar by 180 degrees makes it shrink from the opposite side as progress falls
        // toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);
        // 10 × 1000 is computed as an int and widened, giving a 10000 ms countdown with a tick
        // every 100 ms.
        long millisInFuture = duration * 1000;
        long countDownInterval = 100;
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Whole seconds are shown by integer division, so 9950 ms displays as 9.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is duration × 10 = 100, so progress runs from 100 at 10000 ms
                    // down to 0; for example, 4300 ms gives 43.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // The pause and the cancel flags are checked on each tick, so the timer stops
                    // within about 100 ms of being set, and timeRemaining keeps the last live
                    // value.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A timer that ran out after a pause or skip must not also advance, or M15 would
                // be opened twice.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both switches default to true, so a missing setting means the whistle plays and
                // the name is spoken.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String name$ = ejercicioName;
                    ttsManager.initQueue(name$);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it with the same
                // affinity, so back from M15 does not return to earlier steps.
                finishAffinity();
            }
        }.start();

        // BOTONES
        ImageView exit = (ImageView) findViewById(R.id.buttonClose);
        exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The close icon pauses like the back key does; the dialog decides whether to
                // leave or stay.
                new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView intentarCompartir = (ImageView) findViewById(R.id.buttonShare);
        intentarCompartir.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sharing pauses first, because the chooser covers this screen while the countdown
                // keeps ticking.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared message is plain text sent through the system chooser, titled "Share
                // with".
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Continue speaks a resume word, then restarts the animation and clears both flags
                // before the new timer is built, so its first tick is not cancelled.
                if (sharedPref.getBoolean("voz", true)) {
                    String siga = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(siga);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The new timer runs only for the saved remainder; for example, a pause at 6300 ms
                // leaves 6300 ms to count.
                long millisInFuture = timeRemaining;
                long countDownInterval = 100;
                // The previous timer is cancelled explicitly, so two timers never update the same
                // views and both reach onFinish.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // duration is still 10, so progress stays on the same 0 to 100 scale
                            // as in the first run, even though this timer is shorter.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // This callback matches the first timer's own, so a resumed step ends the
                        // same way: whistle, voice, then M15.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String name$ = ejercicioName;
                            ttsManager.initQueue(name$);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P15.this, M15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pause only sets the flag; the running timer cancels itself at its next tick.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }
            }
        });

        ImageView ejercicioAnterior = (ImageView) findViewById(R.id.left);
        ejercicioAnterior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before leaving, so the old timer neither updates views nor
                // opens M15 after this activity has gone.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    // Going back announces the previous exercise's name and opens M7; unlike the
                    // timer path it calls finish, not finishAffinity.
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P15.this, M7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView siguienteEjercicio = (ImageView) findViewById(R.id.right);
        siguienteEjercicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    // Skipping ahead announces the current exercise and opens M15 at once, without
                    // waiting for the countdown to finish.
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Coming back from a screen that paused the step leaves the animation stopped until
        // continue is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never leaves directly; it pauses and asks through the
        // dialog instead.
        new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * An inner class, so its buttons can set isCanceled and call finish on this activity.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context c) {

            final Dialog dialog = new Dialog(c);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            // The close icon and the continue button only dismiss, which leaves the step paused
            // until the continue control is pressed.
            ImageView bt2 = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button yes = dialog.findViewById(R.id.buttonSalir);
            Button no = dialog.findViewById(R.id.buttonContinuar);
            bt2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            yes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Setting isCanceled before finishing keeps the paused timer from firing
                    // onFinish, and the user is then sent to Clase5Nivel2Entreno10.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno10.class));
                }
            });
            no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    //ADMOB
    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // The ad is paused before super.onPause, and the check covers the time before loadBanner
        // has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the step as cancelled on teardown, so a timer callback still pending cannot open
        // M15.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Loads the banner ad.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Any earlier ad view is removed first, so the container holds only one banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is taken from the laid-out container, which is why this runs through post
        // rather than straight from onCreate.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Get an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Determine the size to make the banner ad.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // Falls back to the full screen width when the container has not been measured yet.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size; for example, 1080 px at density 2.625 gives
        // 411 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    // FIN ADMOB
}
