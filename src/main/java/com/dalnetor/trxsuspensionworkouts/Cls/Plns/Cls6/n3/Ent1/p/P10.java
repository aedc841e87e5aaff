/*
 * Runs one timed exercise screen: it shows the exercise name, GIF and a link to its details,
 * counts down 40 seconds on a reversed progress bar, then plays a whistle and a voice cue and
 * switches to M10. Two flags drive the countdown. isPaused is set by the pause, info, share, close
 * and back actions, and isCanceled is set when leaving the screen. Any tick that sees either flag
 * cancels the timer, and onFinish then does nothing. Only continuar clears both and starts a new
 * timer from timeRemaining, while the arrows jump straight to M9 or M10 and the exit dialog
 * returns to Clase6Nivel3Entreno1. A banner and an interstitial ad are loaded, and hidden or
 * skipped when the monthly subscription flag is stored as true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent1.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent1.Clase6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent1.DialogInfoClases6Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent1.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent1.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity
{

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Set by the info, share, pause, close and back actions and by the arrows; only continuar
     * clears it.
     */
    private boolean isPaused = false;
    /**
     * Set by the arrows, the exit dialog and onDestroy so that late timer callbacks stop; only
     * continuar clears it.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Holds the last millisUntilFinished from a tick that ran unpaused, and stays 0 until such a
     * tick happens; continuar restarts the countdown from it.
     */
    private long timeRemaining = 0;

    /**
     * Countdown length in seconds; it gives both the timer's total milliseconds and the progress
     * divisor.
     */
    private int duration;
    /**
     * Default preferences holding the "pito" and "voz" toggles; this is separate from the
     * PREF_FILE store that holds the subscription flag.
     */
    private SharedPreferences sharedPref;

    private ProgressBar progressBar;
    private TextView textView;

    /**
     * This screen's exercise texts are set once in onCreate; ejercicio0Name holds the previous
     * exercise, which is spoken when going back to M9.
     */
    String ejercicioName;
    String ejercicioGif;
    String ejercicioDesc;
    String ejercicioVideo;
    String ejercicio0Name;

    private GifImageView gifImageView;

    /**
     * Created and initialised in onCreate before any handler can call initQueue on it.
     */
    private TTSManager ttsManager = null;

    // preference file name
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is MODE_PRIVATE, so the store can be read only by this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so ads stay on until true has been stored under the
     * subscription id.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously and returns a success flag, which is ignored here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    /**
     * Null until the load callback delivers an ad, and reset to null if loading fails;
     * mostrarAnuncioInt checks it before showing.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        //INFO CLASE *****************************************************************************************************************************************************************************

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                gifImageView.stopAnimation();
                isPaused = true;
                // The dialog shows itself; the countdown stays paused after it closes until
                // continuar is pressed.
                new DialogInfoClases6Nivel3Entreno1(P10.this);
            }

        });

        // z32 and z64 are the same keys used in rows 9 and 10 of the info dialog.
        ejercicio0Name = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        //Titulo

        final TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //GIF ******************************************************************************************************************************************************************

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //IMAGEN BAR
        final ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        //IMAGEN
        final ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);



        //INFO *************************************************************************************************************************************************************************************

        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);

        info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;

                // Pausing first means the running timer cancels itself on its next tick while
                // DetailActCls is on screen.
                Intent intent = new Intent(P10.this, DetailActCls.class);

                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        //BANNER ***************************************************************************************************************************************************************************


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // [START set_test_device_id]
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());
        // [END set_test_device_id]

        adContainerView = findViewById(R.id.ad_view_container);

        // Only hides the container; loadBanner still runs below through post.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Load the banner once the container is laid out, so its width is known.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });



        //TEXTO PAUSA *******************************************************************************************************************************************

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);


        //CONTADOR PROGRESS BAR AL REVES *****************************************************************************************************************************************************************
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parsed from the literal "40", so duration is 40 seconds and the first timer runs for 40
        // * 1000 = 40000 ms.
        duration = Integer.parseInt("40");


        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the falling progress value drains the bar from the opposite end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        //TEXT TO SPEECH ***************************************************************************************************

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Takes the total time in milliseconds and a 100 ms tick interval, so the text and bar
        // refresh about ten times a second.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {

            @Override
            public void onTick(long millisUntilFinished)
            {
                if(!isPaused && !isCanceled)
                {
                    // Integer division drops the fraction: 39950 ms displays as 39.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int mills = duration * 10;
                    // mills is 40 * 10 = 400, so progress is millis / 400: 40000 ms gives 100,
                    // 20000 gives 50, and anything under 400 gives 0, a 0 to 100 scale for any
                    // duration.
                    progressBar.setProgress((int) (millisUntilFinished / mills));

                    // Saved only on ticks that run unpaused, so after a pause it holds the last
                    // value shown.
                    timeRemaining = millisUntilFinished;
                }
                else
                {
                    // Stops the timer from inside its own tick and leaves timeRemaining unchanged
                    // for continuar.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Without this guard a timer that ran out during a pause or after leaving would
                // still open M10.
                if (isPaused || isCanceled) {
                    return;
                }

                // Both toggles default to true when the user has never set them.
                Boolean whistleSiOno = (sharedPref.getBoolean("pito", true));
                if(whistleSiOno) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                Boolean vozSiOno = (sharedPref.getBoolean("voz", true));
                if(vozSiOno) {
                    String ejercicioName = P10.this.ejercicioName;
                    // Gives the exercise name to the TTS manager just before switching to M10.
                    ttsManager.initQueue(ejercicioName);
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so Back from M10 does not return here.
                finishAffinity();
            }

        }.start();

        //CERRAR ACTIVITY ********************************************************************************************************+
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The constructor shows the dialog; the reference is not used afterwards.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }

        });


        //COMPARTIR ************************************************************************************************************************************************************+

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener()
        {

            @Override public void onClick(View v)
            {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                // A chooser lets the user pick the app that receives the plain-text share.
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });


        //BOTON CONTINUAR **************************************************************************************************************************************************************

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                // "voz" is read once here, and the new timer's onFinish reuses this value instead
                // of reading it again.
                Boolean vozSiOno = (sharedPref.getBoolean("voz", true));
                if(vozSiOno) {
                    String continuarEjercicio = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(continuarEjercicio);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;


                // Cancels any timer still running, so only the new one updates the views.
                countDownTimer.cancel();
                // Resumes from the saved time: 23400 ms restarts a 23400 ms timer, and because the
                // divisor still uses the full duration the bar continues at 23400 / 400 = 58
                // instead of refilling.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {

                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        if(!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int mills = duration * 10;
                            progressBar.setProgress((int) (millisUntilFinished / mills));

                            timeRemaining = millisUntilFinished;
                        }
                        else
                        {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish()
                    {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        Boolean whistleSiOno = (sharedPref.getBoolean("pito", true));
                        if(whistleSiOno) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if(vozSiOno) {
                            String ejercicioName = P10.this.ejercicioName;
                            ttsManager.initQueue(ejercicioName);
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


        //PAUSA REPRODUCCION ***************************************************

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                gifImageView.stopAnimation();
                isPaused = true;

                Boolean vozSiOno = (sharedPref.getBoolean("voz", true));
                if(vozSiOno) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

            }

        });

        //ANTERIOR EJERCICIO ***************************************************************

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Setting both flags stops the current timer at its next tick and keeps its
                // onFinish from also opening M10.
                isPaused = true;
                isCanceled = true;

                Boolean vozSiOno = (sharedPref.getBoolean("voz", true));
                if(vozSiOno) {
                    // Speaks the previous exercise's name, since this button goes back to M9.
                    String ejercicio0Namev = ejercicio0Name;
                    ttsManager.initQueue(ejercicio0Namev);
                }


                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish closes only this activity, unlike the finishAffinity used when the timer
                // ends.
                P10.this.finish();
            }

        });

        //SIGUIENTE EJERCICIO *****************************************************************

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                isPaused = true;
                isCanceled = true;

                Boolean vozSiOno = (sharedPref.getBoolean("voz", true));
                if(vozSiOno) {
                    String ejercicioNamev = ejercicioName;
                    ttsManager.initQueue(ejercicioNamev);
                }

                // Goes to the same M10 screen the timer opens when it runs out, but without the
                // whistle.
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                P10.this.finish();
            }

        });

      //ANUNCIO INTERSTICIAL *******************************************************************

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial unit id comes from a string resource, while the banner uses the
        // AD_UNIT_ID constant.
        String ia_ad_id = getResources().getString(R.string.interstitial_ad_unit_id);
        // Loads asynchronously; if the user exits before onAdLoaded runs, mInterstitialAd is still
        // null and no ad is shown.
        InterstitialAd.load(this,ia_ad_id, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd)
            {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });

    } //FINISH ON CREATE


    @Override protected void onStart()
    {
        super.onStart();
        // The GIF restarts here unless a pause flag was set; then both stay paused until
        // continuar.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override protected void onStop()
    {
        super.onStop();
        // Stops the GIF whenever the screen leaves view; onStart restarts it only when no pause is
        // in force.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed()
    {
        // Replaces the default Back behaviour with the exit dialog and pauses the countdown while
        // the dialog is open.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //DIALOG CERRAR

    private class DialogCerrarRutina
    {
        private DialogCerrarRutina(Context context)
        {
            // Final so the three button listeners can capture it and dismiss it.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView)dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button)dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button)dialog.findViewById(R.id.buttonContinuar);
            buttonCerrar.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                    // Closes this task's activities, opens the plan screen, then tries the
                    // interstitial.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno1.class));

                    mostrarAnuncioInt();

                    // Keeps any late timer callback from opening M10 while the activity is
                    // finishing.
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Only closes the dialog; the countdown stays paused until the screen's own
                    // continuar button is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    //BGM BANNER *************************************************************************************************************************************************************


    @Override
    public void onPause() {
        // adView stays null until loadBanner has run, so these lifecycle calls check for it first.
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
        // Makes a pending timer's onFinish return early instead of starting M10 after this
        // activity is destroyed.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Each call builds a new AdView and clears the container first, so the container holds only
     * one banner.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // [START load_ad]
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // [END load_ad]
    }

    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels; it is 0 if layout has not measured the container yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: 1080 px at density 2.625 gives 411 dp, the width the adaptive
        // banner size is computed for.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //MOSTRAR ANUNCIO INTERSTICIAL ********************************************************************


    private void mostrarAnuncioInt()
    {
        // Subscribers never see the interstitial, and if no ad has loaded the call does nothing.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

}
