/*
 * Portrait activity that runs one timed exercise step: it shows the exercise name and GIF, then
 * counts 50 seconds down on a label and a progress bar. When the countdown ends it can play a
 * whistle and speak the exercise name, then starts M15 with finishAffinity. The info, detail,
 * share, pause and close actions and the back key all stop the GIF and set isPaused, which makes
 * the running timer cancel itself on its next tick. The continue button builds a new timer from
 * timeRemaining. isCanceled is set whenever the screen is left, so a late onFinish does nothing. A
 * banner ad is loaded after layout, and its container is hidden when a stored subscription flag is
 * true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.C4N2E2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.DialogInfoClases4Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P15 extends AppCompatActivity {

    /**
     * Private preferences file that holds subscription flags. It is separate from sharedPref, the
     * default preferences that hold the "pito" and "voz" sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Spoken when the left button is pressed, while ejercicioName is spoken on finish or when the
     * right button is pressed.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    private TTSManager ttsManager = null;
    private TextView textView;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds. It is also the divisor in the progress formula, so changing it
     * keeps the bar scaled to 0..100.
     */
    private int duration;
    /**
     * Set by any interrupting action. The timer checks it on every tick and cancels itself, and
     * onFinish returns early while it is true.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (left, right, the exit button, onDestroy) so that a timer still
     * finishing afterwards cannot start M15.
     */
    private boolean isCanceled = false;
    /**
     * Last millisUntilFinished seen while running, and the length of the timer that the continue
     * button creates.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;
    private CountDownTimer countDownTimer;

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // A missing key reads as false, so ads are shown until a subscription flag has been saved.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously on the calling thread.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    //BANNER ADS
    private  static  final String TAG =  "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so no rotation recreates the activity and restarts the
        // countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
       setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing here makes the next onTick cancel the timer. Only the continue button
                // restarts it.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases4Nivel2Entreno2(P15.this);
            }
        });

        // Names and texts come from resources and Gifs. ejercicioVideo is handed unchanged to the
        // detail screen.
        ejercicio0Name = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        TextView nombre = findViewById(R.id.titulo);
        nombre.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Marks the tenth exercise indicator red and hides indicators 11 to 15 below, which
        // matches the ten rows shown in the info dialog.
        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_04);

        // Final copies let the anonymous click listener capture these values.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout layouInfo =  findViewById(R.id.info);
        layouInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                // The extra keys "titulo", "desc", "gif" and "video" must match the keys the
                // receiving activity reads.
                final Intent i = new Intent(P15.this, DetailActCls.class);
                i.putExtra("titulo", titulo);
                i.putExtra("desc", desc);
                i.putExtra("gif", gif);
                i.putExtra("video", video);
                startActivity(i);
            }
        });

        ImageView ejer11 =  findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ImageView ejer12 =  findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ImageView ejer13 =  findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ImageView ejer14 =  findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ImageView ejer15 =  findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The initialization callback is empty, and banner loading does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the flag; loadBanner is still posted in both
        // cases.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        final TextView preparate = findViewById(R.id.textPausa);
        preparate.setText(R.string.preparate);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Duration is 50 seconds.
        duration = Integer.parseInt("50");

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it shrink from the opposite side as the remaining
        // time falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        //----------------------------INI VOZ
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 50 * 1000 = 50000 ms, passed with an interval argument of 100 ms.
        long durationMillis = duration * 1000;

        countDownTimer = new CountDownTimer(durationMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused &&  !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // millis / (duration * 10) gives the percent remaining: at 50000 ms it is
                    // 50000 / 500 = 100, and at 12500 ms it is 25.
                    int progressValue = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progressValue);
                    timeRemaining = millisUntilFinished;
                } else {
                    // The timer cancels itself from inside the tick, which leaves timeRemaining at
                    // the last running value so the continue button can resume from it.
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // Without this guard a timer that ended while paused or after leaving would still
                // advance to M15.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                final Intent i = new Intent(P15.this, M15.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                // finishAffinity also finishes activities below this one with the same affinity,
                // so going back from M15 does not return to this step.
                finishAffinity();
            }
        };
        countDownTimer.start();
        //------------------FIN VOZ

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the exit confirmation and pauses the countdown; the timer stays stopped if
                // the user keeps going.
                new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                //Share App
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        final ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    // The resume cue is spoken only when the "voz" setting is on, which it is by
                    // default.
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The new timer runs only the remaining time, but progress is still divided by the
                // full duration, so the bar resumes where it stopped: 20000 ms left gives 40.
                long durationMillis = timeRemaining;

                // The old timer is cancelled before it is replaced, so two timers cannot run at
                // once and each fire onFinish.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(durationMillis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && ! isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progressValue = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progressValue);
                            timeRemaining = millisUntilFinished;
                        } else {
                            this.cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The same end logic as the first timer's onFinish; a change to the end
                        // behaviour must be made in both places.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        final Intent i = new Intent(P15.this, M15.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        //Cuando hace click
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before navigating so the current timer's callbacks do
                // nothing. finish() leaves the activities below in place, unlike the
                // finishAffinity used on timeout.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                // The left button opens M9 and announces ejercicio0Name.
                final Intent i = new Intent(P15.this, M9.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                // The right button skips straight to M15 without waiting for the countdown.
                final Intent i = new Intent(P15.this, M15.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts only when not paused, so returning from the detail or share screens
        // leaves it still until the continue button is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops only the animation; isPaused and the countdown are not touched here.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // The back key never leaves directly: it opens the confirmation dialog and pauses, and
        // super.onBackPressed is not called.
        new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //------------------INICIO class dialog cerrar rutina-----------------------------
    private class DialogCerrarRutina {

        /**
         * Declared as a non-static inner class so its listeners can set isCanceled and call finish
         * and startActivity on the enclosing activity.
         */
        private DialogCerrarRutina(final Context context) {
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
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isCanceled is set before finishing so the still-running timer's onFinish
                    // cannot start M15 after the user exits. The user then goes to C4N2E2.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), C4N2E2.class));
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing here leaves the countdown paused; it resumes only through the
                    // continue button on the screen.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
    //------------------FIN class dialog cerrar rutina-----------------------------

    //BANNER ADS
    @Override
    public void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume. adView stays
        // null until loadBanner has run.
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

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the screen as left so a timer callback arriving after destruction does nothing.
        isCanceled = true;
        super.onDestroy();
    }

    /** Creates and loads a banner ad. */
    //---------- INI BANNER
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // The ad unit is set before the view is added and its size is assigned.
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // Removing existing children first keeps repeated calls from stacking several ad views in
        // the container.
        adContainerView.addView(adView);

        // Calculate the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // Container width in pixels, converted to dp below.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // For example, 1080 px at density 2.75 gives (int) 392.7 = 392 dp, which is passed as the
        // adaptive banner width.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive banner for orientation and width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    //---------------FIN LOAD BANNER
}
