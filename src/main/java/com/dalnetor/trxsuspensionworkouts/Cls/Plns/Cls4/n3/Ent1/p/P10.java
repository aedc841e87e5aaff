/*
 * Runs one timed exercise step of a workout: it shows the exercise name and animation, counts down
 * 35 seconds with a progress bar and spoken cues, then opens the next step, M10. A shared
 * isPaused/isCanceled pair drives the countdown: each interrupting control sets isPaused, the
 * running timer cancels itself on its next tick, timeRemaining keeps the last value, and the
 * continue button builds a fresh timer from it. The left and right arrows jump straight to M9 or
 * M10, and a close dialog can leave for C4N3E1. Banner and interstitial ads are shown unless the
 * stored monthly subscription flag is set.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.p;

import android.app.Dialog;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.C4N3E1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.DialogInfoClases4Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {
    /**
     * ejercicio0Name is the previous exercise's name, spoken when going back; the other four
     * describe the current exercise and go to the detail screen.
     */
    String ejercicioName,ejercicioDesc,ejercicioGif,ejercicioVideo,ejercicio0Name;
    /**
     * Default shared preferences, read for the "pito" whistle and "voz" speech toggles; a
     * different store from PREF_FILE, which holds the subscription flag.
     */
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;
    private InterstitialAd mInterstitialAd;
    /**
     * Step length in seconds; it also sets the divisor for the progress value.
     */
    private  int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * isPaused stops the countdown but keeps timeRemaining for a resume; isCanceled marks the step
     * as left (arrows, exit, destroy). Either flag makes onTick cancel and onFinish return early.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Milliseconds left at the last tick that ran; the continue button starts its new timer from
     * this value.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String PREF_FILE ="MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(
                PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // A missing key reads as false, so a device with no stored purchase counts as unsubscribed
        // and sees ads.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key,boolean value ) {

        // commit writes synchronously on the calling thread; its boolean result is ignored.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases;
        buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);

        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The timer is not cancelled directly; it sees isPaused on its next 100 ms tick
                // and cancels itself, and only the continue button clears isPaused again.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases4Nivel3Entreno1(P10.this);

            }
        });


        //valores de la actividad
        ejercicio0Name = getResources().getString(R.string.z32);
        // The current exercise is key z64 and the previous one z32, slots 10 and 9 of the info
        // dialog's list.
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";



        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);


        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejercicio = (ImageView) findViewById(R.id.ejer10);
        ejercicio.setImageResource(R.drawable.ic_ejercicios);
        int colorid = ContextCompat.getColor(getApplicationContext(), R.color.colorRojo);
        // SRC_IN keeps the marker icon's shape but paints it fully in the red colour, highlighting
        // this step's marker, ejer10.
        ejercicio.setColorFilter(colorid, PorterDuff.Mode.SRC_IN);


        ImageView imgImage = (ImageView) findViewById(R.id.image);
        imgImage.setImageResource(R.drawable.clases_04);


        final String titulo4detalle = ejercicioName;
        final String desc4detalle = ejercicioDesc;
        final String gif4detalle = ejercicioGif;
        final String video4detalle = ejercicioVideo;
        LinearLayout info = (LinearLayout) findViewById(R.id.info);

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening the detail screen pauses the countdown; onStart does not restart the gif
                // on return, and both wait for continue.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent detailIntent = new Intent(P10.this, DetailActCls.class);

                detailIntent.putExtra("titulo", titulo4detalle);
                detailIntent.putExtra("desc", desc4detalle);
                detailIntent.putExtra("gif", gif4detalle);
                detailIntent.putExtra("video", video4detalle);

                startActivity(detailIntent);


            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //Inserta Id de prueba del Banner
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);



        adContainerView = findViewById(R.id.ad_view_container);

        // Reads the monthly flag from PREF_FILE; when it is set, the banner container is hidden.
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



        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        //valor timer
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parsing the literal gives 35, so total below is 35 * 1000 = 35000 ms.
        duration = Integer.parseInt("35");


        //varios
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotated 180 degrees so the falling progress value empties the bar from the opposite end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        //para textoaVoz
        ttsManager = new TTSManager();
        // Initialised before the timer and the buttons, which all queue speech through it.
        ttsManager.init(P10.this);
        //cronometro
        final long total = duration * 1000;
        // Cronometro
        countDownTimer = new CountDownTimer(total, 100)
        {
            // The progress value is millisUntilFinished / (duration * 10): with 35 s the divisor
            // is 350, so 35000 ms gives 100 and 17500 ms gives 50. The text shows whole seconds
            // rounded down, e.g. 34999 ms shows 34.
            public void onTick(long millisUntilFinished) {

                if (isPaused || isCanceled ){
                    // Cancelling from inside onTick is how a pause takes effect; timeRemaining is
                    // not updated on this tick, so it keeps the last value shown.
                    cancel();
                } else {
                    // Mostrar tiempo en segundos en el TextView
                    //cuadro arriba
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    //cuadro barrita
                    int progress = (int) (millisUntilFinished / (duration*10));
                    progressBar.setProgress(progress);
                    // Actualiza el tiempo restante
                    timeRemaining = millisUntilFinished;
                }

            }

            public void onFinish() {
                // Keeps a timer that ends during a pause, or after the step was left, from
                // whistling and opening M10.
                if (isPaused || isCanceled) {
                    return;
                }

                // Both toggles count as on when never stored.
                if (sharedPref.getBoolean("pito",true)){
                    SoundPool.playWhistle(getApplicationContext());}

                if (sharedPref.getBoolean("voz",true)){
                    String textoaVoz = ejercicioName;
                    // Speaks the current exercise name, as the right arrow also does before
                    // opening M10.
                    ttsManager.initQueue(textoaVoz);}

                progressBar.setProgress(0);
                final Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task, so the
                // new step does not return here.
                finishAffinity();

            }
        }.start();


        ImageView buttonClose;
        buttonClose = (ImageView) findViewById(R.id.buttonClose);


        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogCerrarRutina();

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });


        ImageView buttonShare;
        buttonShare = (ImageView) findViewById(R.id.buttonShare);


        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String output = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, output );
                sendIntent.setType("text/plain");

                startActivity(Intent.createChooser(sendIntent, "Share with" ));
            }
        });

        //continúa
        ImageView continuar;
        continuar = (ImageView) findViewById(R.id.continuar);


        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)) {
                    String textoaVoz = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textoaVoz);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from the remaining time instead of the full duration, so the bar and
                // text continue where the pause stopped them.
                long total = timeRemaining;

                // Nuevo cronometro countdowntimer
                if (countDownTimer != null) {
                    // Cancelling any earlier timer first keeps two timers from ticking into the
                    // same views and flags.
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(total, 100) {
                    // Same body as the first timer in onCreate; a change to one must be copied to
                    // the other.
                    public void onTick(long millisUntilFinished) {

                        if (isPaused || isCanceled ) {
                            // Si isPaused = true, cancela
                            cancel();
                        } else {
                            // Mostrar tiempo en segundos en el TextView
                            //cuadro arriba
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            //cuadro barrita
                            int progress = (int) (millisUntilFinished / (duration*10));
                            progressBar.setProgress(progress);
                            // Actualiza el tiempo restante
                            timeRemaining = millisUntilFinished;
                        }

                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }

                        if (sharedPref.getBoolean("pito",true)){
                            SoundPool.playWhistle(getApplicationContext());}

                        if (sharedPref.getBoolean("voz",true)) {
                            String textoaVoz = ejercicioName;
                            ttsManager.initQueue(textoaVoz);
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



        //pausa
        ImageView pausa;
        pausa = (ImageView) findViewById(R.id.pausa);


        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausa el contador

                gifImageView.stopAnimation();
                // Only the flag is set; the running timer stops itself on its next tick.
                isPaused = true;



                if (sharedPref.getBoolean("voz",true)){
                    String textoaVoz = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textoaVoz);}

            }
        });


        //atrás
        ImageView left;
        left = (ImageView) findViewById(R.id.left);


        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                isPaused = true;
                // isCanceled as well, so the running timer cannot reach onFinish and open M10
                // after going back to M9.
                isCanceled = true;

                String textoaVoz = ejercicio0Name;
                if (sharedPref.getBoolean("voz",true)){
                    ttsManager.initQueue(textoaVoz);}

                final Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Plain finish, unlike the timer's finishAffinity, leaves the activities below
                // this one in the task.
                finish();
            }
        });



        //adelante
        ImageView right;
        right = (ImageView) findViewById(R.id.right);


        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                isPaused = true;
                // Setting isCanceled keeps the old timer from also opening M10 when it runs out.
                isCanceled = true;
                String textoaVoz = ejercicioName;

                if (sharedPref.getBoolean("voz",true)){
                    ttsManager.initQueue(textoaVoz);}

                final Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });




        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // The ad unit id comes from a string resource; mInterstitialAd stays null until this load
        // succeeds, and mostrarAnuncioInt checks for null before showing.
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
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });


    }


    @Override
    protected void onStart() {
        super.onStart();
        // Restarts only the gif, unless isPaused is set; the countdown is still governed by
        // isPaused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }
    @Override
    protected void onStop() {
        super.onStop();
        // isPaused is not set here, so leaving the screen stops the animation but not the
        // countdown.
        gifImageView.stopAnimation();

    }

    @Override
    public void onBackPressed()
    {

        // super is not called, so back never leaves directly; it pauses the step and asks through
        // the close dialog.
        new DialogCerrarRutina();

        gifImageView.stopAnimation();
        isPaused = true;
    }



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

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Lets a timer still running cancel on its next tick and skip onFinish instead of opening
        // M10 from a destroyed activity.
        isCanceled = true;
        super.onDestroy();
    }


    /** Calls this in onCreate(). */
    private void loadBanner() {
        //Inserta ID Producción del banner.



        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container before adding keeps repeated calls from stacking several banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // The size is set after the view joins the container and before loadAd.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the adaptive ad size from the ad container width. */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // The width is 0 while the container is not laid out yet, so the screen width is used;
        // pixels become dp, e.g. 1080 px at density 3.0 gives 360.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    //muestra anuncio
    private void mostrarAnuncioInt() {
        // Shows nothing to subscribers or when no interstitial has loaded.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }




    /**
     * Created only for the side effect of showing the confirm dialog; callers set isPaused
     * themselves, so closing or continuing here leaves the step paused until the screen's continue
     * button is pressed.
     */
    private class DialogCerrarRutina{
        private DialogCerrarRutina(){

            final Dialog dialog = new Dialog(P10.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView btnClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button btnSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button btnContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);


            //cerrar
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            //salir
            btnSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Leaves this screen and the ones below it, opens C4N3E1, then shows the
                    // interstitial if one is ready; isCanceled keeps the timer from reaching
                    // onFinish.
                    finishAffinity();
                    final Intent intent = new Intent(getApplicationContext(), C4N3E1.class);
                    startActivity(intent);
                    mostrarAnuncioInt();
                    isCanceled = true;

                }
            });
            //continuar
            btnContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses; isPaused stays set, so the countdown does not restart here.
                    dialog.dismiss();
                }
            });



            dialog.show();

        }
    }
}
