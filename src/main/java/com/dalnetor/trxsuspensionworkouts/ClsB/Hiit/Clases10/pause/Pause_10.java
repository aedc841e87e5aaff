/*
 * Runs the 40-second rest before the exercise titled trx_08. A countdown drives a seconds label
 * and a rotated ProgressBar. When it ends it may whistle and speak the coming exercise, then it
 * opens MainActivity10 and calls finishAffinity. The shared flags isPaused and isCanceled are how
 * handlers stop the timer: any handler that pauses or leaves sets them, and the next tick cancels
 * the timer. The continuar button clears both flags and starts a new timer from timeRemaining. The
 * arrows jump to MainActivity9 or MainActivity10, and close or back opens an exit dialog. A banner
 * and an interstitial are loaded, with display governed by the monthly subscription flag.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.pause;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.Clase10Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.DialogInfoClases10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_10 extends AppCompatActivity {

    private static final String TAG = "MyActivity";

    /**
     * Set once in onCreate from resources. ejercicio0Name is spoken on the way back to
     * MainActivity9, and ejercicioName when moving on or when the timer ends. The title,
     * description, gif and video go to the info screen.
     */
    String ejercicio0Name,ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Countdown length in seconds (40). It is also the base of the progress divisor, duration *
     * 10.
     */
    private int duration;
    /**
     * Default preferences holding the "pito" and "voz" switches. Both are read with default true,
     * so sound and voice stay on when unset.
     */
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Set by the help, info, share, pause and close buttons, the back key and the arrows, and
     * cleared only by continuar. Each tick reads it, and onStart reads it to decide on the gif.
     */
    private boolean isPaused = false;
    /**
     * Marks that the screen is being left: set by the arrows, the exit dialog and onDestroy. It is
     * never cleared except by continuar.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last active tick, which continuar restarts from. It stays 0 until
     * the first tick records a value.
     */
    private long timeRemaining = 0;

    /**
     * A separate private preferences file (mode 0) holding the subscription flags, distinct from
     * the default preferences in sharedPref.
     */
    public static final String PREF_FILE= "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored flag is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously on the calling thread and returns only after the write.
     */
    public void saveSubscribeItemValueToPref(String key , boolean value){

        getPreferenceEditObject().putBoolean(key, value).commit();

    }

    /**
     * The animated exercise image. Its start and stop follow isPaused in the handlers and in
     * onStart and onStop.
     */
    private GifImageView gifImageView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixing portrait means turning the device does not recreate the activity, which would
        // rerun onCreate and start a fresh 40-second timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView imageAyuda = (ImageView) findViewById(R.id.buttonInfoClases);
        imageAyuda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This only pauses. The timer is cancelled on its next tick, and closing the
                // dialog does not resume, so the user must press continuar.
                gifImageView.stopAnimation();
                isPaused = true;

                DialogInfoClases10 dialogInfoClases = new DialogInfoClases10(Pause_10.this);
            }
        });

        // Row 9 (trx_07) and row 10 (trx_08) of DialogInfoClases10 are this screen's neighbours:
        // the previous and the coming exercise.
        ejercicio0Name = getResources().getString(R.string.trx_07);
        ejercicioName = getResources().getString(R.string.trx_08);
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";

        //Ejercicio
        TextView text = (TextView) findViewById(R.id.titulo);
        text.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //Imagen de info
        ImageView ejerImage = (ImageView) findViewById(R.id.ejer10);
        ejerImage.setImageResource(R.drawable.ic_ejercicios);
        ejerImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

        //Imagen Fondo
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_10);


        // Final locals captured by the info listener below.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                // The four extra keys are plain string literals, so the receiving activity must
                // look up exactly these names.
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);

            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        //////////////////////////////BANNER/////////////////////////////////

        //SDK INITIALIZATION
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Test devices
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        // Requests from the listed device ids receive test ads. The configuration is set globally
        // before any ad request below.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Hide the banner for subscribers
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag decides visibility here. The post below runs loadBanner in both
        // branches.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);

        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until the view is attached and usually laid out, so getAdSize
        // can read a real container width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // Obtén una instancia a las preferencias globales
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Obtén el tiempo de pausa
        duration = Integer.parseInt("40");

        // Obtén una referencia a la ProgressBar
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Rotar la barra de progreso 180 grados
        progressBar.setRotation(180);

        // Obtén una referencia al TextView
        textView = (TextView) findViewById(R.id.timer);


        //TEXTTOSPEECH
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Inicia el temporizador de cuenta regresiva
        long millisInFuture = duration * 1000;
        // millisInFuture is 40 * 1000 = 40000, and 100 is the tick interval. Each active tick
        // shows whole seconds (39950 ms shows 39) and sets progress to ms / (40 * 10). So 40000
        // gives 100 and 20000 gives 50, and the bar drawn from the opposite end because of the
        // 180-degree rotation.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // When either flag is set, the timer cancels itself on this tick, so a pause takes
                // hold within one interval. timeRemaining keeps the value from the last active
                // tick.
                if (!isPaused && !isCanceled) {
                // Actualiza el TextView con el tiempo restante
                textView.setText(String.valueOf(millisUntilFinished / 1000));

                // Actualiza la ProgressBar
                int progress = (int) (millisUntilFinished / (duration * 10));
                progressBar.setProgress(progress);

                //Guarda el tiempo restante
                timeRemaining = millisUntilFinished;

                }else{
                    // Si la actividad está pausada, cancelamos el temporizador
                    cancel();

                }
            }

            @Override
            public void onFinish() {
                // Guards against a finish that arrives after a pause or exit, so an abandoned or
                // paused screen never opens MainActivity10.
                if (isPaused || isCanceled) {
                    return;
                }
                // Reproduce el pito si es necesario
                if (sharedPref.getBoolean("pito", true)) {
                    // The whistle plays unless "pito" is stored as false.
                    SoundPool.playWhistle(getApplicationContext());
                }

                // Reproducir la voz si es necesario

                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = ejercicioName;
                    // Announces the coming exercise by name just before its screen opens.
                    ttsManager.initQueue(textToSpeak);
                }

                // Resetea la ProgressBar
                progressBar.setProgress(0);

                // Código para iniciar la actividad MainActivity10 y cerrar la actividad actual
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity together with those below it in the task.
                // The zero transition removes the animation between the two screens.
                finishAffinity();
            }
        }.start();


        //CERRAR RUTINA
        ImageView close = (ImageView) findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen pauses while the exit dialog is open. The dialog's continuar only
                // dismisses it, so resuming needs the on-screen continuar button.
                new DialogCerrarRutina(Pause_10.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //SHARE
        ImageView share = (ImageView) findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                // Plain-text ACTION_SEND through a chooser. On return the rest remains paused.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        // Crea un listener para el botón continuar
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textToSpeak);
                }
                // Both flags are cleared before the new timer starts, otherwise its first tick
                // would cancel it straight away.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Inicia el temporizador de cuenta regresiva hacia atrás
                long millisInFuture = timeRemaining;
                // The previous timer is cancelled first so only one timer updates the views. For
                // example, paused at 23400 ms, the new timer shows 23 with progress 58 (23400 /
                // 400 = 58.5, truncated), on the same scale because duration is still 40.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millisInFuture, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // The same tick and finish logic as the first timer, so a change to one
                        // must be mirrored in the other.
                        if (!isPaused && !isCanceled){
                            // Actualiza el TextView con el tiempo restante
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // Actualiza la ProgressBar
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            //Guarda el tiempo restante
                            timeRemaining = millisUntilFinished;
                        }else{
                            // Si la actividad está pausada, cancelamos el temporizador
                            cancel();

                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if (sharedPref.getBoolean("voz", true)) {
                            String textToSpeak = ejercicioName;
                            ttsManager.initQueue(textToSpeak);
                        }

                        // Resetea la ProgressBar
                        progressBar.setProgress(0);

                        // Código para iniciar la actividad MainActivity10 y cerrar la actividad actual

                        Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });


        // Crea un listener para el botón pausa
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is not cancelled directly: the next tick sees isPaused and cancels it,
                // keeping timeRemaining for continuar.
                gifImageView.stopAnimation();
                isPaused = true;

                // Texto a dar la voz

                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textToSpeak);
                }
            }
        });

        /////////////////////////////NAVEGACIÓN//////////////////////////////////////////////////////////////////////////////////////////

        // Crea un listener para la imagen
        ImageView back = (ImageView) findViewById(R.id.left);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so the pending timer neither keeps ticking nor navigates from
                // onFinish once this screen is left.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = ejercicio0Name;
                    ttsManager.initQueue(textToSpeak);
                }


                // Código para iniciar la actividad MainActivity9 y cerrar la actividad actual
                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish() closes only this activity, unlike the finishAffinity used when the
                // timer ends, so earlier activities in the task remain.
                finish();
            }
        });

        // Crea un listener para la imagen
        ImageView next = (ImageView) findViewById(R.id.right);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the rest of the pause and opens MainActivity10 at once, speaking the
                // coming exercise if voice is on.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = ejercicioName;
                    ttsManager.initQueue(textToSpeak);
                }

                // Código para iniciar la actividad MainActivity10 y cerrar la actividad actual
                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ////////////////////////////////INTERSTITIAL////////////////////////////////////////////
        //SDK INITIALIZATION
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Loads one interstitial per screen. It is held in mInterstitialAd and shown only from the
        // exit dialog.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        // Kept for mostrarAnuncioInt. It stays null until loading succeeds and is
                        // set back to null on failure, so show is skipped.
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
        // Runs after onCreate and on every return to this screen. The gif restarts only if nothing
        // paused the rest, so coming back from the info screen or the share chooser leaves it
        // stopped.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();

    }

    // CLASE CUADRO DE DIALOGO PARA CERRAR RUTINA

    public void onBackPressed() {
        // The back key does not leave directly: it opens the exit dialog and pauses, like the
        // close button.
        new DialogCerrarRutina(Pause_10.this);

        gifImageView.stopAnimation();
        isPaused = true;

    }


    /**
     * An inner class so its buttons can reach this activity's finishAffinity, startActivity,
     * preference reader and interstitial. It is created only for the side effect of showing the
     * dialog.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context c) {

            final Dialog dialog = new Dialog(c);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            /*Cerrar Dialogo*/
            ImageView imageClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            imageClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    // finishAffinity runs first, then Clase10Activity is started from this
                    // still-running instance. The interstitial check follows.
                    finishAffinity();
                    Intent intent = new Intent(getApplicationContext(), Clase10Activity.class);
                    startActivity(intent);

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {


                            }
                        }
                    } else {
                        // Users without the monthly flag reach mostrarAnuncioInt, which checks the
                        // same flag again and shows the ad only if one has loaded.
                        mostrarAnuncioInt();
                    }

                    // Set so that a timer still running cannot open MainActivity10 after the user
                    // exits.
                    isCanceled = true;


                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only closes the dialog; the rest stays paused until the on-screen continuar
                    // is pressed.
                    dialog.dismiss();

                }
            });

            dialog.show();
        }




    }

    //////////////////////////////////***BANNER***//////////////////////////

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Created in loadBanner and null until then, which is why each lifecycle method checks it.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    public void onPause() {
        // The banner follows the activity lifecycle. The null check covers a pause that happens
        // before the posted loadBanner has run.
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
        // Setting isCanceled lets a timer that outlives the activity cancel on its next tick and
        // skip the navigation in onFinish.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs from the post in onCreate. removeAllViews ensures the container holds only the new
     * AdView.
     */
    private void loadBanner() {

        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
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

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width when the container reports 0, either because it
            // has not been laid out or because it is GONE.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp. For example, 1080 px at density 2.75 gives 392 (392.7,
        // truncated).
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for the current orientation from this dp width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    ///////////////////////////////////////////INTERSTITIAL///////////////////////////

    private InterstitialAd mInterstitialAd;

    /**
     * Checks the monthly flag itself and does nothing when no interstitial has finished loading.
     */
    private void mostrarAnuncioInt() {

        // COMPROBAR SUSCRIPCIÓN
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            // SUSCRIBE NO ACTION


        } else {

            // Si el usuario NO está suscrito, SHOW AD
            if (mInterstitialAd != null) {

                // Shown over this activity, using the ad kept by the load callback.
                mInterstitialAd.show(Pause_10.this);
            }

        }
    }

}
