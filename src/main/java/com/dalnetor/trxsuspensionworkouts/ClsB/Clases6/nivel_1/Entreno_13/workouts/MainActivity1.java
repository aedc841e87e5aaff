/*
 * Runs one timed exercise screen of a workout. It shows the exercise title and animated GIF,
 * counts down 20 seconds with a text label and a progress bar, then plays a whistle and speaks the
 * next step (each if its preference allows) before moving on to Pause_2. Click handlers, lifecycle
 * callbacks and the timer callbacks share the isPaused and isCanceled flags, and timeRemaining
 * carries the last ticked time into the timer rebuilt by the resume button. A banner ad is shown
 * unless the subscription flag in PREF_FILE is set, and an interstitial is loaded up front and
 * shown only when the user quits through DialogCloseAntes.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_13.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_13.Clase6Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_13.DialogInfoClases6Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_13.pause.Pause_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity1 extends AppCompatActivity {


    private static final String TAG = "MyActivity";
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Length of the exercise in seconds; the first timer runs for duration * 1000 ms and the
     * progress math divides by duration * 10.
     */
    private int duration;
    /**
     * Set by every pause-like action; the timer does not stop on click but cancels itself on its
     * next tick when it sees this flag, and onFinish returns early while it is set.
     */
    private boolean isPaused = false;
    /**
     * Set when the countdown must never resume its normal end, such as skipping, quitting or
     * destruction, so a late onFinish cannot start Pause_2 a second time.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran while not paused; the resume button starts a
     * fresh timer from this value.
     */
    private long timeRemaining = 0;
    private SharedPreferences sharedPref;
    /**
     * Exercise data filled in onCreate and reused by the detail screen, the title view and the
     * spoken announcement of the next step.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    // voz
    private TTSManager ttsManager = null;

    /**
     * Stays null until the load callback delivers an ad, or again after a failed load;
     * mostrarAnuncioInt checks for null before showing.
     */
    private InterstitialAd mInterstitialAd;

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private GifImageView gifImageView;

    // preferencias de suscripcion
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Opens PREF_FILE in private mode (0), separate from the default preferences that hold the
     * voice and whistle switches.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key has never been stored, so a missing subscription flag counts as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        return getPreferenceObject().getBoolean(itemName, false);
    }

    /**
     * Uses commit, which writes synchronously on the calling thread, so the value is on disk once
     * this returns.
     */
    public void saveSubscribeItemValueToPref(String itemName, boolean value) {
        getPreferenceEditObject().putBoolean(itemName, value).commit();
    }

    /**
     * Builds the whole screen: fixes portrait orientation, wires every button, sets up ads,
     * creates the TTS manager and starts the first countdown. The progress bar, timer text and
     * ttsManager are assigned near the end, which works because listeners and timer ticks run only
     * after onCreate returns.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bloquear portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio_tabata);

        //// DialogInfoClases////
        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        // Opening the info dialog freezes the GIF and sets isPaused, so the running countdown
        // cancels itself on its next tick; only the continue button restarts it.
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation(); // no moverse al fondo
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno13(MainActivity1.this);
            }
        });

        // Title, description and spoken next-exercise text all read the same R.string.trx_15
        // resource, while the GIF path comes from Gifs.trx_15.
        ejercicioName = getResources().getString(R.string.trx_15);
        ejercicioDesc = getResources().getString(R.string.trx_15);
        ejercicioGif = Gifs.trx_15;
        // Video identifier passed to DetailActCls under the "video" extra.
        ejercicioVideo = "1vX7DHlMyOo";
        ejercicioNext = getResources().getString(R.string.trx_15);

        //Puse el grupo de ejercicios como imagen constante
        ImageView tvimg = (ImageView) findViewById(R.id.image);
        tvimg.setImageResource(R.drawable.clases_b_06);

        //Titulo del ejercicio
        TextView tvTitulo = (TextView) findViewById(R.id.titulo);
        tvTitulo.setText(ejercicioName);
        //cargamos gif
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        // datos para DetailActCls
        String varTitulo = ejercicioName;
        String varDesc = ejercicioDesc;
        String varGif = ejercicioGif;
        String varVideo = ejercicioVideo;

        ImageView imgEjer1 = (ImageView) findViewById(R.id.ejer1);
        imgEjer1.setImageResource ( R.drawable.ic_tool_8 );

        // abrir detalle del ejercicio
        LinearLayout containerLayout = (LinearLayout) findViewById(R.id.info);
        // Tapping the info area pauses the workout and opens DetailActCls with the title,
        // description, GIF and video as string extras under the keys that screen reads.
        containerLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation(); // no moverse al fondo
                isPaused = true;
                Intent intent = new Intent(MainActivity1.this, DetailActCls.class);
                intent.putExtra("titulo", varTitulo);
                intent.putExtra("desc", varDesc);
                intent.putExtra("gif", varGif);
                intent.putExtra("video", varVideo);
                startActivity(intent);
            }
        });

        // Default preferences hold the "voz" and "pito" switches; both are read with a default of
        // true, so speech and the whistle are on until turned off.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);//voz
        // Gives 20 seconds, so the first timer runs for 20000 ms.
        duration = Integer.parseInt("20");

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Marks the listed test device so ad requests from it are treated as test requests.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Hides the banner container when the subscription flag for SubsActivity.monthlyId is
        // true; loadBanner is still posted either way.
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
                                loadBanner();
                            }
                        });

        // boton continuar
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        // Resume button: restarts the GIF, clears both flags and replaces any old timer with a new
        // one that starts from timeRemaining. Cancelling the old timer first keeps two timers from
        // updating the views at once.
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // movimiento del gif
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Captures the value before the new timer's ticks start overwriting timeRemaining.
                long remaining = timeRemaining;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Tick callbacks match the first timer in onCreate, so resume shows the same
                // label, progress and finish behaviour.
                countDownTimer = new CountDownTimer(remaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // text part
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Duration part
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;// resumir
                        } else {
                            // Paused or canceled state is applied here, on the first tick after
                            // the flag changes, rather than in the click handler.
                            this.cancel();
                        }
                    }


                    @Override
                    public void onFinish() {
                        // Keeps a timer that ran out while paused or canceled from moving to the
                        // next screen.
                        if (isPaused || isCanceled) {
                            return;
                        }

                        onCountdownFinish();

                    }
                }.start();

                // voz continuar si tiene activo
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the resume phrase only when the "voz" preference is on, using the
                    // ttsManager created in onCreate.
                    String txtVoz = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(txtVoz);
                }
            }
        });

        // boton pausa
        ImageView btnStop = (ImageView) findViewById(R.id.pausa);
        // Pause button: stops the GIF and speaks the pause phrase, then sets isPaused so the timer
        // stops itself on its next tick and keeps timeRemaining for the continue button.
        btnStop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation(); // no moverse al fondo
                // voz pausa
                if (sharedPref.getBoolean("voz", true)) {
                    String txtVoz = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(txtVoz);
                }
                isPaused = true;
            }
        });

        //access DialogCloseAntes---------------
        ImageView imgLeft = (ImageView) findViewById(R.id.left);
        //on click
        imgLeft.setOnClickListener(new View.OnClickListener() {
            // Back arrow opens the quit dialog and sets isCanceled as well as isPaused, so the
            // current countdown can never finish into Pause_2.
            public void onClick(View v) {
                new DialogCloseAntes(MainActivity1.this);
                gifImageView.stopAnimation(); // no moverse al fondo
                isPaused = true;
                isCanceled = true;
            }
        });

        //access Pause_2 siguiente ejercicio
        ImageView imgRight = (ImageView) findViewById(R.id.right);
        //on click
        imgRight.setOnClickListener(new View.OnClickListener() {
            // Skip arrow: sets both flags so the running timer cannot reach onCountdownFinish,
            // announces the next step if speech is on, and opens Pause_2 with no transition
            // animation.
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true; //anular
                // cambio voz
                if (sharedPref.getBoolean("voz", true)) {
                    String txtVoz = getResources().getString(R.string.pausa) + ejercicioNext;
                    ttsManager.initQueue(txtVoz);
                }
                //redireccion
                Intent intent = new Intent( MainActivity1.this, Pause_2.class);
                // Unlike onCountdownFinish, this path does not call finish, so this activity stays
                // on the back stack below Pause_2.
                startActivity( intent );
                overridePendingTransition(0, 0);
            }
        });

        //close Activity---------------
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        //on click
        buttonClose.setOnClickListener(new View.OnClickListener() {
            // Close button opens the same quit dialog as the back arrow but sets only isPaused, so
            // continue can still resume the countdown.
            public void onClick(View v) {
                new DialogCloseAntes(MainActivity1.this);
                gifImageView.stopAnimation(); // no moverse al fondo
                isPaused = true;
            }
        });

        // button share
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        //on click
        buttonShare.setOnClickListener(new View.OnClickListener() {
            // Share button pauses the workout and opens a system chooser with a plain-text store
            // link.
            public void onClick(View v) {
                gifImageView.stopAnimation(); // no moverse al fondo
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        // countdown
        // progress
        progressBar = findViewById(R.id.progressBar);
        // Rotates the bar 180 degrees so that, as progress falls from 100 to 0, it empties from
        // the opposite end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // inicializar voz
        ttsManager = new TTSManager();
        // Initialised before the timer starts; every spoken message goes through initQueue on this
        // instance.
        ttsManager.init(this);
        // Inicia el countdown
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // First countdown: duration * 1000 ms with 100 as the tick interval. The null check above
        // only matters if onCreate runs on an instance that already holds a timer.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // text part
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Duration part
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;// resumir
                } else {
                    this.cancel();
                }
            }


            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();

        // INTERS
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads an interstitial with the unit id from resources; the callbacks only store or clear
        // mInterstitialAd, and nothing is shown here.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });

    }

    // onStart gif
    @Override
    protected void onStart(){
        super.onStart();
        // Restarts the GIF, unless paused, when the screen becomes visible again, matching the stop
        // in onStop.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    // onStop gif
    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF whenever the screen is no longer visible; onStart restarts it only if the
        // workout is not paused.
        gifImageView.stopAnimation();
    }


    @Override
    public void onBackPressed() {
        // Back key never leaves directly; it shows the quit dialog and pauses, leaving the choice
        // to DialogCloseAntes.
        new DialogCloseAntes(MainActivity1.this);
        gifImageView.stopAnimation(); // no moverse al fondo
        isPaused = true;
    }

    /**
     * Normal end of the exercise: empties the bar, plays the whistle if "pito" is on, speaks the
     * pause phrase plus the next exercise if "voz" is on, then replaces this screen with Pause_2.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        // alert y voz
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        // voz
        if (sharedPref.getBoolean("voz", true)) {
            String txtVoz = getResources().getString(R.string.pausa) + ejercicioNext;
            ttsManager.initQueue(txtVoz);
        }
        // redireccion
        Intent intent = new Intent( MainActivity1.this, Pause_2.class);
        startActivity( intent );
        overridePendingTransition(0, 0);
        // Finishing here removes this screen from the back stack, so returning from Pause_2 does
        // not come back to a finished countdown.
        finish();
    }

    @Override
    public void onPause() {
        // Pauses the banner before the activity pauses; adView is null until the posted loadBanner
        // has run.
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
        // Keeps any timer still running after destruction from updating views or calling
        // onCountdownFinish.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a fresh AdView each call and clears the container first, so repeated calls never
     * stack banners. It runs from a posted Runnable so the container already has a measured width.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Size must be set before loadAd; it is derived from the laid-out container width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp for an anchored adaptive banner. Example: a
     * 1080-pixel container at density 3.0 gives 360 dp.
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
            // If the container still reports zero width, the full display width is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows the interstitial only when the subscription flag is false and an ad has finished
     * loading; otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        //If is monthly subscriber, don't show any ad
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            return;
        }
        if (mInterstitialAd != null) { // solo si el anuncio ya cargó
            mInterstitialAd.show(MainActivity1.this);

        }
    }

    //access DialogCloseAntes//
    private class DialogCloseAntes {

    /**
     * Inner class whose constructor builds and shows a borderless, transparent quit dialog; it
     * uses the outer activity's methods and fields directly. Cancelable true lets the back key or
     * an outside tap close it, which, like the close icon and continue button, only dismisses it
     * and leaves the workout paused.
     */
    private DialogCloseAntes (Context ctx)
    {

        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_cerrar_rutina);

        ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
        Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);


        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        buttonSalir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quit: opens Clase6Nivel1Entreno13, shows the interstitial unless the
                // subscription flag is set, marks the countdown canceled and finishes this
                // activity.
                startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno13.class));

                //If is monthly subscriber, don't show any ad
                if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                    if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                }else{
                    mostrarAnuncioInt();
                }

                // Set before finish so a timer still scheduled cannot move on to Pause_2 after the
                // user has quit.
                isCanceled = true; //anular
                dialog.dismiss();
                finish();
            }
        });

        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Shown at the end of the constructor, after all three buttons are wired, so no button is
        // live without a listener.
        dialog.show();
    }
}


}
