/*
 * Runs a 45-second rest countdown between two workout screens, showing the next exercise's name
 * and GIF, then whistles, speaks the exercise name and opens MainActivity12 when time runs out.
 * Two flags, isPaused and isCanceled, are shared by every timer callback and button. Pause, info,
 * detail, share, close and back set isPaused, so ticks stop and onFinish does nothing, while the
 * play button rebuilds the timer from the last saved timeRemaining. Left and right jump to
 * MainActivity11 or MainActivity12 and set isCanceled, so no live timer navigates as well.
 * Subscription flags from the PREF_FILE store decide banner visibility and whether leaving the
 * routine shows an interstitial; whistle and voice options come from the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.pause;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.Clase5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.DialogInfoClases5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.workouts.MainActivity11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.workouts.MainActivity12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_12 extends AppCompatActivity {

    /**
     * Name of the private store that holds the subscription flags; whistle and voice options are
     * read from the default preferences store instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private ProgressBar progressBar;
    private TextView textView;
    private int duration;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Set by every control that halts the countdown or leaves the screen. Ticks that see it stop
     * updating the views and onFinish returns early, and only the play button clears it again.
     */
    private boolean isPaused = false;
    /**
     * Marks that the screen is being left (left, right, exit dialog, onDestroy). Only the play
     * button clears it, so after leaving no timer callback can still open MainActivity12.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by an active tick; the play button uses it as the length of
     * the replacement timer.
     */
    private long timeRemaining = 0;
    private com.felipecsl.gifimageview.library.GifImageView gifImageView;
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    private InterstitialAd mInterstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private com.google.android.gms.ads.AdView adView;
    private FrameLayout adContainerView;
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {

        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    //Suscripcion
    public boolean getSubscribeItemValueFromPref(String subName) {
        SharedPreferences pref = getPreferenceObject();
        // A missing key reads as false, so a device with no stored purchase is treated as not
        // subscribed.
        return pref.getBoolean(subName, false);
    }

    public void saveSubscribeItemValueToPref(String subName, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes synchronously before returning; its boolean success result is ignored
        // here.
        editor.putBoolean(subName, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the GIF and setting isPaused freezes the countdown while the info
                // dialog is open; the play button is the only code here that clears isPaused, so
                // it is needed to resume.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel1Entreno6(Pause_12.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_22);
        ejercicioName = getResources().getString(R.string.trx_04);
        ejercicioDesc = getResources().getString(R.string.trx_04);
        ejercicioGif = Gifs.trx_04;
        ejercicioVideo = "YydaGr2-88o";

        TextView ejercicio = findViewById(R.id.titulo);
        ejercicio.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejercicioIconNivel = findViewById(R.id.ejer12);
        ejercicioIconNivel.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its colours with colorRojo.
        ejercicioIconNivel.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        //Imagen siguiente ejercicio Entre
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        // Final copies are required because the anonymous click listener below captures them.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo; //Youtube enlace

        LinearLayout detail = findViewById(R.id.info);
        detail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // DetailActCls receives the exercise under the extra keys titulo, desc, gif and
                // video.
                Intent intent = new Intent(Pause_12.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty; the banner and interstitial loads below are started
        // without waiting for it.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Update your test device IDs
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // The test-device configuration applies to every ad request made after this call,
        // including the banner and interstitial below.
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = (FrameLayout) findViewById(R.id.ad_view_container);

        // Only the monthly flag decides visibility here; the container is hidden for subscribers,
        // but loadBanner is still posted in both cases.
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


        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        //Inicializacion de la preferencias
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        //Duracion
        duration = Integer.parseInt("45");
        //Views
        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees mirrors the bar, so it empties from the opposite end as progress
        // falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        //Inicializacion de voz
        ttsManager = new TTSManager();
        // The speech manager is initialised before any initQueue call made by the timer or
        // buttons.
        ttsManager.init(this);
        //Iniciar el cronometro
        long mDuration = duration * 1000; // En milisegundos
        countDownTimer = new CountDownTimer(mDuration, 100) { // 100 milli seconds

            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Formateo del valor de tiempo por cada uno de los intervalos
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Percentage of the rest left: millisUntilFinished / (duration * 10) equals
                    // millis * 100 / (duration * 1000), so with 45 s, 45000 ms gives 100, 22500 ms
                    // gives 50 and 449 ms gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished; // Guardar el tiempo restante
                } else {
                    // The first tick after a pause or cancel calls cancel on this timer, so
                    // stopping takes effect within one 100 ms interval and the text keeps the last
                    // second shown.
                    this.cancel();
                }
            }

            public void onFinish() {
                // Without this guard a timer that ran out while paused or after leaving would
                // still whistle, speak and open the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                //Pitido
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                //Voz
                if (sharedPref.getBoolean("voz", true)) {
                    String ejer = ejercicioName;
                    ttsManager.initQueue(ejer);
                }
                progressBar.setProgress(0);
                //Siguiente actividad
                Intent intent = new Intent(Pause_12.this, MainActivity12.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity also finishes the activities beneath this one with the same
                // affinity, so back from MainActivity12 does not return to this pause screen.
                finishAffinity();
            }
        }.start();

        ImageView closeRutina = findViewById(R.id.buttonClose);
        closeRutina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Dialogo salir de la rutina
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_12.this);
                gifImageView.stopAnimation();
                // The dialog's continue and close buttons only dismiss it, so the countdown stays
                // paused until play is pressed.
                isPaused = true;
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Shares a plain-text store link through the system chooser; isPaused keeps the
                // countdown stopped while another app is in front.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView play = findViewById(R.id.continuar);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speaks the resume phrase when voice is enabled, before counting restarts.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long mDuration = timeRemaining; // Continuar desde el tiempo restante

                // Cancelling the old timer before replacing it keeps at most one timer writing
                // timeRemaining and the views, even when play is pressed while already counting.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(mDuration, 100) { // Continuar con el mismo temporizador
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Formateo del valor de tiempo por cada uno de los intervalos
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Uses the original duration rather than mDuration, so the bar
                            // continues where it stopped instead of jumping back to 100: resuming
                            // with 20000 ms left shows 44.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            timeRemaining = millisUntilFinished; // Guardar el tiempo restante
                        } else {
                            cancel();
                        }
                    }

                    public void onFinish() {
                        // Same guard as the first timer, so a later pause or leave also silences
                        // this replacement.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        //Voz
                        if (sharedPref.getBoolean("voz", true)) {
                            String ejercicio = ejercicioName;
                            ttsManager.initQueue(ejercicio);
                        }
                        progressBar.setProgress(0);
                        // Siguiente actividad
                        Intent intent = new Intent(Pause_12.this, MainActivity12.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        // Ends exactly as the first timer does, so a resumed countdown leads to
                        // the same next screen.
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only pauses: the timer object is kept and cancels itself on its next tick, while
                // timeRemaining holds the resume point.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });
        //Left
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Setting isCanceled as well as isPaused means neither timer callback can open
                // MainActivity12 after this screen is left.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicio0 = ejercicio0Name;
                    // Announces the previous exercise, held in ejercicio0Name, since left returns
                    // to MainActivity11.
                    ttsManager.initQueue(ejercicio0);
                }

                Intent intent = new Intent(Pause_12.this, MainActivity11.class);
                startActivity(intent);

                overridePendingTransition(0, 0);

                // finish rather than finishAffinity, so only this screen is removed from the task.
                finish();
            }
        });

        //Right
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicio1 = ejercicioName;
                    // Announces the upcoming exercise, the same phrase the timer speaks when it
                    // ends.
                    ttsManager.initQueue(ejercicio1);
                }

                Intent intent = new Intent(Pause_12.this, MainActivity12.class);
                startActivity(intent);

                overridePendingTransition(0, 0);

                finish();
            }
        });

        // Intersticial
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial unit id comes from resources and is separate from the banner's
        // AD_UNIT_ID.
        InterstitialAd.load(this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Leaving the field null makes mostrarAnuncioInt skip showing anything.
                        mInterstitialAd = null;
                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The GIF animates only while the activity is visible. It restarts here unless the
        // countdown is paused.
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
        //Dialogo salir de la rutina
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_12.this);
        // super.onBackPressed is not called, so back always opens the exit dialog and pauses
        // instead of leaving directly.
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Builds and shows the exit confirmation during construction; the Dialog stays reachable
     * through its own listeners after the instance is discarded.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            // Título del diálogo
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable, back or an outside tap also dismisses it, with the same effect as
            // cerrar or continuar: the countdown remains paused.
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape show without the
            // default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            // Definir los controles
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);
            // Si el usuario da click en cerrar
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Cerrar el diálogo
                    dialog.dismiss();
                }
            });
            // Si el usuario da click en salir
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                    // The routine's screens are finished before Clase5Nivel1Entreno6 is started,
                    // so it becomes the screen the user returns to.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno6.class));
                    // Only a false monthly flag leads to mostrarAnuncioInt; the nested checks of
                    // the other flags have no effect.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Marks the routine as left so any timer callback still delivered cannot open
                    // MainActivity12.
                    isCanceled = true;
                }
            });
            // Si el usuario da click en continuar
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Cerrar el diálogo
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Shows the interstitial only when the monthly flag is false and a load has succeeded;
     * otherwise nothing happens.
     */
    private void mostrarAnuncioInt() {
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
        }else{
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_12.this);
            }
        }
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

    // Call the resume() method on the AdView in your Activity's onResume() method
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Call the destroy() method on the AdView in your Activity's onDestroy() method
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled before super.onDestroy makes any timer callback delivered after
        // destruction return without starting MainActivity12.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // [START setup_banner_ad]
        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get the ad size with screen width.
        com.google.android.gms.ads.AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading runs asynchronously; the ad appears in the container once a response arrives.
        adView.loadAd(adRequest);
        // [END setup_banner_ad]
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels, nonzero only after layout, which is why loadBanner is posted.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, truncating: 1080 px at density 2.75 gives
        // 392.
        int adWidth = (int) (adWidthPixels / density);

        // Requests an anchored adaptive banner sized for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
