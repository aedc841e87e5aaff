/*
 * Runs the ten-second get-ready countdown before one exercise of a timed routine. It shows the
 * exercise title and GIF and counts down with a progress bar; when the countdown ends it whistles,
 * speaks the exercise name and opens M15. Pause, continue, info, share, close and back all work
 * through the shared isPaused and isCanceled flags, which the running CountDownTimer checks on
 * each tick. Continuing builds a new timer from timeRemaining, and the left and right buttons jump
 * straight to M7 or M15. A banner ad loads into a container that is hidden when a subscription
 * flag in a private preference file is set.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent3.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent3.C4N2E3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent3.DialogInfoClases4Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent3.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent3.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {

    /**
     * Shared by every handler: pausing stops its animation and continuing restarts it.
     */
    private GifImageView gifImageView;

    /**
     * Default app preferences, read for the "pito" whistle and "voz" voice switches, both of which
     * default to true.
     */
    private SharedPreferences sharedPref;
    private static final String TAG = "MyActivity";
    /**
     * Name of the separate preference file that holds subscription flags; it is distinct from the
     * default preferences in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicio0Name;

    /**
     * Countdown length in seconds; onTick also uses it as the base for scaling the progress value.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;

    String ejercicioVideo;

    /*****************
     * MANEJO VOZ
     *****************/
    private TTSManager ttsManager = null;

    /*****************
     * PAUSA CRONO
     *****************/
    private boolean isPaused = false;
    /**
     * Set when the screen is being left (arrows, exit dialog, destroy). It is checked together
     * with isPaused, so a timer still ticking after navigation neither updates views nor runs
     * onFinish. Only continuar clears it.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds left at the last tick that ran unpaused; continuar builds its new timer from
     * this value.
     */
    private long timeRemaining = 0l;
    /**
     * Replaced on each resume. The old instance is cancelled first, so only one timer drives the
     * views.
     */
    private CountDownTimer countDownTimer;

    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /*****************
     * ROTACION OFF
     *****************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Set to portrait always
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        // Opening the info dialog only sets isPaused. The countdown cancels itself at its next
        // tick and stays stopped until continuar is pressed.
        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases4Nivel2Entreno3 cde = new DialogInfoClases4Nivel2Entreno3(P15.this);
            }
        });

        // ejercicio0Name is spoken when stepping back to M7. ejercicioName is spoken when moving
        // on to M15 or when the countdown ends.
        ejercicio0Name = getResources().getString(R.string.z102);
        ejercicioName = getResources().getString(R.string.z37);
        ejercicioDesc = getResources().getString(R.string.Desc_z37);
        ejercicioGif = Gifs.z37;
        ejercicioVideo = "rOmAC7jScvU";

        TextView textTitulo = findViewById(R.id.titulo);
        textTitulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer8 = findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_04);
        // Final copies are needed because the anonymous click listener below captures them.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        /*****************
         * ANUNCIOS
         *****************/
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so banner loading does not wait for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        RequestConfiguration conf = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(conf);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // Subscribers only get a hidden container; loadBanner is still posted for them below.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
            adContainerView.setVisibility(View.GONE);
        else adContainerView.setVisibility(View.VISIBLE);

        // post defers loadBanner until after layout, so getAdSize can read the container's real
        // width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //Cronometro
        String durationStr = "10";
        // duration is 10, so the first timer runs for 10000 ms and ticks every 100 ms.
        duration = Integer.parseInt(durationStr);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar drains in the reverse direction as progress falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        //Voz
        ttsManager = new TTSManager();
        // ttsManager must be initialised here, before any initQueue call from the handlers or from
        // onFinish.
        ttsManager.init(this);

        countDownTimer = new CountDownTimer(duration * 1000, 100) {

            public void onTick(long millisUntilFinished) {
                // A paused or cancelled timer cancels itself on its next tick instead of updating
                // the views, which leaves timeRemaining at the last running value.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates: 9999 ms shows 9, so the label reads 0 during the
                    // final second.
                    textView.setText("" + millisUntilFinished / 1000);
                    // Progress is milliseconds divided by duration*10. With duration 10, 10000 ms
                    // gives 100 and 4500 ms gives 45, so the bar runs from 100 down to 0 for any
                    // duration.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else cancel();
            }

            public void onFinish() {
                // Keeps a timer that finishes after a pause or after navigation from whistling and
                // opening M15 anyway.
                if (isPaused || isCanceled)
                    return;
                if (sharedPref.getBoolean("pito", true))
                    SoundPool.playWhistle(getApplicationContext());
                if (sharedPref.getBoolean("voz", true)) {
                    String pleaseSpeak = ejercicioName;
                    ttsManager.initQueue(pleaseSpeak);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the same task, so back
                // from M15 does not return here. The arrow buttons use finish instead.
                finishAffinity();
            }
        };
        countDownTimer.start();

        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creating the dialog shows it, and setting isPaused stops the countdown at its
                // next tick. The dialog's continue button only dismisses it, so continuar must
                // still be pressed to resume.
                DialogCerrarRutina cde = new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sharing pauses the same way the info button does, and the countdown stays paused
                // after returning from the chooser.
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String pleaseSpeak = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(pleaseSpeak);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Cancelling the old timer before replacing it means only one timer writes to the
                // views.
                if (countDownTimer != null) countDownTimer.cancel();
                // Resume the countdown from the remaining time
                countDownTimer = new CountDownTimer(timeRemaining, 100) {

                    // Mirrors the first timer's callbacks, so any change to tick or finish
                    // behaviour must be made in both places.
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText("" + millisUntilFinished / 1000);
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else cancel();
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled)
                            return;
                        if (sharedPref.getBoolean("pito", true))
                            SoundPool.playWhistle(getApplicationContext());
                        if (sharedPref.getBoolean("voz", true)) {
                            String pleaseSpeak = ejercicioName;
                            ttsManager.initQueue(pleaseSpeak);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P15.this, M15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pausing does not cancel the timer directly; the next tick sees isPaused and
                // cancels it.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pleaseSpeak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pleaseSpeak);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are set before navigating, so the running timer stops on its next
                // tick and skips onFinish.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pleaseSpeak = ejercicio0Name;
                    ttsManager.initQueue(pleaseSpeak);
                }
                Intent intent = new Intent(P15.this, M7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish, unlike finishAffinity, closes only this screen.
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same shutdown as the left button, but it moves forward to M15 without the
                // whistle.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pleaseSpeak = ejercicioName;
                    ttsManager.initQueue(pleaseSpeak);
                }
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    //--------------- onStart --------------
    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the animation on every return to the foreground, unless isPaused is set.
        // The countdown itself stays paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }

    //--------------- onStop --------------
    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF while the screen is hidden; onStart restarts it unless the screen is
        // paused.
        gifImageView.stopAnimation();
    }

    //--------------------------
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // A missing key reads as false, so with no stored flag the user counts as not subscribed
        // and the banner shows.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously and blocks until the value is stored.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /*****************
     * CERRAR ACTIVIDAD
     *****************/
    private class DialogCerrarRutina {
        /**
         * An inner class, so its buttons can set isCanceled and finish the enclosing activity.
         * Constructing it shows the dialog.
         */
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled stops the countdown before leaving, and C4N2E3 is then opened as
                    // a new screen.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), C4N2E3.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing leaves isPaused set, so the countdown stays stopped until
                    // continuar is pressed.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }


    @Override
    public void onBackPressed() {
        // Back never leaves directly: like the close button, it opens the exit dialog and pauses.
        DialogCerrarRutina cde = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The ad calls check for null because adView exists only after the posted loadBanner has
        // run.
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
        // Marks the timer cancelled, so a tick or finish arriving after destruction does nothing.
        isCanceled = true;
        super.onDestroy();
    }

    /** Loads a banner in the adContainerView. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // removeAllViews first, so the container holds a single AdView even if loadBanner runs
        // again.
        adContainerView.addView(adView);

        // Calculate the width of the ad, taking into account the padding in the ad container.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /** Determine the adaptive ad size for this device and orientation. */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels, which is zero if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size takes a width in dp: 1080 px at density 2.75 gives 392 dp after
        // truncation.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
