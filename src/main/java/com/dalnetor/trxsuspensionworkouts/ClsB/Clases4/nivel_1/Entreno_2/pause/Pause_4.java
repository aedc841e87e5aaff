/*
 * Runs a 55-second "get ready" countdown before an exercise. It shows the exercise title and GIF,
 * and when the time runs out it plays a whistle and spoken cues and opens MainActivity4. The click
 * handlers and lifecycle methods never stop the timer directly. They set isPaused or isCanceled,
 * and the timer's onTick and onFinish read those flags to cancel and to skip moving on. Continue
 * replaces the timer with a new one that starts from the last timeRemaining. Banner and
 * interstitial ads load here and are hidden or skipped for monthly subscribers, which the code
 * decides from flags stored under PREF_FILE.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.pause;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.Clase4Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.DialogInfoClases4Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_4 extends AppCompatActivity {

    /**
     * Subscription flags are kept under this name, apart from the default preferences that hold
     * the "pito" and "voz" settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String value) {
        // A key that was never saved reads as false, so the user counts as not subscribed until a
        // true value is stored.
        return getPreferenceObject().getBoolean(value, false);
    }

    public void saveSubscribeItemValueToPref(String value, boolean bool) {
        // commit writes to disk before it returns and its boolean result is ignored.
        getPreferenceEditObject().putBoolean(value, bool).commit();
    }

    private GifImageView gifImageView;

    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    private int duration;
    private TextView textView;

    private TTSManager ttsManager = null;

    /**
     * Set by every control that leaves or interrupts the countdown. Only the Continue button
     * clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when this screen is left (Previous, Next, exit dialog, onDestroy), so that a timer still
     * running stops and its onFinish does not open the next screen.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that was not paused. Continue uses it as the start value
     * of the new timer.
     */
    private long timeRemaining = 0;

    String ejercicioName;
    String ejercicio0Name;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView infoClases = findViewById(R.id.buttonInfoClases);
        infoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the info dialog stops the GIF and pauses the countdown. Resuming is left
                // to the Continue button.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases4Nivel1Entreno2(Pause_4.this);
            }
        });

        // ejercicio0Name is only spoken by the Previous button. ejercicioName is the title and is
        // spoken when moving on to MainActivity4.
        ejercicio0Name = getResources().getString(R.string.trx_02);
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        // The video string is passed as an extra to DetailActCls along with the title, description
        // and GIF.
        ejercicioVideo = "zo6UENcKIsg";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer4 = findViewById(R.id.ejer4);
        ejer4.setImageResource(R.drawable.ic_ejercicios);
        ejer4.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView padre = findViewById(R.id.image);
        padre.setImageResource(R.drawable.clases_b_04);

        // Final copies let the anonymous click listener below capture these values.
        final String titulo2 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout infoEjercicio = findViewById(R.id.info);
        infoEjercicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // The countdown is paused before DetailActCls opens. onStart checks isPaused, so
                // the GIF stays stopped on return.
                isPaused = true;
                Intent newActivity = new Intent(Pause_4.this, DetailActCls.class);
                newActivity.putExtra("titulo", titulo2);
                newActivity.putExtra("desc", desc);
                newActivity.putExtra("gif", gif);
                newActivity.putExtra("video", video);
                startActivity(newActivity);
            }
        });

        ImageView ejer11 = findViewById(R.id.ejer11);
        // Indicators ejer11 to ejer15 are hidden on this screen.
        ejer11.setVisibility(View.GONE);
        ImageView ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ImageView ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ImageView ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ImageView ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        // ------------------------ INICIO BANNER GOOGLE------------------------

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Marks the listed device IDs as test devices for every ad request this app makes
        // afterwards.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Monthly subscribers get a hidden banner container. Other subscription flags are not
        // checked here.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {adContainerView.setVisibility(View.GONE);}
        else {adContainerView.setVisibility(View.VISIBLE);}

        // Posting defers loadBanner until after the first layout pass, so getAdSize can usually
        // read the container's real width instead of its fallback.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // ------------------------ FIN BANNER GOOGLE------------------------
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // duration is in seconds. The timer runs for duration * 1000 ms and ticks every 100 ms.
        duration = Integer.parseInt("55");

        progressBar = findViewById(R.id.progressBar);
        // The bar is turned 180 degrees, so it drains in the opposite direction as the progress
        // falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Must be created after textView, progressBar, sharedPref and ttsManager are set, because
        // its callbacks use all of them.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long l) {
                // The pause and cancel flags are read here, so the timer stops on the next
                // tick, within 100 ms. timeRemaining is not written once a flag is set, so it
                // keeps the last value shown.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division floors the seconds. For example, 54999 ms left shows "54".
                    textView.setText(String.valueOf(l / 1000));
                    // Scales the milliseconds left to 0..100. At the start 55000 / 550 = 100, and
                    // halfway 27500 / 550 = 50.
                    int progress = (int) (l / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = l;
                }
            }

            @Override
            public void onFinish() {
                // Ends quietly if the countdown was paused or abandoned, so a late finish cannot
                // open the next exercise.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both cues default to on when the user has never set the preference.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(ejercicioName);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this task's activities, so pressing back from
                // MainActivity4 cannot return to this countdown.
                finishAffinity();
            }
        }.start();

        // BOTON CERRAR
        ImageView cerrar = findViewById(R.id.buttonClose);
        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the exit dialog and pauses the countdown. Dismissing the dialog leaves it
                // paused until Continue is pressed.
                new DialogCerrarRutina(Pause_4.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // BOTON SHARE
        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Sharing pauses the countdown like the other interruptions, so time does not run
                // out while the chooser is open.
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String body = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT,body);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        // BOTON CONTINUAR
        ImageView play = findViewById(R.id.continuar);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(texto);
                }
                // Clearing both flags before the new timer starts keeps its first tick from
                // cancelling it at once.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The old timer is cancelled before it is replaced, so two timers never update the
                // same views. Pressing Continue while not paused just restarts from the current
                // timeRemaining.
                countDownTimer.cancel();
                // If no unpaused tick has run yet, timeRemaining is still 0, and the new timer
                // starts from 0.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long l) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(l / 1000));
                            // The same scaling as the first timer, based on the full duration
                            // rather than the resumed length. The bar therefore continues from
                            // where it stopped.
                            int progress = (int) (l / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = l;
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
                            ttsManager.initQueue(ejercicioName);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        // Same ending as the first timer: cues, an empty bar, then MainActivity4
                        // with no transition, clearing the task.
                        finishAffinity();
                    }
                }.start();
            }
        });

        // BOTON PAUSAR
        ImageView pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Only sets the flag. The timer cancels itself on its next tick, within 100 ms,
                // and timeRemaining keeps the last value shown.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texto);
                }
            }
        });

        // BOTON PREVIOUS
        ImageView previous = findViewById(R.id.left);
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // isCanceled is set as well, so the timer stays stopped even after finish() and
                // does not open MainActivity4 later.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(ejercicio0Name);
                }
                Intent intent = new Intent(Pause_4.this, MainActivity3.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Unlike the timer's own ending, this uses finish(), so only this activity is
                // closed.
                finish();
            }
        });

        // BOTON NEXT
        ImageView next = findViewById(R.id.right);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    // Skipping ahead announces the same exercise name that the timer's ending
                    // would announce.
                    ttsManager.initQueue(ejercicioName);
                }
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // ------------------------ INICIO INT------------------------
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is loaded while the countdown runs, so it may be ready when the user
        // leaves through the exit dialog.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Cleared on failure so that mostrarAnuncioInt skips showing.
                        mInterstitialAd = null;
                    }
                });

        // ------------------------ FIN INT------------------------
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF on return to the screen only if the user had not paused it. Being
        // stopped in onStop does not set isPaused.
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
        // Back does not leave the screen directly. It opens the exit dialog and pauses the
        // countdown.
        new DialogCerrarRutina(this);

        gifImageView.stopAnimation();
        isPaused = true;
    }

    // ------------------------ INICIO BANNER GOOGLE------------------------

    private static final String TAG = "MyActivity";

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private FrameLayout adContainerView;
    private AdView adView;

    // Determine tamaño del anuncio.
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Display metrics give both the pixel density and the full screen width used as a
        // fallback.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is in pixels. It is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units. For example, 1080 px at density 2.625
        // gives 411.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds a fresh AdView each time and replaces any earlier child of the container, then
     * requests an adaptive banner sized to the container width.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        // The view is attached before its size is computed, but getAdSize only reads the container
        // width, not the view's.
        adContainerView.addView(adView);

        // Determine tamaño del anuncio. Puede determinar un tamaño de anuncio de antemano o alinearlo con
        // el tamaño de representación solicitado.
        AdSize adSize = getAdSize();

        // Establecer tamaño del anuncio para el anuncio de AdView.
        adView.setAdSize(adSize);

        // Iniciar el anuncio.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, hence the checks here and in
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

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Stops a countdown that is still running, on its next tick, so it cannot start
        // MainActivity4 after this activity is gone.
        isCanceled = true;
        super.onDestroy();
    }
    // ------------------------ FIN BANNER GOOGLE------------------------

    // ------------------------ INICIO DIALOG CERRAR RUTINA------------------------
    private class DialogCerrarRutina {
        /**
         * The constructor builds and shows the dialog. Callers keep no reference to the result.
         */
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable means the user can dismiss it with back or an outside tap, which also
            // leaves the countdown paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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

                    dialog.dismiss();
                    // The task is finished first, then Clase4Nivel1Entreno2 is started from the
                    // application context.
                    finishAffinity();
                    Intent intent = new Intent(getApplicationContext(), Clase4Nivel1Entreno2.class);
                    startActivity(intent);

                    // Only users without the monthly flag reach mostrarAnuncioInt. The nested
                    // checks for the other plans have no effect on the flow.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    }
                    else {mostrarAnuncioInt();}

                    // Keeps the paused timer from ever finishing into MainActivity4 after exiting.
                    isCanceled = true;
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only closes the dialog. isPaused stays true, so the user must press the play
                    // button to resume the countdown.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
    // ------------------------ FIN DIALOG CERRAR RUTINA------------------------

    // ------------------------ INICIO INT------------------------

    private InterstitialAd mInterstitialAd;

    /**
     * Shows the loaded interstitial only to users without the monthly subscription flag. Nothing
     * is shown if no ad has loaded yet or the load failed.
     */
    private void mostrarAnuncioInt() {

        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {}
        else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    // ------------------------ FIN INT------------------------

}
