/*
 * A 40-second rest screen shown before exercise trx_13 of a HIIT class. It counts down with a text
 * timer and a progress bar, gives a whistle through SoundPool and spoken cues through TTSManager,
 * and when the count ends it opens MainActivity8 and closes the task below. The buttons share two
 * flags, isPaused and isCanceled, which every running timer reads on each tick. Pausing only sets
 * a flag; the continue button rebuilds the timer from timeRemaining, the value the last unpaused
 * tick stored. Subscription flags in a private preference file decide whether the banner container
 * is shown and whether an interstitial appears on exit, while the whistle and voice settings come
 * from the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.Clase14Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.DialogInfoClases14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_8 extends AppCompatActivity {

    ImageView ejer8, ejer9, ejer10, ejer11, ejer12, ejer13, ejer14, ejer15;
    /**
     * ejercicio0Name is spoken only when going back with the left arrow; the other four fields
     * describe the upcoming exercise and feed the title, the gif, the detail screen and the
     * announcement when the count ends.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;


    // Anuncios --------------------------------------------------------------------------
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Stays null until the load callback in onCreate delivers an ad, and is set back to null if
     * loading fails, so mostrarAnuncioInt shows nothing in either case.
     */
    private InterstitialAd mInterstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";

    private GifImageView gifImageView;
    private SharedPreferences sharedPref;
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;

    /**
     * Every tick and every onFinish reads both flags. isPaused alone is set by the pause, info,
     * detail, share and close actions, and only the continue button clears it. isCanceled is also
     * set when leaving by the arrows, the exit dialog or onDestroy, so a timer that is still
     * scheduled neither updates views nor navigates.
     */
    private boolean isPaused = false, isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran unpaused; the continue button restarts the
     * count from this value.
     */
    private long timeRemaining = 0;

    // Pref File Name
    public static final String PREF_FILE = "MyPrfTRX";

    //Pref Obj
    private SharedPreferences getPreferenceObject() {

        // Subscription flags live in this private file, apart from the default preferences that
        // hold the "pito" and "voz" settings.
        return getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    //Pref Editor Obj
    private SharedPreferences.Editor getPreferenceEditObject() {

        SharedPreferences.Editor editor;

        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        editor = pref.edit();

        return editor;
    }

    //Return pref's value wrt key if key not present in pref file in will return false
    public boolean getSubscribeItemValueFromPref(String key) {

        SharedPreferences pref = getPreferenceObject();
        // A key that was never written reads as false, so a user with no stored subscription is
        // treated as unsubscribed and sees ads.
        return pref.getBoolean(key, false);

    }

    //inserting value in pref file
    public void saveSubscribeItemValueToPref(String key, boolean value) {

        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value);
        // commit writes synchronously; its boolean result is ignored.
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Portrait is fixed, so turning the device does not recreate the activity and restart the
        // countdown.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ((ImageView) findViewById(R.id.buttonInfoClases)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              gifImageView.stopAnimation();
              // Setting the flag makes the running timer cancel itself on its next tick; the count
              // resumes only through the continue button.
              isPaused = true;

              new DialogInfoClases14(Pause_8.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_06);
        ejercicioName = getResources().getString(R.string.trx_13);
        ejercicioDesc = getResources().getString(R.string.trx_13);
        ejercicioGif = Gifs.trx_13;
        ejercicioVideo = "q9oUsnOHtME";


        // Ocultar
        ejer11 = findViewById(R.id.ejer11);
        ejer12 = findViewById(R.id.ejer12);
        ejer13 = findViewById(R.id.ejer13);
        ejer14 = findViewById(R.id.ejer14);
        ejer15 = findViewById(R.id.ejer15);

        ejer11 .setVisibility(View.GONE);
        ejer12 .setVisibility(View.GONE);
        ejer13 .setVisibility(View.GONE);
        ejer14 .setVisibility(View.GONE);
        ejer15 .setVisibility(View.GONE);

        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer8View = findViewById(R.id.ejer8);
        ejer8View.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN replaces the icon's pixels with the red colour and keeps its shape.
        ejer8View.setColorFilter(ContextCompat.getColor(this.getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_10);

        // Local final copies fix the values the detail listener sends, whatever later happens to
        // the fields.
        final String title = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        ((LinearLayout) findViewById(R.id.info)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                // Opening the detail screen pauses the count too; because isPaused stays set,
                // onStart does not restart the gif on return.
                isPaused = true;

                Intent actIntent = new Intent(Pause_8.this, DetailActCls.class);
                actIntent.putExtra("titulo", title );
                actIntent.putExtra("desc", desc );
                actIntent.putExtra("gif", gif );
                actIntent.putExtra("video", video );
                startActivity(actIntent);
            }
        });


        // Anuncios-------------------------------------------------------------------------------------------------------

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(
            this,
            new OnInitializationCompleteListener() {
              @Override
              public void onInitializationComplete(InitializationStatus initializationStatus) {}
            });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; the banner is still created and loaded by the
        // posted loadBanner either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            // Eliminar Banner si ya está suscrito!
            adContainerView.setVisibility(View.GONE);
        }
        else {
            // Banner si NO está suscrito!
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Load the banner once the container has been laid out, so its width is known.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        // fin Anuncios-------------------------------------------------------------------------------------------------------


        // Textos
        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);

        //shared pref
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //INICIO CUENTA
        duration = Integer.parseInt("40");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Turning the bar 180 degrees makes it drain toward the opposite side as progress falls
        // from 100 to 0.
        progressBar.setRotation(180);


        textView = (TextView) findViewById(R.id.timer);

        //Inicializar TTS
        ttsManager = new TTSManager();
        // TTS is set up before the timer starts, so the engine has the whole count to get ready
        // before onFinish speaks.
        ttsManager.init(this);

        // Cuenta atrás
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            // Runs about every 100 ms of the 40000 ms count (duration * 1000). A pause or cancel
            // is only noticed here, so the timer stops at the first tick after a flag is set, and
            // timeRemaining keeps the value from the tick before.
            public void onTick(long millisUntilFinished) {

                if(isPaused || isCanceled){
                    cancel();
                } else {
                    // Integer division drops the fraction, so 39950 ms shows "39" and the last
                    // second shows "0".
                    textView.setText("" + millisUntilFinished / 1000);

                    //cálculo para acabar la cuenta al mismo tiempo sea el tiempo que sea
                    int progreso = (int) (millisUntilFinished / (duration * 10));
                    // millis / (duration * 10) maps any duration onto 0–100: with 40 s the divisor
                    // is 400, so 40000 ms gives 100, 20000 gives 50 and 399 gives 0.
                    progressBar.setProgress(progreso);
                    timeRemaining = (millisUntilFinished);
                }
            }

            public void onFinish() {
                // A timer that reaches its end after a pause, a skip or onDestroy returns here,
                // without sounds and without starting the next screen.
                if (isPaused || isCanceled) {
                    return;
                }


                // Both the "pito" and "voz" settings read as true when unset, so the whistle and
                // voice play until the user turns them off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {

                    String s = ejercicioName;
                    ttsManager.initQueue(s);

                }

                progressBar.setProgress(0);

                // The next exercise starts with no transition animation, and finishAffinity then
                // closes this activity along with those below it in the task that share its
                // affinity.
                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                finishAffinity();

            }
        }.start();


        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog builds and shows itself in its constructor, so the reference isn't
                // used again; the count is paused while it is open.
                DialogCerrarRutina dialogCerrarRutina = new Pause_8.DialogCerrarRutina(Pause_8.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sharing pauses the count, and it stays paused after the chooser returns until
                // continue is pressed.
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String link = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, link);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));


            }
        });

        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sharedPref.getBoolean("voz", true)) {
                    String s = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(s);
                }

                gifImageView.startAnimation();
                isPaused = false;
                // Clearing both flags lets the new timer run, and cancelling the old timer first
                // means it does not also tick into the same views.
                isCanceled = false;

                // reanudar cuenta atrás
                countDownTimer.cancel();
                // The new timer starts from timeRemaining. Pausing with 23400 ms left and then
                // pressing continue resumes near 23.4 s, and because progress still divides by
                // duration * 10 the bar goes on from 58 (23400 / 400) instead of refilling.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {

                        if(isPaused || isCanceled){
                            cancel();
                        } else {
                            textView.setText("" + millisUntilFinished / 1000);

                            //cálculo para acabar la cuenta al mismo tiempo sea el tiempo que sea
                            int progreso = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progreso);
                            timeRemaining = (millisUntilFinished);
                        }
                    }

                    // The resumed countdown plays the whistle and announces the exercise on finish.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }


                        if (sharedPref.getBoolean("voz", true)) {

                            String s = ejercicioName;
                            ttsManager.initQueue(s);

                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);

                        finishAffinity();

                    }
                }.start();

            }
        });


        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                // Only the flag is set here; the timer stops itself at its next tick.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String s = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(s);
                }

            }
        });

        ((ImageView) findViewById(R.id.left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Both flags stop the current timer, and its onFinish does nothing if it is ever
                // reached.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    // The voice announces the previous exercise, the one this screen goes back to.
                    String s = ejercicio0Name;
                    ttsManager.initQueue(s);

                }

                Intent intent = new Intent(Pause_8.this, MainActivity7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                // finish() closes only this screen and leaves earlier activities in the task,
                // unlike the finishAffinity used when the count ends.
                finish();

            }
        });

        ((ImageView) findViewById(R.id.right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Skipping forward goes to the same screen the finished count opens, but with no
                // whistle and with finish() instead of finishAffinity.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String s = ejercicioName;
                    ttsManager.initQueue(s);

                }

                Intent intent = new Intent(Pause_8.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                finish();

            }
        });




        // Anuncio Intersticial
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The interstitial is requested as soon as the screen opens, so it may be ready when the
        // user exits through the dialog; the callbacks only store or clear mInterstitialAd.
        AdRequest adInt = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adInt,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {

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
        // The gif animation follows visibility: onStart restarts it unless the countdown is
        // paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the gif stops here; no flag is set, so the countdown keeps running and can still
        // open the next screen while this one is not visible.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        DialogCerrarRutina dialogCerrarRutina = new Pause_8.DialogCerrarRutina(Pause_8.this);

        gifImageView.stopAnimation();
        // Back does not leave directly: it opens the exit dialog and pauses the count.
        isPaused = true;
    }

    private void mostrarAnuncioInt() {

        // The interstitial appears only when the monthly flag is false and an ad has loaded;
        // otherwise nothing happens.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }


    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, which is why onPause, onResume
        // and onDestroy all check for null.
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
        // Marking the screen as cancelled stops any timer still scheduled after destruction from
        // touching views or starting another screen.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Emptying the container first leaves it holding just one banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the screen width to use for the ad width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's measured width in pixels is used, which is 0 until layout has happened.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels become dp by dividing by density: a 1080 px container at density 2.75 gives 392
        // dp (392.7 truncated).
        int adWidth = (int) (adWidthPixels / density);

        // The anchored adaptive size picks a banner height that suits this width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    // fin Anuncios-------------------------------------------------------------------------------------------------------


    //DIALOG Salir o continuar Rutina
    private class DialogCerrarRutina {
        /**
         * Builds and shows a dialog with no title and a transparent window background. The close
         * icon and the continue button only dismiss it and leave isPaused set, so the countdown
         * stays paused until the screen's own continue button is pressed.
         */
        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView closebtn =  dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir =  dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar =  dialog.findViewById(R.id.buttonContinuar);

            closebtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    dialog.dismiss();
                    // Exiting closes this activity and those below it with the same affinity, then
                    // opens Clase14Activity.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase14Activity.class));

                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        // Users without the monthly flag see the preloaded interstitial, if one
                        // has loaded.
                        mostrarAnuncioInt();
                    }

                    // isCanceled makes any running timer stop and skip its onFinish navigation.
                    isCanceled = true;
                }

            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            dialog.show();
        }
    }
}
