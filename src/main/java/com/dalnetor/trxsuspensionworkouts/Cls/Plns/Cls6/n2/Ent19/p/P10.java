/*
 * Runs a countdown screen for the exercise shown in it: it displays the exercise's name and
 * animated preview, counts 40 seconds down on a label and a progress bar, then whistles, speaks
 * the name and replaces itself with M10. Pausing works through the shared isPaused and isCanceled
 * flags. Each handler that interrupts or leaves the screen sets them, and each timer callback
 * checks them, either cancelling itself or skipping the finish step. Resuming builds a fresh timer
 * from timeRemaining, the value last stored by onTick. Alongside this it sets up an adaptive
 * banner and preloads an interstitial, and the display of both is suppressed for users whose
 * subscription flag is stored in preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.Clase6Nivel2Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.DialogInfoClases6Nivel2Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent19.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    /**
     * Holds the subscription flags. It is separate from the default shared preferences that hold
     * the whistle and voice settings read through sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is MODE_PRIVATE. The application context means the same file is reached whichever
     * activity asks.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE,0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never written, so an unknown subscription state is treated as
     * not subscribed and ads are shown.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously on the calling thread, and its success result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private GifImageView gifImageView;
    /**
     * Stays null until the load callback delivers an ad, and is reset to null when loading fails.
     * mostrarAnuncioInt checks it before showing.
     */
    private InterstitialAd mInterstitialAd;

    String ejercicioName;
    String ejercicioGif;
    String ejercicioDesc;
    String ejercicioVideo;
    /**
     * This name is spoken when the back arrow returns to M9.
     */
    String ejercicio0Name;

    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Countdown length in whole seconds. It is also the base of the divisor that turns remaining
     * milliseconds into progress.
     */
    private int duration;

    private TTSManager ttsManager = null;

    private SharedPreferences sharedPref;

    /**
     * isPaused stops the running timer at its next tick and keeps onStart from restarting the
     * preview. isCanceled marks the screen as left, so a late onFinish does nothing. Only the
     * continue button clears both flags.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran while not paused. The continue handler
     * restarts the countdown from this value.
     */
    private long timeRemaining = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking to portrait also avoids recreation on rotation, which would rerun onCreate and
        // start a new 40-second countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        final ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info dialog only pauses. The countdown stays stopped after the dialog closes
                // until continue is pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno19(P10.this);
            }
        });

        // ejercicio0Name is spoken on going back. ejercicioName is the title and is spoken on
        // moving on. The description and video id only travel to the detail screen.
        ejercicio0Name                  = getResources().getString(R.string.z64);
        ejercicioName                   = getResources().getString(R.string.z65);
        ejercicioDesc                   = getResources().getString(R.string.Desc_z65);
        ejercicioGif                    = Gifs.z65;
        ejercicioVideo                  = "BCW8kgr8D9c";


        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);


        gifImageView = findViewById(R.id.gifImageView);

        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);
        ImageView ejercicios = findViewById(R.id.ejer10);
        ejercicios.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its colours with colorRojo.
        ejercicios.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        // The info listener uses these final snapshots, so later changes to the fields would not
        // alter what the detail screen receives.
        final String titulo0 = ejercicioName;
        final String desc0 = ejercicioDesc;
        final String gif0 = ejercicioGif;
        final String video0 = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Opening the detail screen pauses the countdown. Because isPaused is still true,
                // onStart on return does not restart the preview.
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo0);
                intent.putExtra("desc", desc0);
                intent.putExtra("gif", gif0);
                intent.putExtra("video", video0);
                P10.this.startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialization starts with an empty completion listener, and the banner and interstitial
        // requests below do not wait for it.
        MobileAds.initialize(P10.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Registers the listed id as a test device, so requests from that device receive test ads.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Subscribers get the banner container hidden with GONE. loadBanner is still posted below
        // and fills the hidden container.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Load the banner once the container has been laid out.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The 40 seconds is a fixed string parsed to int, and sharedPref is not consulted for it.
        String dur = "40";
        duration = Integer.parseInt(dur);

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it drain from the opposite end as progress falls from
        // full to zero.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(P10.this);
        // 40 * 1000 = 40000 ms. The int product fits well within range before it is widened to
        // long.
        long durationMs = duration * 1000;

        // Create and start the CountDownTimer for the initial state
        countDownTimer = new CountDownTimer(durationMs, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 39950 ms shows 39 and the label reads 0
                    // during the last second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // duration * 10 is 400, so progress = ms / 400. For example, 40000 gives 100,
                    // 20000 gives 50 and 399 gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // Store the time remaining
                } else {
                    cancel(); // Cancel the CountDownTimer if isPaused or isCanceled is true
                }
            }

            @Override
            public void onFinish() {
                // Guards the navigation below, so a timer that was paused or left before finishing
                // does not start M10.
                if (isPaused || isCanceled) {
                    return;
                }
                // "pito" and "voz" default to true, so both cues play unless the user turned them
                // off in the default preferences.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = ejercicioName;
                    ttsManager.initQueue(mensaje);
                }
                progressBar.setProgress(0);

                // Opens M10 with no transition animation. finishAffinity then finishes this
                // activity and those below it in the task with the same affinity, so back does not
                // return here.
                Intent intent = new Intent(P10.this, M10.class);
                P10.this.startActivity(intent);
                P10.this.overridePendingTransition(0, 0);
                P10.this.finishAffinity();

            }

        }.start();

        final ImageView salirRutina = findViewById(R.id.buttonClose);
        salirRutina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens before the pause is set. The running timer still stops at its
                // next tick because onTick checks isPaused.
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //----------------------------------------------------compartir---------------------------------------------------
        final ImageView compartir = findViewById(R.id.buttonShare);
        compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Shares a fixed store address as plain text through the system chooser, pausing
                // the countdown first.
                String shareMessage = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                P10.this.startActivity(Intent.createChooser(intent, "Share with"));
            }
        });
        //----------------------------------------------------compartir---------------------------------------------------

        //----------------------------------------------------CONTINUAR---------------------------------------------------
        ImageView weiter = findViewById(R.id.continuar);
        weiter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are cleared before the new timer starts. Otherwise its first onTick
                // would see them and cancel it straight away.
                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(mensaje);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false; // Reset the isCanceled flag
                // This local name shadows the field, which is why the new timer below writes back
                // through P10.this.timeRemaining.
                long timeRemaining = P10.this.timeRemaining; // Resume from the stored time remaining
                // Pressing continue while the timer is running also lands here. The running timer
                // is cancelled and replaced by one starting from the last stored value, so at most
                // one timer drives the views.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Still divides by the full duration rather than the remaining time,
                            // so the bar resumes at the level where it stopped; for example, 20000
                            // ms left gives 50.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            P10.this.timeRemaining = millisUntilFinished; // Store the time remaining
                        } else {
                            cancel(); // Cancel the CountDownTimer if isPaused or isCanceled is true
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Same finish sequence as the first timer, so any change to what happens
                        // at zero must be made in both places.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String mensaje = ejercicioName;
                            ttsManager.initQueue(mensaje);
                        }

                        progressBar.setProgress(0);


                        Intent intent = new Intent(P10.this, M10.class);
                        P10.this.startActivity(intent);
                        P10.this.overridePendingTransition(0, 0);
                        P10.this.finishAffinity();

                    }
                }.start();
            }
        });
        //----------------------------------------------------CONTINUAR---------------------------------------------------

        //----------------------------------------------------PAUSAR---------------------------------------------------
        ImageView pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Pause only sets the flag and stops the preview. The timer itself is cancelled by
                // its next onTick.
                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(mensaje);
                }
            }
        });
        //----------------------------------------------------PAUSAR---------------------------------------------------


        //----------------------------------------------------VOLVER---------------------------------------------------
        ImageView atras = findViewById(R.id.left);
        atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags turns any later tick or finish of the current timer into a
                // no-op while M9 replaces this screen. finish closes only this activity.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = ejercicio0Name;
                    ttsManager.initQueue(mensaje);
                }
                Intent intent = new Intent(P10.this, M9.class);
                P10.this.startActivity(intent);
                P10.this.overridePendingTransition(0, 0);
                P10.this.finish();

            }
        });
        //----------------------------------------------------VOLVER---------------------------------------------------


        //----------------------------------------------------SIGUIENTE---------------------------------------------------
        ImageView siguiente = findViewById(R.id.right);
        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips straight to M10, the same target as the finish callback. It speaks the
                // name without the whistle and uses finish rather than finishAffinity.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = ejercicioName;
                    ttsManager.initQueue(mensaje);
                }
                Intent intent = new Intent(P10.this, M10.class);
                P10.this.startActivity(intent);
                P10.this.overridePendingTransition(0, 0);
                P10.this.finish();
            }
        });
        //----------------------------------------------------SIGUIENTE---------------------------------------------------


        //anuncios intersiciales //
        MobileAds.initialize(P10.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // Preloads one interstitial with the ad unit id from resources. It is shown only from the
        // exit dialog, and only if loading has succeeded by then.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
        //anuncios intersiciales //

    }

    //----------------------------------------------------Generador para gif---------------------------------------------------
    @Override
    protected void onStart() {
        super.onStart();
        // Keeps the preview still when returning from the detail or share screens while the
        // countdown is paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Always stops the preview while hidden, and onStart decides whether to resume it.
        gifImageView.stopAnimation();
    }
    //----------------------------------------------------Generador para gif---------------------------------------------------

    //----------------------------------------------------Cerrar rutina---------------------------------------------------
    @Override
    public void onBackPressed() {
        // Back behaves like the close icon: it asks for confirmation instead of leaving and pauses
        // the countdown meanwhile.
        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * An inner class, so its listeners can call the activity's finishAffinity, startActivity and
     * mostrarAnuncioInt and can set isCanceled.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing with the icon or with continuar only dismisses, and the countdown
                    // stays paused until the screen's continue button is pressed.
                    dialog.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Leaving finishes the task's activities, starts Clase6Nivel2Entreno19, then
                    // tries the interstitial. isCanceled keeps the stopped timer from moving to
                    // M10 afterward.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno19.class));
                    mostrarAnuncioInt();
                    isCanceled = true; // Set the isCanceled flag to true when the "Exit" button is clicked
                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            dialog.show();
        }
    }
    //----------------------------------------------------Cerrar rutina---------------------------------------------------

    //----------------------------------------------------Anuncio interciales---------------------------------------------------
    private void mostrarAnuncioInt(){
        // Subscribers fall into the empty branch and see no interstitial. Other users see it only
        // once it has loaded.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }
    //----------------------------------------------------Anuncio interciales---------------------------------------------------
    //----------------------------------------------------Anuncio banenr---------------------------------------------------
    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle hook checks it
        // first.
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
        // Marks the screen as left, so a pending timer callback does nothing after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    private AdView adView;

    private void loadBanner() {
        // Step 1 - Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container before adding means it holds only this AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Step 4 - Set the ad size.
        adView.setAdSize(adSize);

        // Step 5 - Load the adView.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The density in pixels per dp.
        float density = outMetrics.density;

        // The container's width in pixels is converted to dp for the adaptive size; for example,
        // 1080 px at density 2.75 gives (int) 392.7 = 392 dp.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Fallback for when layout has not yet happened, using the full display width instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }
    //----------------------------------------------------Anuncio banner---------------------------------------------------
}
