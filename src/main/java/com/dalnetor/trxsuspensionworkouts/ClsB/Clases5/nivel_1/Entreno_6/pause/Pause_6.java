/*
 * Runs a 45-second get-ready countdown before one exercise of a workout sequence, showing the
 * exercise title and animated image, and then opens the next exercise screen. The app's
 * CountDownTimer helper ticks every 100 ms and updates the seconds text, a rotated progress bar
 * and timeRemaining. The button handlers, the close dialog and onDestroy set the isPaused and
 * isCanceled flags, which make a running timer cancel itself and stop onFinish from navigating.
 * The continue button resumes by building a new timer from timeRemaining. Voice prompts and a
 * whistle follow the default preferences, while a subscription flag kept in a separate preference
 * file hides the banner and skips the interstitial shown on exit.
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Every listener and timer callback below reads and writes the same fields. Whether the countdown
 * can still fire therefore depends on which flags a handler sets before it starts another
 * activity.
 */
public class Pause_6 extends AppCompatActivity {

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Subscription flags live in this named file, separate from the default preferences that hold
     * the pito and voz sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject()
    {
        // Mode 0 is Context.MODE_PRIVATE, and the application context makes the lookup independent
        // of this activity instance.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject()
    {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String keyFlag){
        SharedPreferences pref = getPreferenceObject();
        // A missing key reads as false, so a user with no stored flag is treated as not subscribed
        // and sees ads.
        return pref.getBoolean(keyFlag, false);
    }

    public void saveSubscribeItemValueToPref(String keyFlag, boolean value){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(keyFlag, value);
        // commit writes synchronously on the calling thread, and its boolean result is ignored
        // here.
        editor.commit();
    }

    private TextView textView;
    private ProgressBar progressBar;
    private GifImageView gifImageView;
    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds. Both timers also use it as the base of the divisor for the
     * progress value.
     */
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * The pause, info, share, close, back, left and right handlers set this flag, and only the
     * continue button clears it. Once it is true, a running timer cancels itself on its next tick.
     */
    private boolean isPaused = false;
    /**
     * Marks that this screen is being left through navigation, the exit dialog or destruction, so
     * onFinish must not open the next screen. The continue button also clears it.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last live tick, which is the value the continue button restarts
     * from. It stays 0 until the first tick has run.
     */
    private long timeRemaining = 0;

    /**
     * ejercicio0Name is spoken before the left button opens MainActivity5. ejercicioName is spoken
     * when the countdown ends or the right button opens MainActivity6.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced, so the layout and the banner width are only ever measured in that
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        //BOTONES---------------------------------------------------------------------------------------------------------------------------------------------------------
        ImageView buInfoClases = findViewById(R.id.buttonInfoClases);
        buInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog pauses the countdown, and it resumes only through the
                // continue button.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel1Entreno6(Pause_6.this);
            }
        });
        //BOTONES---------------------------------------------------------------------------------------------------------------------------------------------------------

        ejercicio0Name = getResources().getString(R.string.trx_20);
        ejercicioName = getResources().getString(R.string.trx_11);
        ejercicioDesc = getResources().getString(R.string.trx_11);
        ejercicioGif = Gifs.trx_11;
        ejercicioVideo = "Fk57kheTfgQ";

        //IMAGES---------------------------------------------------------------------------------------------------------------------------------------------------------
        TextView tvTitulo = findViewById(R.id.titulo);
        tvTitulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        // Glide loads whatever Gifs.trx_11 holds into the GifImageView in the background. The
        // start and stop calls elsewhere control whether it animates.
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView imBanda = findViewById(R.id.ejer6);
        int drawableResId = R.drawable.ic_ejercicios;
        imBanda.setImageResource(drawableResId);
        int colorId = R.color.colorRojo;
        int color = ContextCompat.getColor(getApplicationContext(), colorId);
        // SRC_IN tints only the icon's opaque pixels with the red colour resource, so the icon
        // keeps its shape.
        imBanda.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        //IMAGES---------------------------------------------------------------------------------------------------------------------------------------------------------

        //IMAGE CLASES---------------------------------------------------------------------------------------------------------------------------------------------------------
        ImageView imClases = findViewById(R.id.image);
        int drawClases = R.drawable.clases_b_05;
        imClases.setImageResource(drawClases);
        //IMAGE-TEXT CLASES---------------------------------------------------------------------------------------------------------------------------------------------------------

        //SHARE-INFO---------------------------------------------------------------------------------------------------------------------------------------------------------
        String titulo = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;

        LinearLayout imInfo = findViewById(R.id.info);
        imInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving for the detail screen pauses the countdown so it cannot finish and
                // navigate while the user is away. Because isPaused stays true, onStart keeps the
                // gif stopped on return.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_6.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });
        //INFO ACTIVITY---------------------------------------------------------------------------------------------------------------------------------------------------------

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialization runs in the background, and the empty callback means nothing waits for it
        // before ads are requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // The configuration is set before the posted loadBanner and the interstitial request below
        // run.
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here. The posted runnable still loads the banner, and
        // when the container is GONE its width reads 0, so getAdSize falls back to the screen
        // width.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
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

        TextView pausa = findViewById(R.id.textPausa);
        pausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parses to 45, giving a 45000 ms timer.
        duration = Integer.parseInt("45"); //Caution - converting from String to Int!
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar drain in the opposite direction as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        // Every voice prompt in this screen goes through this single TTSManager instance.
        ttsManager.init(Pause_6.this);
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 44999 ms shows 44 and the final second shows
                    // 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // duration*10 is 450, so 45000 ms gives 100 and 30000 ms gives 30000/450 = 66,
                    // and the value falls toward 0 as time runs out.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }else {
                    // Pausing is lazy: a handler only sets a flag, and this tick cancels the
                    // timer. timeRemaining keeps the value from the last live tick.
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // The guard keeps a paused or abandoned countdown from playing sounds or opening
                // the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                //PITO
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                //VOZ
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicio = ejercicioName;
                    ttsManager.initQueue(ejercicio);
                }
                progressBar.setProgress(0);
                // finishAffinity after starting MainActivity6 finishes this screen and the task's
                // activities below it, so back does not return to the countdown.
                Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                startActivity(intent);
                // Passing zero for both animations makes the switch to the exercise screen
                // instant.
                overridePendingTransition( 0, 0 );
                //Finalizar Todas Activity
                finishAffinity();
            }
        };
        countDownTimer.start();

        //BOTONES---------------------------------------------------------------------------------------------------------------------------------------------------------
        ImageView buClose = findViewById(R.id.buttonClose);
        buClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing asks for confirmation first. The countdown pauses while the dialog is
                // open and stays paused if the user chooses to continue inside it.
                new DialogCerrarRutina(Pause_6.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        //---------------------------------------------------------------------------------------------------------------------------------------------------------

        //BOTONES---------------------------------------------------------------------------------------------------------------------------------------------------------
        ImageView shareButton = findViewById(R.id.buttonShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sharing also pauses the countdown, and only the continue button resumes it.
                isPaused = true;
                String desc = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, desc);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        //BOTONES---------------------------------------------------------------------------------------------------------------------------------------------------------

        //BOTONES---------------------------------------------------------------------------------------------------------------------------------------------------------
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //VOZ
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_weiter);
                    // The spoken cue is queued before the new timer starts.
                    ttsManager.initQueue(texto);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Cancels the old timer in case it has not yet seen isPaused on a tick, or was
                // never paused, so only one countdown drives the UI and navigation.
                countDownTimer.cancel();
                // Resumes from the last recorded milliseconds. Progress still divides by
                // duration*10, so the bar carries on from where it stopped instead of refilling.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }else {
                            this.cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Same body as the first timer's onFinish, so any change to what happens
                        // at the end of the countdown must be made in both.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        //VOZ
                        if (sharedPref.getBoolean("voz", true)) {
                            String ejercicio = ejercicioName;
                            ttsManager.initQueue(ejercicio);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                        startActivity(intent);
                        overridePendingTransition( 0, 0 );
                        //Finalizar Todas Activity
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });
        //---------------------------------------------------------------------------------------------------------------------------------------------------------

        //BOTONES---------------------------------------------------------------------------------------------------------------------------------------------------------
        ImageView pa = findViewById(R.id.pausa);
        pa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only the flag and the animation change here; the timer itself stops on its next
                // tick.
                isPaused = true;
                //VOZ
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texto);
                }
            }
        });
        //---------------------------------------------------------------------------------------------------------------------------------------------------------

        //BOTONES---------------------------------------------------------------------------------------------------------------------------------------------------------
        ImageView buLeft = findViewById(R.id.left);
        buLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before leaving, so the still-running timer cancels and its
                // onFinish cannot also open MainActivity6.
                isPaused = true;
                isCanceled = true;
                //VOZ
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicio = ejercicio0Name;
                    ttsManager.initQueue(ejercicio);
                }
                Intent intent = new Intent(Pause_6.this, MainActivity5.class);
                startActivity(intent);
                overridePendingTransition( 0, 0 );
                // finish closes only this screen, unlike the finishAffinity used when the
                // countdown ends.
                finish();
            }
        });
        //---------------------------------------------------------------------------------------------------------------------------------------------------------

        //BOTONES---------------------------------------------------------------------------------------------------------------------------------------------------------
        ImageView buRight = findViewById(R.id.right);
        buRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Skipping ahead opens the same screen the countdown would, but immediately and
                // with only this activity finished.
                isCanceled = true;
                //VOZ
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicio = ejercicioName;
                    ttsManager.initQueue(ejercicio);
                }
                Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                startActivity(intent);
                overridePendingTransition( 0, 0 );
                finish();
            }
        });
        //---------------------------------------------------------------------------------------------------------------------------------------------------------

        //--------------------------------------------------------------------------------------------------------------------------
        //INTERSTITIAL AD
        //---------------------------------------------------------------------------------------------------------------------------------------------
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //INTER-------------------------------------------------------------------------------------------
        AdRequest adRequest = new AdRequest.Builder().build();

        // The loaded ad is kept in mInterstitialAd and shown only when the user exits through the
        // close dialog. The unit id comes from a string resource.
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
                        // A failed load leaves the field null, which mostrarAnuncioInt checks
                        // before showing anything.
                        mInterstitialAd = null;

                    }
                });
        //INTER----------------------------------------------------------------------------------

    }

    @Override
    protected void onStart() {
        super.onStart();
        // On return the gif restarts only if the countdown is not paused, so it stays frozen
        // alongside a paused timer.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The animation always stops while the screen is hidden, and onStart decides whether to
        // restart it.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so it never leaves directly. It opens the exit confirmation
        // and pauses, just like the close button.
        new DialogCerrarRutina(Pause_6.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    ///DIALOG---------------------------------------------------------------------------------------------------------------------------------------------------------
    private class DialogCerrarRutina {
        /**
         * The constructor builds, wires and shows the dialog, so creating an instance is all a
         * caller has to do.
         */
        private DialogCerrarRutina(Context ctx) {

            final Dialog dialog = new Dialog(ctx);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable means back or a tap outside dismisses the dialog, leaving the countdown
            // paused.
            dialog.setCancelable(true);
            // Fully transparent, so only the dialog layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);

            Button buSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            //Finaliza Dialog
            buCerrar.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();

                                                }
                                            });
            buSalir.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Finaliza Todas Activity
                    dialog.dismiss();
                    // This screen and the task's activities below it are finished, and
                    // Clase5Nivel1Entreno6 is opened as the destination.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno6.class));
                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
                            }
                        }
                    }else {
                        // Users without the monthly flag get the interstitial, shown from this
                        // activity as it finishes.
                        mostrarAnuncioInt();
                    }

                    // Marks the countdown as abandoned, so a pending onFinish cannot open
                    // MainActivity6 after the exit.
                    isCanceled = true;
                }
            });

            buContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing leaves isPaused true, so the countdown continues only via the
                    // continue button.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
    ///DIALOG---------------------------------------------------------------------------------------------------------------------------------------------------------

    //INTERSTITIAL AD
    private InterstitialAd mInterstitialAd;
    /**
     * Shows nothing if no ad has loaded yet or the load failed, since the field is then null.
     */
    private void mostrarAnuncioInt() {
        // Subscribers don't get the interstitial
        if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){

            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_6.this);
            }
        }
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runnable has run, which is why each
        // lifecycle method checks it.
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
        // Makes a still-running timer cancel at its next tick and blocks its onFinish once the
        // activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing first keeps a single AdView in the container if loadBanner runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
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

        // The width is in pixels, and dividing by density below converts it to dp.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, 1080 px at density 2.75 gives 392.7, which truncates to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The adaptive size fits the given dp width in the current orientation, which this screen
        // forces to portrait.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
