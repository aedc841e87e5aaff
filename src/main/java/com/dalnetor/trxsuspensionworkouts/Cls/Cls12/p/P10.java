/*
 * Runs one timed exercise on a portrait screen: title, looping gif, seconds left and a draining
 * progress bar, plus controls to pause, continue, step back or forward, open details or info,
 * share, or quit through a confirm dialog. The flags isPaused and isCanceled are shared by every
 * click handler and by whichever countdown is current. Each tick checks them and cancels itself
 * when either is set, and timeRemaining keeps the last tick so continue can rebuild the timer from
 * there. A countdown that ends untouched plays the whistle and speaks as the preferences allow,
 * then opens M10. Non-subscribers get a banner sized after layout and an interstitial shown on
 * quit.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.Cl12Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.DialogInfoClases12NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    // --- Variables min ---
    private SharedPreferences sharedPref;
    /**
     * textView shows whole seconds left and progressBar shows the remaining share of the full
     * duration.
     */
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Duration is in whole seconds. It is set once in onCreate and used by both timers to scale
     * the progress value.
     */
    private int duration;
    /**
     * These strings are handed to the detail screen and spoken at navigation; ejercicio0Name is
     * spoken only by the left arrow.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    String ejercicio0Name;

    // --- AdMob ---

    private InterstitialAd mInterstitialAd;

    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    //Text To Speak
    private TTSManager ttsManager = null;

    // --- Archivo preferencias compartidas ---
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is MODE_PRIVATE. This file is separate from the default preferences held in
     * sharedPref, which store the whistle and voice switches.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key returns false, so a user with no stored flag counts as unsubscribed and sees
     * ads.
     */
    public boolean getSubscribeItemValueFromPref(String monthlySubs) {
        return getPreferenceObject().getBoolean(monthlySubs, false);
    }

    public void saveSubscribeItemValueToPref(String monthlySubs, boolean isSubscribed) {
        // commit writes synchronously, so a read made right after it sees the new value.
        getPreferenceEditObject().putBoolean(monthlySubs, isSubscribed).commit();
    }

    // --- GifImageView ---
    private GifImageView gifImageView;
    /**
     * Every tick and finish of the current timer reads both flags. isPaused is cleared only by
     * continue; isCanceled is set by left, right, quit and onDestroy, and cleared only by
     * continue.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Holds the last millisUntilFinished seen by a running tick. The timer that continue creates
     * starts from this value.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;
    // fin min --- GifImageView ---

    // --- min On Create ---
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking portrait avoids the rotation-driven recreate that would rebuild the activity and
        // start a new 40-second countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);
        // --- min Views ---
        ejercicio0Name = getResources().getString(R.string.z65);
        ejercicioName = getResources().getString(R.string.z66);
        ejercicioDesc = getResources().getString(R.string.Desc_z66);
        ejercicioGif = Gifs.z66;
        ejercicioVideo = "DAgKBDxyKpc";
        // --- titulo ---
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        // --- Gif ---
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);
        // --- Menu ---
        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        // --- Imagenes ---
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_12);
        // --- --- ---
        final String titulo0 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses before opening the detail screen. On return, the gif and the countdown
                // stay stopped until continue is pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo0);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The callback is empty, and the banner and interstitial loads below do not wait for
        // initialization to finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build());

        adContainerView = findViewById(R.id.ad_view_container);
        // --- Subscripcion ---
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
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
        // min --- pausa ---
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);
        // min --- SharedPreferences ---
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The duration is 40 seconds, which gives durationMs = 40000 below.
        duration = Integer.parseInt("40");
        progressBar = findViewById(R.id.progressBar);
        // The 180-degree rotation draws the bar mirrored, so it drains from the opposite side.
        progressBar.setRotation (180);
        textView = findViewById(R.id.timer);
        // text to speak
        ttsManager = new TTSManager();
        // The TTS manager is created before any timer or button can call initQueue on it.
        ttsManager.init(this);
        // ---
        long durationMs = duration * 1000;
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stop animation
                gifImageView.stopAnimation();
                isPaused = true;
                // The dialog never clears isPaused, so after it closes the user has to tap
                // continue to resume.
                new DialogInfoClases12NoEquip(P10.this);
            }
        });
        // min --- Timer ---
        countDownTimer = new CountDownTimer(durationMs, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Si no esta pausado o cancelado actualiza
                if (!isPaused && !isCanceled) {
                    // Actualiza textos, etc
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // ProgressBar
                    int p = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(p);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Pausing does not stop the timer directly; the next tick sees a flag and
                    // cancels it here.
                    cancel();
                }
            }
            @Override
            public void onFinish() {
                // A finish that arrives after a pause or cancel must not whistle or advance to
                // M10.
                if (isPaused || isCanceled) {
                    return;
                }
                // pito
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                // Voz sintetica
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                // (0, 0) turns off the transition animation.
                overridePendingTransition( 0, 0);
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so back from M10 cannot return here. The arrows only call finish().
                finishAffinity();
            }
        }.start();
        // --- Cerrar ---
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's continue and close buttons only dismiss it. isPaused stays set, so
                // the countdown stays stopped until the screen's continue is tapped.
                new DialogCerrarRutina(P10.this);
                // stop animation
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        // --- Compartir ---
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stop animation
                gifImageView.stopAnimation();
                isPaused = true;
                Intent compartir = new Intent(Intent.ACTION_SEND);
                compartir.setType("text/plain");
                String text= "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                compartir.putExtra(Intent.EXTRA_TEXT,text);
                // ACTION_SEND with text/plain, wrapped in a chooser so the user picks the target
                // app.
                startActivity(Intent.createChooser(compartir, "Share with"));
            }
        });
        // --- Continuar ---
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voz sintetica
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The remaining time is copied before the old timer is cancelled. For example, a
                // pause recorded at 23400 ms starts a new 23400 ms timer.
                long timeRemain = timeRemaining;
                // Cancelling first keeps a still-running timer from ticking alongside the new one
                // when continue is tapped without a prior pause.
                countDownTimer.cancel();
                // The body repeats the first timer's, so any change to one callback has to be made
                // in both.
                countDownTimer = new CountDownTimer(timeRemain, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Si no esta pausado o cancelado actualiza
                        if (!isPaused && !isCanceled) {
                            // Actualiza textos, etc
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // ProgressBar
                            int p = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(p);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }
                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // pito
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        // Voz sintetica
                            if (sharedPref.getBoolean("voz", true)) {
                                String text = ejercicioName;
                                ttsManager.initQueue(text);
                            }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition( 0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });
        // --- Pausa ---
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stop animation
                gifImageView.stopAnimation();
                // Only the flag is set here; the timer stops itself on its next tick.
                isPaused = true;
                // Voz sintetica
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });
        // min --- Left ---
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCanceled is set as well, because this activity is finished rather than
                // resumed, so a late tick cancels and onFinish returns.
                isPaused = true;
                isCanceled = true;
                // Voz sintetica
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                // M9 is started with no extras, and the transition is disabled as in the other
                // navigations.
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition( 0, 0);
                finish();
            }
        });
        // min --- Right ---
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                // Voz sintetica
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition( 0, 0);
                finish();
            }
        });
        // -------------------------------------------------------------
        // --- AdMob ---
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The interstitial is requested at creation so that it may be ready by the time the user
        // quits.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Resetting to null makes mostrarAnuncioInt skip showing.
                        mInterstitialAd = null;
                    }
                });
        // -------------------------------------------------------------
        // fin min On Create -------------------------------------------
    }

    // Animacion... Gif
    @Override
    protected void onStart() {
        super.onStart();
        // The gif animates whenever the screen is visible, unless the countdown is paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The gif stops whenever the screen is not visible, whether or not the countdown is
        // paused.
        gifImageView.stopAnimation();
    }

    // Cuadro Dialogo
    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes directly; it opens the confirm dialog and
        // pauses instead.
        new DialogCerrarRutina(P10.this);
        // stop animation
        gifImageView.stopAnimation();
        isPaused = true;
    }

    // Cuadro Dialogo
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView dcerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button dsalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button dcontinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            dcerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dsalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens Cl12Act and then shows the interstitial over it. This activity is then
                    // finished; isCanceled stops its timer.
                    startActivity(new Intent(getApplicationContext(), Cl12Act.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            dcontinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only dismisses; isPaused stays true, as with the close icon.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
    // Fin Cuadro Dialogo

    // ---------------------------------------------------------------------
    // Google Ads
    // ---------------------------------------------------------------------

    // Muestra el anuncio intersticial solo a usuarios sin suscripcion.
    private void mostrarAnuncioInt() {
        // --- Subscripcion ---
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // The reference is null until a load succeeds or after a failure, and then nothing is
            // shown.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }
    // End Premium

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The banner is paused before super, and onResume resumes it after super, mirroring the
        // lifecycle order.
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
        // Marking the screen canceled makes any pending tick cancel itself and keeps onFinish from
        // opening M10 after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    /** Loads a banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Clearing the container first keeps repeated loadBanner calls from stacking ad views.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    // Determine the screen width (less decorations) to use for the ad width.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is in pixels. It is 0 before layout or while the container is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to dp; for example, 1080 px at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the anchored banner height for that dp width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    // End Google Ads
    // ---------------------------------------------------------------------
}
