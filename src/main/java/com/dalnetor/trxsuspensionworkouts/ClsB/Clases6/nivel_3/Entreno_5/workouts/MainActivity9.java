/*
 * Runs one timed exercise step of a workout: it shows the exercise title and animated GIF, counts
 * down 45 seconds with a text readout and a progress bar, then moves on to a pause screen. Two
 * flags, isPaused and isCanceled, are shared by every button handler and by both countdown timers.
 * A running timer cancels itself on its next tick once either flag is set, and timeRemaining keeps
 * the last ticked value so the continue button can restart from there. Voice prompts through
 * TTSManager and a whistle depend on the default-preference switches "voz" and "pito". Banner and
 * interstitial ads are loaded, and the interstitial is shown only when the monthly subscription
 * flag in the private preference file is false.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.Clase6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.DialogInfoClases6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.pause.Pause_10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity9 extends AppCompatActivity {


    /**
     * Tag for the SDK version line logged in onCreate.
     */
    private static final String TAG = "MyActivity";

    /**
     * Set by the load callback in onCreate and left null until a load succeeds or after it fails;
     * mostrarAnuncioInt shows it only when it is non-null.
     */
    private InterstitialAd mInterstitialAd;

    private TTSManager ttsManager = null;
    /**
     * Set by the info, pause, share, close, back, left and right actions, and cleared only by the
     * continue button. Both timers check it on every tick and at finish, and onStart checks it
     * before restarting the GIF.
     */
    private boolean isPaused = false;
    /**
     * Set whenever the screen is being left (left, right, the exit dialog and onDestroy), and
     * cleared only by the continue button.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Private file holding subscription booleans keyed by SubsActivity ids; it is separate from
     * the default preferences read into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Timer length in seconds, also used as the progress divisor (duration * 10).
     */
    private int duration;
    String ejercicioName;
    String ejercicioNext;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    private GifImageView gifImageView;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Milliseconds left at the last tick, stays 0 until the first tick arrives; the continue
     * button builds its new timer from this value.
     */
    private long timeRemaining = 0;
    private SharedPreferences sharedPref;

    /**
     * Opens the same file in the same mode as getPreferenceEditObject, so values saved through
     * saveSubscribeItemValueToPref are read back here.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE).edit();
    }

    /**
     * Returns false for any id that was never stored, so an install with nothing saved counts as
     * not subscribed and keeps the ads.
     */
    public boolean getSubscribeItemValueFromPref(String itemIdentity) {

        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemIdentity, false);   //2nd argument is the default if the key is not found...
    }

    public void saveSubscribeItemValueToPref(String itemIdentity, boolean value) {

        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes synchronously before returning, so a read made right after sees the new
        // value.
        editor.putBoolean(itemIdentity, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        //boton info
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the GIF and setting isPaused makes the running timer cancel on its next
                // tick; nothing here clears the flag, so only the continue button resumes the
                // countdown.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel3Entreno5 dialog = new DialogInfoClases6Nivel3Entreno5(MainActivity9.this);
            }
        });

        //ejercicio
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";
        ejercicioNext = getResources().getString(R.string.trx_08);

        //imagen
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        //titulo
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        // Obtenemos una referencia al control.
        gifImageView = findViewById(R.id.gifImageView);

        // Ahora cargamos el gif y lo mostramos en el control.
        Glide
                .with(this)
                .load(ejercicioGif)
                .into(gifImageView);


        //guardamos variable
        String titu = ejercicioName;
        // Local copies are captured by the anonymous listener below, so the extras carry the
        // values as they are at this point.
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;

        //tools
        ImageView ejer = findViewById(R.id.ejer9);
        ejer.setImageResource(R.drawable.ic_tool_8);

        //boton info ejercicio
        LinearLayout buttoninfo = (LinearLayout) findViewById(R.id.info);
        buttoninfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Passes the title, description, GIF and video under the keys titulo, desc, gif
                // and video. Because isPaused is set, onStart keeps the GIF stopped when the user
                // comes back.
                Intent i = new Intent(MainActivity9.this, DetailActCls.class);
                i.putExtra("titulo", titu);
                i.putExtra("desc", des);
                i.putExtra("gif", g);
                i.putExtra("video", v);
                startActivity(i);

            }
        });


        // Utilice un contador de tiempo de manera regresiva  y mostrar en TextView
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 45 seconds, so the first timer runs for 45000 ms and the progress divisor is 450.
        duration = Integer.parseInt("45");


        // Anuncion banner
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty; the banner and interstitial loads below do not wait
        // for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // Applied before any ad request in this activity, so the banner and interstitial requests
        // both use this configuration.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the visibility depends on the monthly flag; loadBanner is still posted below in
        // both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need
        // to wait until this view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        //boton continuar
        ImageView buttonC = (ImageView) findViewById(R.id.continuar);
        // Clears both flags, cancels any old timer, and builds a fresh one from timeRemaining with
        // a 100 ms tick. For example, pausing at 30500 ms restarts the readout at 30 and the bar
        // at 67 (30500 / 450 = 67.7, truncated).
        buttonC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Its tick and finish bodies match the first timer built at the end of onCreate,
                // so a change to either behaviour has to be made in both places.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Número de ciclo de duración
                        if (isPaused || isCanceled) {
                            // Cancelling from inside onTick means a pause takes effect at most one
                            // tick late, and timeRemaining keeps the value from the previous tick.
                            cancel();
                        } else {
                            // Integer division floors, so 44999 ms shows 44.
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // With duration 45 the divisor is 450: 45000 ms gives 100, 22500 gives
                            // 50, and anything under 450 gives 0.
                            int progress = (int) (millisUntilFinished / (duration * 10));

                            progressBar.setProgress(progress);

                            //Número de tiempo actual de ciclo (segundos)
                            timeRemaining = millisUntilFinished;

                        }
                    }

                    @Override
                    public void onFinish() {
                        // A timer that reaches zero while paused or after leaving must not open
                        // the next screen a second time.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // Después de realizar el tiempo.
                        onCountdownFinish();


                    }
                };
                countDownTimer.start();

                String weiterText = "";

                //Inicie el texto de voz
                    if (sharedPref.getBoolean("voz", true)) {
                    weiterText = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiterText);

                }

            }
        });


        //boton pausa
        ImageView buttonP = (ImageView) findViewById(R.id.pausa);
        // Pause sets only isPaused. timeRemaining stays at the last tick, and the next continue
        // restarts from it.
        buttonP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                String pauseText = "";

                //Inicie el texto de voz
                if (sharedPref.getBoolean("voz", true)) {
                    pauseText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pauseText);

                }

                isPaused = true;
            }
        });


        //boton izquieda
        ImageView buttonL = (ImageView) findViewById(R.id.left);
        // Both flags are set before leaving, so the old timer cannot reach onCountdownFinish and
        // open a second screen. The current exercise name is announced, Pause_9 opens, and this
        // activity finishes.
        buttonL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                String pauseText = "";

                //Inicie el texto de voz
                if (sharedPref.getBoolean("voz", true)) {
                    pauseText = getResources().getString(R.string.pausa);
                    ttsManager.initQueue(pauseText + ejercicioName);
                }
                Intent intent = new Intent(MainActivity9.this, Pause_9.class);
                startActivity(intent);
                // Zero animation ids switch screens without a transition.
                overridePendingTransition(0, 0);
                finish();
            }
        });


        //boton derecha
        ImageView buttonR = (ImageView) findViewById(R.id.right);
        // Goes to Pause_10 with the next exercise name, the same destination and announcement as a
        // natural finish in onCountdownFinish.
        buttonR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                String pauseText = "";

                //Inicie el texto de voz
                if (sharedPref.getBoolean("voz", true)) {
                    pauseText = getResources().getString(R.string.pausa);
                    ttsManager.initQueue(pauseText + ejercicioNext);

                }
                Intent intent = new Intent(MainActivity9.this, Pause_10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        //boton cerrar
        ImageView buttonCl = (ImageView) findViewById(R.id.buttonClose);
        // Shows the exit confirmation and pauses the timer and GIF while it is open.
        buttonCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCerrarRutina dialog = new DialogCerrarRutina(MainActivity9.this);
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        //boton compartir
        ImageView buttonS = (ImageView) findViewById(R.id.buttonShare);
        // Pauses, then opens the system chooser with the app's store page address as plain text.
        buttonS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();

                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });


        // Barras de progreso en el temporizador de contador
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotated half a turn, so the bar is drawn flipped as progress falls from 100 toward 0.
        progressBar.setRotation(180);


        // TextView en el contador de tiempo
        textView = (TextView) findViewById(R.id.timer);


        // Created after the listeners are registered but before any click can arrive, since clicks
        // are delivered only after onCreate returns. The handlers above rely on ttsManager,
        // textView and progressBar being set by then.
        ttsManager = new TTSManager();
        ttsManager.init(MainActivity9.this);


        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // First countdown of duration * 1000 = 45000 ms, started at once so the exercise begins as
        // soon as the screen opens.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Número de ciclo de duración
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    int progress = (int) (millisUntilFinished / (duration * 10));

                    progressBar.setProgress(progress);

                    //Número de tiempo actual de ciclo (segundos)
                    timeRemaining = millisUntilFinished;

                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }

                // Después de realizar el tiempo.

                onCountdownFinish();


            }
        };
        countDownTimer.start();

        //anuncion intersticial
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        AdRequest adRequest = new AdRequest.Builder().build();

        // The result lands in mInterstitialAd asynchronously; the exit dialog reads it later
        // through mostrarAnuncioInt.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        // This callback will be triggered when the ad is loaded.
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Manejar el error.
                        mInterstitialAd = null;
                    }
                });


    }

    @Override
    protected void onStart() {
        super.onStart();


        // Iniciar la animación del GIF
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // parar la animación del GIF
        gifImageView.stopAnimation();
    }

    //No permitir retroceder
    @Override
    public void onBackPressed() {
        // super is not called, so Back never leaves directly; it opens the exit confirmation and
        // pauses instead.
        DialogCerrarRutina dialog = new DialogCerrarRutina(MainActivity9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Reached only from a timer's onFinish when neither flag is set. The last tick can leave a
     * small value on the bar, so it is zeroed first. The whistle plays if "pito" is on, the next
     * exercise is announced if "voz" is on, then Pause_10 opens and this activity finishes.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);


        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());

        }

        String pauseText = "";

        //Inicie el texto de voz
        if (sharedPref.getBoolean("voz", true)) {
            pauseText = getResources().getString(R.string.pausa);
            ttsManager.initQueue(pauseText + ejercicioNext);
        }

        Intent nextActivityIntent = new Intent(this, Pause_10.class);
        startActivity(nextActivityIntent);


        overridePendingTransition(0, 0);
        finish();

    }


    /**
     * Its constructor builds and shows the dialog; the instance keeps no state of its own.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back, an outside touch, the close image and Continuar all only dismiss; isPaused
            // stays set, so the countdown waits for the continue button.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView imagenCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            imagenCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // finishAffinity closes this activity and those below it in the task that
                    // share its affinity, before Clase6Nivel3Entreno5 is started.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno5.class));
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                            }
                        }
                    } else {
                        // The interstitial is shown only when the monthly flag is false.
                        mostrarAnuncioInt();
                    }

                    // isCanceled makes any pending timer callback cancel or return instead of
                    // moving to the next screen.
                    isCanceled = true;


                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }


    /**
     * Assigned in onCreate before the banner load is posted; loadBanner and getAdSize both read
     * it.
     */
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";


    /**
     * adView stays null until loadBanner runs, so the banner lifecycle calls here and in onResume
     * and onDestroy are guarded.
     */
    @Override
    public void onPause() {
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
        // Once set, any tick that arrives after destruction cancels the timer instead of touching
        // views or starting activities.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * A new AdView is created on each call, and removeAllViews leaves it as the container's only
     * child.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units; for example, 1080 px
     * at density 2.75 gives 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Here, an adaptive banner ad size will be calculated.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Muestra un anuncio intersticial, si está disponible.
     */
    private void mostrarAnuncioInt() {
        // The monthly flag is checked here as well, so for subscribers this call shows nothing
        // whoever calls it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(MainActivity9.this);
            }
        }
    }


}
