/*
 * Runs one timed exercise screen: it shows the exercise name and gif, counts down 50 seconds, and
 * at zero plays a whistle and speaks if enabled, then opens M10 and closes this and the activities
 * below it. The isPaused and isCanceled fields are shared by every button, both timer callbacks
 * and onDestroy; setting either makes the running timer cancel itself on its next tick and turns
 * its onFinish into a no-op, while Continuar builds a fresh timer from timeRemaining. Arrows jump
 * to M9 or M10. A banner and an interstitial load alongside, gated by a subscription flag in
 * MyPrfTRX.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p;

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

import androidx.annotation.NonNull;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {
    /**
     * Subscription flags live in this named file, separate from the default preferences that hold
     * the pito and voz switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private InterstitialAd mInterstitialAd;

    /**
     * Mode 0 is Context.MODE_PRIVATE; the application context is used so the lookup is not tied to
     * this activity instance.
     */
    private android.content.SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private android.content.SharedPreferences.Editor getPreferenceEditObject() {
        android.content.SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so an unknown subscription state counts as not
     * subscribed and ads stay visible.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        android.content.SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }

    /**
     * commit writes synchronously and blocks the calling thread until the write is done, unlike
     * apply.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        android.content.SharedPreferences.Editor edit = getPreferenceEditObject();
        edit.putBoolean(key, value);
        edit.commit();
    }

    private GifImageView gifImageView;
    /**
     * Spoken when the left arrow moves back to M9.
     */
    String ejercicio0Name;
    /**
     * Shown as the title and spoken whenever this screen moves on to M10, by the timer or the
     * right arrow.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;

    /**
     * isPaused halts ticking and the gif but lets Continuar resume; isCanceled marks the screen as
     * left, and only Continuar clears it again.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;

    /**
     * Last value delivered to onTick; Continuar uses it as the length of the new timer, and it
     * stays 0 until the first tick arrives.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;

    /**
     * Seconds; set to 50 in onCreate and used both for the total length and as the progress
     * divisor.
     */
    private int duration;
    private SharedPreferences sharedPref;

    @Override
    protected void
    onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Portrait is forced, so a rotation cannot recreate the activity and run onCreate again,
        // which would start a second countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ejercicio0Name = getResources().getString(R.string.z69);
        ejercicioName = getResources().getString(R.string.z71);
        ejercicioDesc = getResources().getString(R.string.Desc_z71);
        ejercicioGif = Gifs.z71;
        // Passed unchanged as the video extra to DetailActCls.
        ejercicioVideo = "oJr-W97tVWc";
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // SRC_IN tinting with colorRojo recolours only the icon's opaque pixels, leaving its
        // transparent areas intact.
        ImageView ejercicios = findViewById(R.id.ejer10);
        ejercicios.setImageResource(R.drawable.ic_ejercicios);
        ejercicios.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_22);

        // Final copies so the anonymous info listener can capture them.
        final String titulo2 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening details pauses the countdown, and nothing resumes it on return. onStart
                // leaves the gif stopped too, so the user must tap Continuar.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        final ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The dialog's close icon does not resume this screen; after it, Continuar is
                // needed to restart the countdown.
                new DialogInfoClases22NoEquip(P10.this);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList(("ABCDEF012345")))
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        // Visibility only decides whether the container is shown; loadBanner still runs through
        // the post below in both cases.
        adContainerView = findViewById(R.id.ad_view_container);
        // Sube no ads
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

        TextView textoPausa = findViewById(R.id.textPausa);
        textoPausa.setText(R.string.preparate);

        // Default preferences hold the pito and voz switches; both read as true when absent, so
        // whistle and voice are on until turned off.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        final String time1 = "50";
        // Parsing the literal gives duration 50, so the first timer runs 50 × 1000 = 50000 ms.
        duration = Integer.parseInt(time1);
        progressBar = findViewById(R.id.progressBar);
        // Turning the bar 180 degrees makes it shrink from the opposite edge as the count falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // Initialised before the timer starts, since onFinish and every button may queue speech
        // through it.
        ttsManager.init(this);

        long timeMillis = duration * 1000;
        // The timer itself holds no pause state, so pausing works through the flag checks in
        // onTick and onFinish; the 100 ms interval keeps the label and bar updating smoothly.
        countDownTimer = new CountDownTimer(timeMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates: 49999 ms shows 49.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Dividing by duration*10 maps the remaining time onto 0..100: with 50 s the
                    // divisor is 500, so 50000 ms gives 100, 25000 gives 50 and 499 gives 0.
                    int progress = (int) ((millisUntilFinished / (duration * 10)));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // The first tick after a pause or cancel stops this timer, leaving
                    // timeRemaining at the last running value for Continuar.
                    cancel();
                }
            }

            public void onFinish() {
                // A timer that runs out while paused or after the screen was left must not
                // navigate, or M10 would open a second time or from a closed screen.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    final String ejercicioName = P10.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);
                }
                progressBar.setProgress(0);
                final Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so Back from M10 does not lead to earlier screens.
                finishAffinity();
            }
        }.start();

        final ImageView buttonCerrarRutina = findViewById(R.id.buttonClose);
        buttonCerrarRutina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Constructing the dialog already shows it; the reference is not needed
                // afterwards.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        final ImageView shareRutina = findViewById(R.id.buttonShare);
        shareRutina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                // Pausing first keeps the countdown from running out while the chooser is open.
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String continuar = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(continuar);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from the last ticked value rather than the full 50 s.
                long timeMillis = timeRemaining;
                // Cancelling the old timer first prevents two timers from ticking and both
                // finishing into M10 when Continuar is tapped while already running.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(timeMillis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Still divides by the full duration, so the bar continues from where
                            // it stopped, e.g. 20000 ms left shows 40.
                            int progress = (int) ((millisUntilFinished / (duration * 10)));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    // Same finish path as the first timer; a change to one must be copied to the
                    // other.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            final String ejercicioName = P10.this.ejercicioName;
                            ttsManager.initQueue(ejercicioName);
                        }
                        progressBar.setProgress(0);
                        final Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timer object stays alive; it cancels itself on its next tick through the
                // flag check.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pausa);
                }
            }
        });

        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set so the running timer neither keeps ticking nor finishes into
                // M10 after this screen moves to M9.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String ejercicio0Name = P10.this.ejercicio0Name;
                    ttsManager.initQueue(ejercicio0Name);
                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Plain finish, unlike onFinish, leaves earlier activities in the task.
                finish();
            }
        });

        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping forward reaches M10 like the timer does, but without the whistle and
                // with finish instead of finishAffinity.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    final String ejercicioName = P10.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);
                }
                final Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Inicia el SDK para admob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Carga anuncio interstitial
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loaded at start so it can be ready when Salir calls mostrarAnuncioInt; a failed load
        // leaves the field null and no ad is shown.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the gif follows the pause flag here; the countdown is not restarted.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart restarts the animation later only when not paused.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it opens the exit dialog and pauses, and only Salir there
        // finishes the screen.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Shows nothing when subscribed or when the interstitial has not finished loading.
     */
    private void mostrarAnuncioInt() {
        // Muestra anuncio interstitial si no esta suscrito
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /**
     * Inner class so its buttons can reach the activity's flags, startActivity, mostrarAnuncioInt
     * and finish.
     */
    private class DialogCerrarRutina {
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
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts Cl22Act, offers the interstitial, then sets isCanceled so any
                    // surviving timer cannot later navigate to M10, and finishes this step.
                    startActivity(new Intent(getApplicationContext(), Cl22Act.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Keeping the routine only closes the dialog; the countdown stays paused until
                    // the screen's own Continuar is tapped.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Tag for the SDK version line logged in onCreate.
     */
    private static final String TAG = "MyActivity";

    private FrameLayout adContainerView;
    private AdView adView;

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing first means a repeated call replaces the banner instead of stacking ad views.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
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

        // Pixels, and 0 until the container has been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The SDK expects dp: e.g. 1080 px at density 2.75 gives 392 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, hence the checks here and in
        // onResume and onDestroy.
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

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled stops any surviving timer on its next tick and keeps its onFinish
        // from opening M10 after destruction.
        isCanceled = true;
        super.onDestroy();
    }
}
