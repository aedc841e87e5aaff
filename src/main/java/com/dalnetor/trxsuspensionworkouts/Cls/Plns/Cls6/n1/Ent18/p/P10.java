/*
 * Runs one timed exercise screen that shows the exercise name and GIF and counts down 40 seconds
 * on a label and a rotated progress bar. When the count reaches zero it plays a whistle and speaks
 * the exercise name, each only if enabled, then moves on to M10. Pause, info, share, back and the
 * close icon stop the GIF and set isPaused; the running timer then cancels itself on its next
 * tick. The continue button starts a fresh timer from the last stored timeRemaining. isPaused and
 * isCanceled are shared by every listener and by both timer instances, and a monthly subscription
 * flag in the MyPrfTRX preferences hides the banner and suppresses the interstitial shown on exit.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.p;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.Clase6Nivel1Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.DialogInfoClases6Nivel1Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent18.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;
    private GifImageView gifImageView;
    /**
     * Null until the load started at the end of onCreate succeeds, and set back to null if that
     * load fails; mostrarAnuncioInt checks it before showing.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;

    /**
     * Holds the subscription flag. This file is separate from the default preferences read through
     * sharedPref for the sound and voice switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences sharedPref;
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;

    private ProgressBar progressBar;
    private TextView textView;

    /**
     * Full countdown length in seconds. The progress formula divides by it, so it stays 40 even
     * after a resume with less time left.
     */
    private int duration;

    // TTS
    private TTSManager ttsManager = null;

    /**
     * Stops the countdown and blocks its finish action. Only the continue button clears it again.
     */
    private boolean isPaused = false;
    /**
     * Marks that the screen is being left. Like isPaused, it makes the timer cancel on its next
     * tick and makes onFinish return early.
     */
    private boolean isCanceled = false;
    private com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last displayed tick, or 0 before the first tick. The continue
     * button restarts the countdown from this value.
     */
    private long timeRemaining = 0;

    // obtiene el sharedPreference
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    // obtiene sharedPreferenceEdit
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String subscribeItemKey) {
        // Returns false when the key was never stored, so users without a saved subscription are
        // treated as non-subscribers and see ads.
        return getPreferenceObject().getBoolean(subscribeItemKey, false);
    }

    public void saveSubscribeItemValueToPref(String subscribeItemKey, boolean value) {
        // commit() writes synchronously, blocking the calling thread until the write is done.
        getPreferenceEditObject().putBoolean(subscribeItemKey, value).commit();
    }

    String ejercicioGif;
    String ejercicioVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // LISTENER INFO
        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog pauses both the GIF and the countdown. Closing the
                // dialog resumes neither; only the continue button does.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel1Entreno18 dialogInfoClases = new DialogInfoClases6Nivel1Entreno18(P10.this);
            }
        });


        // ejercicio0Name is spoken when going back to M9, and ejercicioName when moving on to M10
        // or when the countdown ends.
        ejercicio0Name = getResources().getString(R.string.z78);
        ejercicioName = getResources().getString(R.string.z38);
        ejercicioDesc = getResources().getString(R.string.Desc_z38);
        ejercicioGif = Gifs.z38;
        ejercicioVideo = "8XToAM3I8YE";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        // Copied into effectively final locals so the anonymous listener below can capture them.
        String titulo2 = ejercicioName;
        String desc2 = ejercicioDesc;
        String gif2 = ejercicioGif;
        String video2 = ejercicioVideo;

        LinearLayout info2 = (LinearLayout) findViewById(R.id.info);
        info2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // DetailActCls receives the title, description, GIF and video under these exact
                // extra keys.
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc2);
                intent.putExtra("gif", gif2);
                intent.putExtra("video", video2);
                startActivity(intent);
            }
        });


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing here waits for initialization before ads
        // are requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // dispositivo de prueba para test
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        // banner

        adContainerView = findViewById(R.id.ad_view_container);

        // When the flag is set the banner container is hidden; loadBanner is still posted below
        // either way.
        boolean signIAP = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if(signIAP){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility( View.VISIBLE);
        }



        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs after layout, so getAdSize can read the container's real
                                // width instead of 0.
                                loadBanner();
                            }
                        });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // These default preferences gate sound and speech: the pito key controls the whistle and
        // the voz key controls text-to-speech, and each counts as on when absent.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        String duracion = "40";

        // Parsing the literal yields 40 seconds, which becomes 40000 ms for the timer.
        duration = Integer.parseInt(duracion);
        progressBar = findViewById(R.id.progressBar);
        // The rotation makes the bar drawn mirrored while its value falls from 100 toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(P10.this);


        final long duration2 = (long) duration * 1000;
        // Ticks every 100 ms, starting from the full 40000 ms.
        countDownTimer = new com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer(duration2, 100) {
            public void onTick(long millisUntilFinished) {

                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 39950 ms left shows 39.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is duration*10 = 400, which gives a percentage of the full 40 s:
                    // 40000 ms gives 100, 20000 ms gives 50, and 399 ms gives 0.
                    int progress = (int) (millisUntilFinished / ((long) duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // Almacena el tiempo restante cada vez que la vista se actualiza.
                } else { // En pausa o cancelado: detener el temporizador
                    // Listeners never cancel the timer directly. The flag is seen here on the next
                    // tick, and timeRemaining keeps the value from the last unpaused tick.
                    cancel();
                }
            }

            public void onFinish() {
                // Guards against a finish that arrives after a pause or after leaving, which would
                // otherwise still launch M10.
                if (isPaused || isCanceled) {
                    return;
                }
                if(sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }

                if(sharedPref.getBoolean("voz", true)) { // VOZ TTS
                    String ttsString = ejercicioName;
                    ttsManager.initQueue(ttsString);
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // finishAffinity closes this activity and those below it in the task, so pressing
                // back on M10 does not return here.
                finishAffinity();
            }
        }.start();

        // LISTENER ICONO CERRAR
        ImageView buttonCerrar = (ImageView) findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Constructing the dialog shows it. Pausing keeps the countdown stopped while the
                // dialog is open.
                DialogCerrarRutina dialogCerrarRutina = new  DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });


        // LISTENER ICONO SHARE
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                // Shares a plain-text store link through the system chooser. The timer stays
                // paused after returning from the chooser.
                String mensajePlayStore = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, mensajePlayStore);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        // LISTENER ICONO CONTINUAR
        ImageView buttonContinuar = (ImageView) findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resuming is announced only when voice is enabled. Both flags are then cleared
                // before the new timer starts, so its first tick is not cancelled.
                if(sharedPref.getBoolean("voz", true)) {
                    String ttsString = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(ttsString);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;


                    // Resumes from the last displayed tick. For example, a pause at 23400 ms left
                    // gives a new 23.4 s timer whose first progress is 23400/400 = 58.
                    final long remaining = timeRemaining; // Recupera el tiempo restante la última vez que la barra se actualizó.
                    // The old timer is cancelled first so it cannot keep updating the views or
                    // reach its own onFinish alongside the new one.
                    countDownTimer.cancel();
                    countDownTimer = new com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer(remaining, 100) {
                        public void onTick(long millisUntilFinished) {

                            if (!isPaused && !isCanceled) {
                                textView.setText(String.valueOf(millisUntilFinished / 1000));
                                int progress = (int) (millisUntilFinished / ((long) duration * 10));
                                progressBar.setProgress(progress);
                                timeRemaining = millisUntilFinished; // Almacena el tiempo restante cada vez que la vista se actualiza.
                            } else { // En pausa o cancelado: detener el temporizador
                                cancel();
                            }
                        }

                        // Same finish action as the first timer: whistle, then voice, then M10,
                        // each skipped on pause or cancel.
                        public void onFinish() {
                            if (isPaused || isCanceled) {
                                return;
                            }
                            if(sharedPref.getBoolean("pito", true)){
                                SoundPool.playWhistle(getApplicationContext());
                            }
                            if(sharedPref.getBoolean("voz", true)) {
                                String ttsString = ejercicioName;
                                ttsManager.initQueue(ttsString);
                            }
                            progressBar.setProgress(0);

                            Intent intent = new Intent(P10.this, M10.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            finishAffinity();
                        }
                    }.start();



            }
        });

        // LISTENER ICONO PAUSA CLASE EJERCICIO
        ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);

        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the GIF and flags the pause. The running timer cancels itself on its next
                // tick, leaving timeRemaining at the last shown value.
                gifImageView.stopAnimation();
                isPaused = true;

                if(sharedPref.getBoolean("voz", true)) {
                    String ttsString = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(ttsString);
                }

            }
        });

        // LISTENER ICONO LEFT
        ImageView buttonLeft = (ImageView) findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before leaving, so the running timer cancels and cannot open
                // M10 after M9 has started.
                isPaused = true;
                isCanceled = true;

                if(sharedPref.getBoolean("voz", true)) {
                    String ttsString = ejercicio0Name;
                    ttsManager.initQueue(ttsString);
                }

                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // finish() rather than finishAffinity, so only this screen closes.
                finish();

            }
        });

        // LISTENER ICONO RIGHT
        ImageView buttonRight = (ImageView) findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the rest of the countdown and goes straight to M10, speaking the same name
                // the timer would announce at its end.
                isPaused = true;
                isCanceled = true;

                if(sharedPref.getBoolean("voz", true)) {
                    String ttsString = ejercicioName;
                    ttsManager.initQueue(ttsString);
                }

                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });



        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads the interstitial once per screen. It is shown only from the exit button of the
        // close dialog, via mostrarAnuncioInt.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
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
        // Restarts the GIF on return only if the user had not paused. The countdown itself is not
        // touched here.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    // DIALOG CERRAR RUTINA
    private class DialogCerrarRutina {
        /**
         * Builds and shows the exit-confirmation dialog. It is an inner class so its listeners can
         * reach the activity's flags and methods.
         */
        private DialogCerrarRutina(final Context c)
        {
            final Dialog dialog = new Dialog(c);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            // LISTENER CERRAR
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing through the icon or Continue leaves the countdown paused, because
                    // the caller has already set isPaused.
                    dialog.dismiss();
                }
            });

            // LISTENER SALIR
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    // Finishes this screen and those beneath it, then opens Clase6Nivel1Entreno18
                    // in their place.
                    finishAffinity();

                    Intent intent = new Intent(getApplicationContext(), Clase6Nivel1Entreno18.class);
                    startActivity(intent);

                    // Shows the interstitial only to non-subscribers, and only if it has finished
                    // loading by now.
                    mostrarAnuncioInt();

                    // Set after leaving so any pending tick or finish of the timer does nothing.
                    isCanceled = true;
                }
            });

            // LISTENER CONTINUAR
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

            dialog.show();

        }

    }

    private void mostrarAnuncioInt() {
        boolean signIAP = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // Subscribers never see the interstitial, and a null ad (still loading or failed to load)
        // is skipped without notice.
        if(!signIAP) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

    @Override
    public void onBackPressed(){
        // Back does not leave directly. It opens the same confirmation dialog and pauses, just
        // like the close icon.
        DialogCerrarRutina dialogCerrarRutina = new  DialogCerrarRutina(P10.this);

        gifImageView.stopAnimation();
        isPaused = true;
    }

    // funciones del banner
    /**
     * Pause the ad when the activity is paused.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Resume the ad after returning to the current activity.
     */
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
        // Marking the screen canceled keeps a timer still running after destruction from updating
        // views or opening M10.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first so repeated loads never stack banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Zero when the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units; for example, 1080 px at density 2.75 gives
        // 392 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Anchored adaptive banner size based on the full width of the container.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
