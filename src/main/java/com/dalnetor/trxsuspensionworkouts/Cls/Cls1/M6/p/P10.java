/*
 * Runs one timed step of a workout sequence. It shows an exercise title and GIF and counts down 40
 * seconds with a number and a progress bar. When the count ends, it whistles or speaks the name if
 * the stored preferences allow, then opens M10. Pause, info, share, close and back set isPaused,
 * so the next timer tick cancels the timer; Continue builds a new timer from the saved
 * timeRemaining. Left and right jump at once to M9 or M10 and set isCanceled, so no running timer
 * can fire its own navigation. Ads always load; the monthly subscription flag hides the banner and
 * suppresses the exit interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.C1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.DC1ActM6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * State read and written by the click handlers and timer callbacks lives in fields, because
 * anonymous classes can only read effectively final locals.
 */
public class P10 extends AppCompatActivity {

    /**
     * ejercicio0Name is spoken when stepping back to M9. The other four describe the exercise
     * shown here and are forwarded to DetailActCls.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * This private file holds only the subscription flag. Whistle and voice settings come from the
     * default preferences in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences sharedPref;
    /**
     * duration is in seconds and sets both the timer length (×1000) and the progress divisor
     * (×10). With 40, these give 40 000 ms and 400.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * isPaused is set by the pause, info, share, close, back, left and right actions and cleared
     * only by Continue. onStart also reads it to decide whether to restart the GIF.
     */
    private boolean isPaused = false;
    /**
     * isCanceled is set by left, right, the exit button and onDestroy. onFinish returns early
     * whenever either flag is true, so a leftover timer never opens M10.
     */
    private boolean isCanceled = false;
    /**
     * timeRemaining holds the last millisUntilFinished seen while the timer was running. Continue
     * uses it as the length of the replacement timer.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;
    private GifImageView gifImageView;

    /**
     * Mode 0 is Context.MODE_PRIVATE. The preferences are looked up again on every call instead of
     * being cached.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }
    /**
     * Returns false when the key was never stored, so a device without a saved subscription sees
     * ads.
     */
    public boolean getSubscribeItemValueFromPref(String itemId){
        return getPreferenceObject().getBoolean(itemId,false);
    }
    public void saveSubscribeItemValueToPref (String itemId,boolean value){
        // commit() writes to disk synchronously on the calling thread before returning.
        getPreferenceEditObject().putBoolean(itemId,value).commit();
    }

    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    /**
     * Stays null until a load succeeds and is reset to null on failure; mostrarAnuncioInt relies
     * on this to skip showing.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so the activity is not recreated by rotation, which would
        // restart the countdown from 40.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ejercicio0Name = getResources().getString(R.string.z89);

        ejercicioName = getResources().getString(R.string.z91);
        ejercicioDesc = getResources().getString(R.string.Desc_z91);
        ejercicioGif = Gifs.z91;
        ejercicioVideo = "z53Hkzkpvic";

        TextView t0 = findViewById(R.id.titulo);
        t0.setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN replaces the icon's colours with colorRojo while keeping its alpha shape.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_01);


        // Copies of the fields in final locals for the listener. They are fixed to the values set
        // in onCreate.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the GIF and pausing makes the countdown halt at its next tick while the
                // detail screen is open. On return, onStart leaves the GIF stopped because
                // isPaused is still true.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);

                startActivity(intent);
            }
        });


        /////    publicidad --- INICIO     //////

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The listener is empty, so nothing waits for initialization before ads are requested
        // below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // Every ad request made after this call treats the listed device ids as test devices.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // A stored true subscription flag hides the banner container; otherwise it is shown.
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
                                // Runs after the first layout pass, so getAdSize can read the
                                // container's measured width. It runs whether or not the container
                                // is visible.
                                loadBanner();
                            }
                        });





        /////    publicidad --- FIN     //////


        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);


        // The default preferences hold the "pito" and "voz" switches. Both count as enabled when
        // absent.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        duration = Integer.parseInt("40");

        progressBar = findViewById(R.id.progressBar);
        // A 180-degree rotation draws the bar mirrored, so the shrinking progress value empties it
        // from the other end.
        progressBar.setRotation(180F);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // The TTSManager is initialised with this activity before any initQueue call made by the
        // timer or buttons.
        ttsManager.init(this);

        // Calcula la duración en milisegundos
        long durationMillis = duration * 1000;

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                new DC1ActM6(P10.this);

            }
        });


        // Inicializa el temporizador y la barra de progreso
        countDownTimer = new CountDownTimer(durationMillis, 100) {
            // On each tick the timer shows whole seconds left, truncated; for example, 39 999 ms
            // shows 39. It also scales the progress value and stores the remaining time. Once a
            // flag is set, the first tick that sees it cancels the timer instead.
            public void onTick(long millisUntilFinished) {
                // Actualiza la barra de progreso y el temporizador solo si no está pausado o cancelado
                if (!isPaused && !isCanceled) {
                    // Actualiza el TextView con el tiempo restante
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Actualiza la barra de progreso
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    // progress equals millisUntilFinished / 400. For example, 40 000 ms gives 100,
                    // 20 000 gives 50 and 399 gives 0.
                    progressBar.setProgress(progress);
                    // Guarda el tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {
                    // Detiene el temporizador
                    cancel();
                }
            }

            // Guarded by both flags, so a timer that reaches its end after pause or leave does
            // nothing.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Reproduce un sonido al finalizar si está habilitado en las preferencias
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                // Reproduce una voz al finalizar si está habilitado en las preferencias
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = ejercicioName;
                    // Speaks the exercise name shown on this screen as it hands over to M10.
                    ttsManager.initQueue(texto);
                }
                // Pone la barra de progreso en 0
                progressBar.setProgress(0);
                // Abre el siguiente ejercicio
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity. The left and right buttons call plain finish() instead.
                finishAffinity();
            }
        }.start();



        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog shows itself from its constructor; the flags below then stop the GIF
                // and countdown behind it.
                DialogCerrarRutina dialog = new DialogCerrarRutina(P10.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Shares a plain-text message holding the app's store page address through the
                // system chooser, with the workout paused meanwhile.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                String sAux = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "Share with"));
                return;
            }
        });




        ImageView buttonCont = findViewById(R.id.continuar);
        buttonCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue is the only way to resume. It clears both flags and cancels any previous
                // timer before starting a new one.
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(texto);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false; // Reanuda el progreso de la barra desde donde se pausó

                // Usa el tiempo restante guardado para crear un nuevo temporizador
                long remainingTime = timeRemaining;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Restarts from the saved time, not from 40 s. If paused at 23 456 ms, the new
                // timer runs 23 456 ms and the bar resumes at 58.
                countDownTimer = new CountDownTimer(remainingTime, 100) {
                    public void onTick(long millisUntilFinished) {
                        // Actualiza la barra de progreso y el temporizador solo si no está pausado o cancelado
                        if (!isPaused && !isCanceled) {
                            // Actualiza el TextView con el tiempo restante
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Actualiza la barra de progreso
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            // The divisor is still the full 40-second scale, so the bar continues
                            // from where it stopped instead of refilling.
                            progressBar.setProgress(progress);
                            // Guarda el tiempo restante
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Detiene el temporizador
                            cancel();
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // Reproduce un sonido al finalizar si está habilitado en las preferencias
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        // Reproduce una voz al finalizar
                        if (sharedPref.getBoolean("voz", true)) {
                            String texto = ejercicioName;
                            ttsManager.initQueue(texto);
                        }
                        // Pone la barra de progreso en 0
                        progressBar.setProgress(0);
                        // Abre el siguiente ejercicio
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        // Same hand-over as the first timer's finish, so both timers reach M10 the
                        // same way.
                        finishAffinity();
                    }
                }.start();
            }
        });
        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pressing pause lets the next tick cancel the timer, leaving timeRemaining at the
                // value from the last running tick.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texto);
                }
                // No cancela la cuenta atrás, solo establece isPaused como true
            }
        });
        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting both flags before leaving makes the running timer cancel itself and skip
                // onFinish. The spoken name is that of the previous step, M9.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = ejercicio0Name;
                    ttsManager.initQueue(texto);
                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish() closes only this activity, so activities below it stay in the back
                // stack.
                finish();
            }
        });
        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Skips the remaining countdown; it speaks and navigates the same way as a normal
                // finish, but uses finish() instead of finishAffinity().
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = ejercicioName;
                    ttsManager.initQueue(texto);
                }
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });




        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The interstitial is requested as soon as the screen opens, so it may be ready by the
        // time the user quits through the close dialog.
        AdRequest adRequestInt = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequestInt, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // On a failed load the ad stays null, and quitting simply skips the interstitial.
                mInterstitialAd = null;
            }
        });








    }


    /**
     * onStart does not restart the GIF after returning from the detail screen or share sheet. The
     * GIF and the timer stay paused until Continue.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Inicia la animación del GifImageView cuando la actividad se inicia
        if (!isPaused) {
            // Restarts the GIF only when the workout is running. This covers returning from the
            // background without having paused.
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        // The GIF always stops when the activity is no longer visible, whatever the pause state.
        super.onStop();
        // Detiene la animación del GifImageView cuando la actividad se detiene
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Because super is not called, the back key opens the quit dialog and pauses instead of
        // closing the activity.
        DialogCerrarRutina dialog = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;


    }
    /**
     * The class is non-static so its handlers can call startActivity, finish and mostrarAnuncioInt
     * on P10 and set its isCanceled field. All its work happens in the constructor.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            // The close icon and the continue button only dismiss the dialog. The workout stays
            // paused until the screen's own Continue button is pressed.
            ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonCont = dialog.findViewById(R.id.buttonContinuar);


            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Quitting opens C1ActM6, then shows the interstitial if one is allowed and
                    // loaded. It then marks the timer as canceled and finishes this activity.
                    Intent intent = new Intent(getApplicationContext(), C1ActM6.class);
                    startActivity(intent);
                    mostrarAnuncioInt();

                    // Setting isCanceled keeps any timer that is still running from opening M10
                    // after the user has quit.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });
            buttonCont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        }
    }

    // Called when leaving the activity
    @Override
    public void onPause() {
        // adView is only created in loadBanner, which runs after layout, so lifecycle calls made
        // before then must skip the null banner.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    // Called when returning to the activity
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Called before the activity is destroyed
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled makes a timer that outlives the activity cancel itself on its next
        // tick and return from onFinish without navigating.
        isCanceled = true;
        super.onDestroy();
    }



    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a repeated call from stacking a second banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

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

        // Width in pixels as measured by layout. It is 0 when the container is unmeasured or GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full display width. For example, 1080 px at density 2.75 gives an
            // ad width of 392 dp.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive banner size takes dp, so pixels are divided by density and truncated.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    private void mostrarAnuncioInt() {
        // Only unsubscribed users see the interstitial, and only if a load has already succeeded.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }

    }

}
