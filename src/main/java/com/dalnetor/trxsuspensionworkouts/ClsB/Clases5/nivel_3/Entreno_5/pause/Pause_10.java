/*
 * Runs a 50-second "get ready" countdown screen that sits between the two exercise screens
 * MainActivity9 and MainActivity10, showing the next exercise's name and animation. The countdown
 * updates a number and a progress bar every 100 ms and stores the time left, so it can resume
 * after a pause. When it finishes, it optionally whistles and speaks the next exercise, then opens
 * MainActivity10. Two flags shared by all handlers control the timer: isPaused, set by the info,
 * share, pause, close and back actions, and isCanceled, set by navigation away and by onDestroy.
 * Both are cleared only by the continue button, which restarts the timer from the stored remaining
 * time. Banner and interstitial ads are loaded unless the monthly subscription flag is stored as
 * true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.pause;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.Clase5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.DialogInfoClases5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.workouts.MainActivity10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_5.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_10 extends AppCompatActivity {
    /**
     * Name of the previous exercise, spoken when the left button goes back to MainActivity9.
     */
    String ejercicio0Name;
    /**
     * Next exercise's name. It is used as the screen title and is spoken when the countdown ends
     * or the right button is pressed.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    private GifImageView gifImageView;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds. It also scales the progress bar: the divisor duration*10 turns
     * milliseconds left into a 0–100 value.
     */
    private int duration;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    /**
     * While true, the next tick cancels the running timer and onFinish does nothing. Only the
     * continue button sets it back to false.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen, so that any later timer callback is ignored.
     */
    private boolean isCanceled = false;
    /**
     * Replaced by a new instance each time the continue button is pressed. The old instance is
     * cancelled first.
     */
    private com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused. The continue button restarts from this
     * value. It stays 0 until the first such tick.
     */
    private long timeRemaining = 0;

    /**
     * Preference file that holds the subscription flags. It is separate from the default
     * preferences that hold the "pito" and "voz" sound options.
     */
    public final static String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {return getApplicationContext().getSharedPreferences(PREF_FILE, 0);}

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never saved reads as false, so ads stay enabled until a flag is stored as
     * true.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeItm) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(subscribeItm, false);
    }

    public void saveSubscribeItemValueToPref(String subscribeItm, boolean val) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes synchronously and returns a success flag, which is ignored here.
        editor.putBoolean(subscribeItm, val).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Y desactivamos el autogiro
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Fijar el layout xml
        setContentView(R.layout.activity_clase_ejercicio);

        //////////////////////////////////////////////////////////////////////////////////
        /////////////SISTEMA PARA MOSTRAR NUEVO CUADRO DE DIALOGO//////////////
        //////////////////////////////////////////////////////////////////////////////////
        ImageView buttonInfoClases  = (ImageView) findViewById(R.id.buttonInfoClases);
        // Stops the animation and sets isPaused, so the countdown cancels itself on its next tick.
        // Closing the dialog does not resume it; only the continue button does.
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel3Entreno5(Pause_10.this);
            }
        });


        //////////////////////////////////////////////////////////////////////////////////
        /////////////SISTEMA PARA MANDAR LA INFO DE LOS EJERCICIOS//////////////
        //////////////////////////////////////////////////////////////////////////////////
        ejercicio0Name = getResources().getString(R.string.trx_07);
        ejercicioName = getResources().getString(R.string.trx_08);
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        // Passed unchanged to the detail screen as the "video" extra.
        ejercicioVideo = "puC1GZkIyxA";

        //SET TÍTULO
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //ESTABLECER GIF

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        //ESTABLECER EJERCICIOS ICONO
        ImageView iconMuestru = (ImageView) findViewById(R.id.ejer10);
        iconMuestru.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its colours with the red tint.
        iconMuestru.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        // Copied into final locals so the anonymous click listener below can capture them.
        final String titulo2 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Abrir el visor de información
                Intent intent = new Intent(Pause_10.this, DetailActCls.class);
                // Y los datos de ese ejercicio
                intent.putExtra("titulo",  titulo2);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        //////////////////////////////////////////////////////////////////////////////////
        /////////////SISTEMA PARA MOSTRAR ANUNCIOS//////////////
        //////////////////////////////////////////////////////////////////////////////////

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Requests from the listed device ids are treated as test requests by the ads SDK.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // The monthly flag only decides whether the banner container is visible.
        if ( getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Ocultar los banners
            adContainerView.setVisibility(View.GONE);
        } else {
            // Mostrar los banners
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so getAdSize can read the container's real
        // width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        //////////////////////////////////////////////////////////////////////////////////
        /////////////SISTEMA PARA CUENTA ATRÁS//////////////
        //////////////////////////////////////////////////////////////////////////////////

        //CAMBIAR TEXTO

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        //COGER VALOR DE PREFERENCIA
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The duration is fixed at 50. sharedPref is read only for the sound options, never for
        // the duration.
        duration = Integer.parseInt("50");

        //BARRA DE PROGRESS
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees reverses the direction in which its fill appears to grow
        // and shrink.
        progressBar.setRotation(180);

        //GENERAR TEXTO
        textView = (TextView) findViewById(R.id.timer);
        ttsManager = new TTSManager();
        // Initialised before any timer callback or button can call initQueue.
        ttsManager.init(this);

        //DURACIÓN TIMMER
        long milissecondsForTimer = duration*1000;

        //CONFIGURAR EL TIMMER
        countDownTimer = new com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer(milissecondsForTimer,100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division floors the value, so 49950 ms left displays as 49.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // For example, 25000 ms / (50*10) = 50, and the full 50000 ms gives 100, so
                    // the bar drops from 100 to 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else if(isPaused || isCanceled) {
                    // After cancelling, nothing restarts the countdown except the continue button,
                    // which builds a new timer.
                    cancel();
                }
            }

            public void onFinish() {

                // Keeps a paused or abandoned countdown from playing sounds or opening the next
                // screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // "pito" and "voz" both default to true when they were never set.
                if ( sharedPref.getBoolean("pito",true) ){
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (  sharedPref.getBoolean("voz",true) ){
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0,0);

                // finishAffinity closes this activity and the ones below it in the task, so back
                // from MainActivity10 does not return to this countdown.
                finishAffinity();
            }
        }.start();

        //////////////////////////////////////////////////////////////////////////////////
                                            /////////////CÓDIGO DEL BOTÓN DE CERRAR//////////////
        //////////////////////////////////////////////////////////////////////////////////
        ImageView buttonClose  = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens first and the pause flag is set right after. The timer cancels
                // on its next tick, whichever dialog button is then pressed.
                new Pause_10.DialogCerrarRutina(Pause_10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //////////////////////////////////////////////////////////////////////////////////
        /////////////CÓDIGO DEL BOTÓN COMPARTIR//////////////
        //////////////////////////////////////////////////////////////////////////////////
        ImageView buttonShare  = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Shares a fixed plain-text message through whichever app the user picks in the
                // chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        //////////////////////////////////////////////////////////////////////////////////
        /////////////CÓDIGO DEL BOTÓN CONTINUAR//////////////
        //////////////////////////////////////////////////////////////////////////////////
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Says the resume phrase first, then restarts the animation and the countdown.
                if ( sharedPref.getBoolean("voz",true) ){
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                //DURACIÓN TIMMER
                long milissecondsForTimer = timeRemaining;
                //CONFIGURAR EL TIMMER
                countDownTimer.cancel();
                // Repeats the first timer's tick and finish logic. Any change to one must also be
                // made in the other.
                countDownTimer = new com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer(milissecondsForTimer,100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled){
                            textView.setText(String.valueOf(millisUntilFinished/1000));
                            int progress = (int) (millisUntilFinished / (duration*10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else if( isPaused || isCanceled){
                           cancel();
                        }

                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if ( sharedPref.getBoolean("pito",true) ){
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (  sharedPref.getBoolean("voz",true) ) {
                            String ejerName = ejercicioName;
                            ttsManager.initQueue(ejerName);
                        }
                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_10.this, MainActivity10.class);
                        startActivity(intent);
                        overridePendingTransition(0,0);
                        finishAffinity();
                    }
                }.start();

            }
        });

        //////////////////////////////////////////////////////////////////////////////////
        /////////////CÓDIGO DEL BOTÓN PAUSA//////////////
        //////////////////////////////////////////////////////////////////////////////////
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Only sets the flag. The timer stops itself on its next tick, and timeRemaining
                // keeps the value from the tick before.
                isPaused = true;
                if ( sharedPref.getBoolean("voz",true) ){
                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }
            }
        });

        //////////////////////////////////////////////////////////////////////////////////
        /////////////CÓDIGO DEL BOTÓN ANTERIOR//////////////
        //////////////////////////////////////////////////////////////////////////////////
        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // isCanceled is also set, so no late timer callback can open MainActivity10 after
                // this screen leaves.
                isCanceled = true;
                if ( sharedPref.getBoolean("voz",true) ){
                    String ejerName = ejercicio0Name;
                    ttsManager.initQueue(ejerName);
                }
                Intent intent = new Intent(Pause_10.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // Unlike the countdown's finish, this closes only this activity and leaves lower
                // activities in the task.
                finish();

            }
        });

        //////////////////////////////////////////////////////////////////////////////////
        /////////////CÓDIGO DEL BOTÓN SIGUIENTE//////////////
        //////////////////////////////////////////////////////////////////////////////////
        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if ( sharedPref.getBoolean("voz",true) ){
                    String ejerName = ejercicioName;
                    ttsManager.initQueue(ejerName);
                }
                Intent intent = new Intent( Pause_10.this, MainActivity10.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // Closes only this activity, the same way as the left button.
                finish();

            }
        });


        //////////////////////////////////////////////////////////////////////////////////
        /////////////SISTEMA PARA MOSTRAR ANUNCIOS INTERSTISALES//////////////
        //////////////////////////////////////////////////////////////////////////////////

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads an interstitial in the background. It is shown only from the exit dialog, through
        // mostrarAnuncioInt.
        InterstitialAd.load(
                this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Stored for mostrarAnuncioInt.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // With null stored, mostrarAnuncioInt skips showing any ad.
                        mInterstitialAd = null;
                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // This restarts the gif animation if not paused, never the countdown. A pause set by info,
        // share or the dialogs lasts until continuar is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops only the animation. The countdown keeps running while the screen is hidden unless
        // a flag stops it.
        gifImageView.stopAnimation();
    }

    /**
     * super is not called, so back opens the exit dialog and pauses instead of leaving the screen.
     */
    public void onBackPressed()
    {
        new Pause_10.DialogCerrarRutina(Pause_10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * An inner class, so it can call the activity's methods and set isCanceled directly.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            final ImageView buttonCerrar  = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button buttonSalir   = (Button) dialog.findViewById(R.id.buttonSalir);
            final Button buttonContinuar   = (Button) dialog.findViewById(R.id.buttonContinuar);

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
                    // Closes this screen and those below it in the task, then starts the class
                    // screen as the new entry point.
                    finishAffinity();
                    startActivity(new Intent( getApplicationContext(), Clase5Nivel3Entreno5.class));
                    if ( getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // The interstitial is attempted only when the monthly flag is false.
                        // mostrarAnuncioInt checks that flag again and also requires a loaded ad.
                        mostrarAnuncioInt();
                    }

                    // Stops any timer callback that arrives after leaving.
                    isCanceled = true;
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only dismisses the dialog. The countdown stays paused until the screen's
                    // continue button is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();

        }

    }

    //////////////////////////////////////////////////////////////////////////////////
    /////////////CÓDIGO PARA ANUNCIOS BANNERS//////////////
    //////////////////////////////////////////////////////////////////////////////////

    // Log the Mobile Ads SDK version.
    private static final String TAG = "MyActivity";

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    public void onPause() {
        // Pauses banner activity while the screen is not in the foreground. adView is null until
        // loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the countdown as cancelled, so callbacks after destruction neither update views
        // nor navigate.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);

        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeated call replaces the banner instead of
        // stacking a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    private com.google.android.gms.ads.AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels. It is 0 if the container has not been laid out or is hidden.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent pixels. For example, 1080 px / 2.75 density gives
        // 392.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //////////////////////////////////////////////////////////////////////////////////
    /////////////CÓDIGO PARA ANUNCIOS INTERSTICIALES//////////////
    //////////////////////////////////////////////////////////////////////////////////

    /** The interstitial ad. */
    private InterstitialAd mInterstitialAd;

    private void mostrarAnuncioInt() {
        // Checks the monthly flag again, so a subscribed user sees no interstitial even if one was
        // loaded.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }

    }
}
