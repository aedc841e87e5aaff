/*
 * Runs one timed step of a workout sequence. It shows the current exercise's name and animation,
 * counts down 65 seconds on a progress bar, then plays a whistle and/or speech and moves to M10.
 * Pausing relies on two shared flags, isPaused and isCanceled: every control that pauses or leaves
 * sets them, and the running timer cancels itself on its next tick. timeRemaining keeps the value
 * from the last unpaused tick, so continuar can start a fresh timer from that point. left and
 * right jump to M9 or M10 at once, and ads depend on the monthly subscription flag stored in
 * PREF_FILE.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.p;

import android.annotation.SuppressLint;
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
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.Clase6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.DialogInfoClases6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

@SuppressWarnings("ALL")
public class P10 extends AppCompatActivity {

    /**
     * PREF_FILE holds the subscription flags. It is a different file from the default preferences
     * in sharedPref, which hold the "pito" and "voz" sound switches.
     */
    public static final String PREF_FILE= "MyPrfTRX";
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private InterstitialAd mInterstitialAd;
    /**
     * Countdown length in seconds. It is also the base of the progress divisor, so the bar always
     * maps the remaining time onto 0–100 of the full length, even after a resume.
     */
    private int duration;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    private TextView textView;
    private TTSManager ttsManager = null;
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * continuar replaces this timer rather than restarting it. The old instance is cancelled first
     * so that only one timer drives the views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused. Paused ticks skip the update, so a
     * pause freezes this value, and continuar resumes from it.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;
    /**
     * ejercicio0Name is spoken when going back with left. ejercicioName is the title, is spoken on
     * finish or on right, and is sent to DetailActCls.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Mode 0 is MODE_PRIVATE. Using the application context keeps the preferences independent of
     * this activity instance.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * A missing key reads as false, so a user with no stored flag is treated as unsubscribed and
     * sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String itemId) {
        return getPreferenceObject().getBoolean(itemId, false);
    }

    /**
     * commit() writes synchronously and returns only after the file is stored.
     */
    public void saveSubscribeItemValueToPref(String productSKU, boolean value) {
        getPreferenceEditObject().putBoolean(productSKU, value).commit();
    }

    @SuppressLint({"SourceLockedOrientationActivity", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);
        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
                // Only sets the flag: the timer notices on its next tick and cancels itself. After
                // the dialog closes, the user must press continuar to resume.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno12(P10.this);

            }
        });

        // The z32 and z64 strings match rows 9 and 10 of DialogInfoClases6Nivel1Entreno12, the
        // previous exercise and this one.
        ejercicio0Name = P10.this.getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";
        // These final copies let the anonymous click listener below capture the values for the
        // DetailActCls extras.
        final String titu = ejercicioName;
        final String dsc = ejercicioDesc;
        final String gf = ejercicioGif;
        final String vd = ejercicioVideo;
        TextView txttTulo = (TextView) findViewById(R.id.titulo);
        txttTulo.setText(ejercicioName);
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        ImageView imageSeries = (ImageView) findViewById(R.id.ejer10);
        imageSeries.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape (its alpha) and replaces its colour with colorRojo.
        imageSeries.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView imageDesc = (ImageView) findViewById(R.id.image);
        imageDesc.setImageResource(R.drawable.clases_06);
        LinearLayout buttonInfoDetails = (LinearLayout) findViewById(R.id.info);
        buttonInfoDetails.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Pauses the step, then sends the exercise to DetailActCls as four string extras
                // keyed titulo, desc, gif and video.
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", dsc);
                intent.putExtra("gif", gf);
                intent.putExtra("video", vd);
                startActivity(intent);

            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
        @Override
        public void onInitializationComplete(InitializationStatus initializationStatus) { }
    });
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Subscribed users get the banner container set to GONE; everyone else sees it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // post() defers loadBanner until after the layout pass, so getAdSize can read the
        // container's measured width. Called directly in onCreate, getWidth would still be 0.
        adContainerView.post(new Runnable() {
        @Override
        public void run() {
                loadBanner();

            }
        });

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // duration is 65 seconds, which gives durationInMillis = 65000.
        duration = Integer.parseInt("65");
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so it drains from the opposite side as progress
        // falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(P10.this);
        long durationInMillis = duration * 1000;
        // Created with a 100 ms interval argument. onTick both updates the display and serves as
        // the pause check.
        countDownTimer = new CountDownTimer(durationInMillis, 100) {

            public void onTick(long millisUntilFinished) {
                // Verificar si el temporizador está pausado
                if (isPaused || isCanceled) {
                    this.cancel(); // Detener el temporizador si está pausado o cancelado
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Worked example: a duration of 65 gives a divisor of 650. So 65000 ms left
                    // gives 100, 32500 gives 50 and 649 gives 0, and the bar runs from 100 down to
                    // 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Updated only on unpaused ticks, so a pause keeps the last displayed value
                    // for continuar.
                    timeRemaining = millisUntilFinished;
                }
            }

            @SuppressLint("SourceLockedOrientationActivity")
            public void onFinish() {
                // Stops a step that was paused, skipped or abandoned from still playing sounds and
                // launching M10.
                if (isPaused || isCanceled) {
                    return;
                }
                boolean isPlaySound01 = false;
                // Both sound switches default to true when the user has never set them.
                if (sharedPref.getBoolean("pito", true)) {
                    isPlaySound01 = true;
                }
                if (isPlaySound01) {
                    SoundPool.playWhistle(P10.this.getApplicationContext());
                }

                boolean isPlaySound02 = false;
                if (sharedPref.getBoolean("voz", true)) {
                    isPlaySound02 = true;
                }
                if (isPlaySound02) {
                    String content = ejercicioName;
                    ttsManager.initQueue(content);
                }
                progressBar.setProgress(0);
                // The zero transition removes the animation. finishAffinity finishes this activity
                // and the ones below it with the same affinity, so back from M10 does not return
                // to this step.
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };

        // The countdown starts as soon as the screen is created, with textPausa showing the
        // preparate string.
        countDownTimer.start();

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
                // Opens the exit dialog and pauses. The dialog's Continuar button only dismisses,
                // so resuming still requires continuar.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Shares the store link as text/plain through a chooser. The step stays paused
                // after the user returns.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

                boolean isPlaySound01 = false;
                if (sharedPref.getBoolean("voz", true)) {
                    isPlaySound01 = true;
                }
                if (isPlaySound01) {
                    String content = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(content);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The snapshot is taken before the old timer is cancelled, and the new timer
                // counts only what was left. For example, paused at 20000 ms, it restarts with
                // 20000 and the bar continues from 30 (20000/650).
                long remainingTimeInMillis = timeRemaining;
                countDownTimer.cancel();
                // Repeats the first timer's callbacks, so any change to the tick or finish
                // behaviour must be made in both places.
                countDownTimer = new CountDownTimer(remainingTimeInMillis, 100) {

                    public void onTick(long millisUntilFinished) {
                        // Verificar si el temporizador está pausado
                        if (isPaused || isCanceled) {
                            this.cancel(); // Detener el temporizador si está pausado o cancelado
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        boolean isPlaySound01 = false;
                        if (sharedPref.getBoolean("pito", true)) {
                            isPlaySound01 = true;
                        }
                        if (isPlaySound01) {
                            SoundPool.playWhistle(P10.this.getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String content = ejercicioName;
                            ttsManager.initQueue(content);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };

                countDownTimer.start();

            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
                gifImageView.stopAnimation();
                // The timer cancels itself on its next tick and leaves timeRemaining at the last
                // value, ready for continuar.
                isPaused = true;
                boolean isPlaySound01 = false;
                if (sharedPref.getBoolean("voz", true)) {
                    isPlaySound01 = true;
                }
                if (isPlaySound01) {
                    String content = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(content);
                }
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
                // Setting both flags makes any pending tick cancel and any later onFinish return,
                // so the old timer cannot launch M10 after this moves to M9.
                isPaused = true;
                isCanceled = true;
                boolean isPlaySound01 = false;
                if (sharedPref.getBoolean("voz", true)) {
                    isPlaySound01 = true;
                }
                if (isPlaySound01) {
                    String content = ejercicio0Name;
                    ttsManager.initQueue(content);
                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish() closes only this activity, unlike the timer's finish path, which uses
                // finishAffinity.
                finish();

            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                boolean isPlaySound01 = false;
                if (sharedPref.getBoolean("voz", true)) {
                    isPlaySound01 = true;
                }
                if (isPlaySound01) {
                    String content = ejercicioName;
                    ttsManager.initQueue(content);
                }
                // Matches the timer's finish path except that there is no whistle and only this
                // activity is finished.
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
        @Override
        public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Preloads the interstitial so it is ready when Salir is pressed. mInterstitialAd stays
        // null until onAdLoaded runs, and a failed load sets it back to null.
        final AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                }
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // This restarts the animation whenever the screen becomes visible again, but not when
        // returning from DetailActCls: isPaused stays set, so both stay stopped until continuar.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart restarts the animation only when the step is not paused, so a paused step stays
        // still after the app returns to the foreground.
        gifImageView.stopAnimation();
    }

    /**
     * All of its work happens in the constructor. Its listeners reach into the enclosing activity
     * for finishAffinity, isCanceled and mostrarAnuncioInt.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Leaves the workout: finishes this step and the ones below it with the same
                    // affinity, opens Clase6Nivel1Entreno12, offers the interstitial, and sets
                    // isCanceled so the stopped timer can never finish.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno12.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onBackPressed(){
        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, hence the null checks in the
        // lifecycle methods.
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
        // Setting isCanceled makes any late tick cancel and any late onFinish return after the
        // activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Each call creates a new AdView and clears the container first, so the container never holds
     * more than one banner.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Worked example: a 1080 px container at density 2.75 gives 392 dp (392.7 truncated). When the
     * container is GONE or not yet laid out, its width is 0 and the screen width is used instead.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows the interstitial only for unsubscribed users and only if it has loaded. Otherwise
     * nothing happens, and there is no retry.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

}
