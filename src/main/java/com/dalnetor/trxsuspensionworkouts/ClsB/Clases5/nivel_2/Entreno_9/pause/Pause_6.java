/*
 * Runs a timed rest screen before the next suspension-training exercise. It shows that exercise's
 * title and GIF, counts down 50 seconds on a text timer and an inverted progress bar, then plays a
 * whistle and/or speaks the exercise name and jumps to MainActivity6. The isPaused and isCanceled
 * flags are shared by the countdown callbacks, the buttons and the lifecycle methods: any of them
 * can stop the running timer, and continuing builds a new timer from timeRemaining. Banner and
 * interstitial ads are loaded, and a flag in the MyPrfTRX preferences file decides whether a user
 * with a monthly subscription sees them.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.Clase5Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.DialogInfoClases5Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.workouts.MainActivity5;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.workouts.MainActivity6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Rest screen for this routine that sits between MainActivity5 (previous) and MainActivity6
 * (next).
 */
public class Pause_6 extends AppCompatActivity {

    /**
     * Name of the private preferences file that holds subscription flags, kept apart from the
     * default preferences that hold the "pito" and "voz" sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    // Sonido
    private TTSManager ttsManager = null;

    // Contador
    private boolean isPaused = false;
    /**
     * isPaused stops the countdown and can be undone by the continue button. isCanceled marks that
     * the user left the screen. Either one makes the next tick cancel the timer and makes onFinish
     * return without navigating.
     */
    private boolean isCanceled = false;
    /**
     * Replaced by a fresh instance each time the continue button is pressed, so callbacks must
     * refer to this field, not to a captured timer.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick that ran while not paused. Continuing restarts from
     * this value.
     */
    private long timeRemaining = 0;

    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    /**
     * Rest length in seconds. It also scales the progress calculation, so resumed timers keep the
     * original 0–100 scale.
     */
    private int duration;
    private TextView textView;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file can only be read by this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any id that was never saved, so a user with no stored flag is treated as
     * unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeId){
        return getPreferenceObject().getBoolean(subscribeId,false);
    }

    /**
     * commit() writes synchronously and blocks until the value is on disk.
     */
    public void saveSubscribeItemValueToPref(String subscribeId,boolean value){
        getPreferenceEditObject().putBoolean(subscribeId,value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait so a rotation never recreates the activity, which would start a
        // second countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);


        final ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        // Opening the info dialog freezes the GIF and sets isPaused, so the next tick cancels the
        // countdown until the user presses continue.
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                DialogInfoClases5Nivel2Entreno9 dialogInfoClases5Nivel2Entreno9 = new DialogInfoClases5Nivel2Entreno9(Pause_6.this);
            }
        });


        // Ejercicio
        ejercicio0Name = getResources().getString(R.string.trx_03);
        // The title and the description both use trx_04, the upcoming exercise. ejercicio0Name
        // (trx_03) is announced only when going back.
        ejercicioName = getResources().getString(R.string.trx_04);
        ejercicioDesc = getResources().getString(R.string.trx_04);
        ejercicioGif = Gifs.trx_04;
        ejercicioVideo = "YydaGr2-88o";

        // Hides indicators ejer11 to ejer15.
        ejer11 = (ImageView)findViewById(R.id.ejer11); ejer11.setVisibility(View.GONE);
        ejer12 = (ImageView)findViewById(R.id.ejer12); ejer12.setVisibility(View.GONE);
        ejer13 = (ImageView)findViewById(R.id.ejer13); ejer13.setVisibility(View.GONE);
        ejer14 = (ImageView)findViewById(R.id.ejer14); ejer14.setVisibility(View.GONE);
        ejer15 = (ImageView)findViewById(R.id.ejer15); ejer15.setVisibility(View.GONE);
        // Ejercicio

        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);

        // Glide decodes the animated GIF named in Gifs.trx_04 into the GifImageView. onStart and
        // onStop then start and stop its animation.
        Glide.with(this).load(ejercicioGif).into(gifImageView);


        //Pause
        ImageView ejer6 = (ImageView)findViewById(R.id.ejer6);
        // Tints the ejer6 indicator red with SRC_IN, so the icon keeps its shape but takes the
        // solid color.
        ejer6.setImageResource(R.drawable.ic_ejercicios);
        int colorPonerOn =  ContextCompat.getColor(getApplicationContext(),R.color.colorRojo);
        ejer6.setColorFilter(colorPonerOn, PorterDuff.Mode.SRC_IN );
        //Pause
        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_b_05);

        // Local copies that the anonymous click listener below captures as extras for the detail
        // screen.
        String titu = ejercicioName; String des = ejercicioDesc;  String g= ejercicioGif; String v= ejercicioVideo;
        LinearLayout ejercicio = (LinearLayout)findViewById(R.id.info);
        ejercicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Sends the exercise's title, description, GIF and video id to DetailActCls. The
                // countdown stays paused when the user returns.
                Intent intent = new Intent(Pause_6.this, DetailActCls.class);
                intent.putExtra("titulo", titu); intent.putExtra("desc", des); intent.putExtra("gif", g); intent.putExtra("video", v);
                startActivity(intent);

            }
        });


        //CARGAR ANUNCIO
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Marks the listed device id as a test device, so ad requests from it get test ads.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build());

       //Anuncios
        adContainerView = findViewById(R.id.ad_view_container);
        // Subscribers with the monthly flag get a hidden banner container. Everyone else sees it.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        //Anuncios
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the container's layout pass, so getAdSize can read a real container
                // width instead of 0.
                loadBanner();
            }
        });


        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);

        //duration
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Always 50. The 50-second rest is hard-coded here rather than read from sharedPref.
        duration = Integer.parseInt("50");

        //SONIDO
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Rotated 180 degrees, so the bar's shrinking progress drains toward the opposite side
        // from the default.
        progressBar = findViewById(R.id.progressBar);
        //invertir progress bar
        progressBar.setRotation(180);

        //Contador
        textView = findViewById(R.id.timer);

        // The first countdown, built with 50 * 1000 = 50000 as its total and 100 as its tick step.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Updates only while running. A pause or exit set elsewhere takes effect on the
                // next tick.
                if (!isPaused && !isCanceled) {

                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Percentage of the full rest that remains. For example, 25000 ms / (50 * 10)
                    // = 50, and 50000 ms gives 100.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    // Saves the last value shown while running, so the continue button can rebuild
                    // a timer from exactly this point.
                    timeRemaining = millisUntilFinished;

                } else {
                    // The timer cancels itself from inside its own tick, which freezes
                    // timeRemaining at the last running value.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Stops a paused or exited rest from jumping to the next exercise if the timer
                // still reaches its end.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound settings default to true, so whistle and voice are on until the user
                // turns them off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName; ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Opens the next exercise with no transition animation. finishAffinity then closes
                // this activity and the others in its task, so Back does not return to the rest
                // screen.
                Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button shows the exit-confirmation dialog and pauses the countdown.
                // Dismissing the dialog does not resume it, so only the continue button restarts
                // it.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_6.this);

                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pauses before opening the share chooser with the store link, so the rest does
                // not run out while the user is away.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);

            }
        });

        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Speaks a "continue" cue when voice is enabled, then restarts the GIF and clears
                // both flags.
                if (sharedPref.getBoolean("voz", true)) {
                    String s = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(s);
                }

                // continuar el contador
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Cancels the current timer before replacing it, so two timers can never tick the
                // same views. The new timer starts from timeRemaining with the same 100 ms step.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // The divisor stays duration * 10, so the bar continues from where it
                            // stopped. For example, resuming at 20000 ms shows 40, not 100.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;

                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Same early return as the first timer, because the replacement timer can
                        // be paused or exited too.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();

                    }
                }.start();

            }
        });

        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only sets the flag and speaks a cue. The running timer sees the flag on its next
                // tick and cancels itself, keeping timeRemaining.
                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String s = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(s);
                }

            }
        });


        ((ImageView) findViewById(R.id.left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets both flags so the abandoned timer neither ticks nor navigates, then
                // announces the previous exercise (ejercicio0Name) and opens MainActivity5.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name; ttsManager.initQueue(text);
                }
                Intent intent = new Intent(Pause_6.this, MainActivity5.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();


            }
        });
        ((ImageView) findViewById(R.id.right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String nombre = ejercicioName; ttsManager.initQueue(nombre);
                }
                // Skips the rest and opens the next exercise. Unlike a finished countdown, this
                // uses finish(), which closes only this activity.
                Intent intent = new Intent(Pause_6.this, MainActivity6.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        //CARGAR ANUNCIO
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Starts loading an interstitial in the background. It can be shown only after onAdLoaded
        // has stored it in mInterstitialAd.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves the field null, and mostrarAnuncioInt then shows nothing.
                mInterstitialAd = null;
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF on return only when the rest was not paused, so a paused screen stays
        // still.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF animation whenever the activity is no longer visible.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen. It opens the same exit-confirmation dialog as the close
        // button and pauses the countdown.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_6.this);

        gifImageView.stopAnimation();
        isPaused = true;

    }
    /**
     * Exit-confirmation dialog. Its constructor builds and shows the dialog, so creating an
     * instance is all a caller needs.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Tapping outside the dialog or pressing Back closes it, just as buttonCerrar and
            // buttonContinuar do. All three leave the countdown paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);


            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    // Closes every activity in the task and then opens the routine's overview
                    // screen, Clase5Nivel2Entreno9.
                    finishAffinity();

                    Intent intent = new Intent(getApplicationContext(),Clase5Nivel2Entreno9.class);
                    startActivity(intent);

                    // Without the monthly flag the user gets an interstitial, and it appears only
                    // if one has already loaded.
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    }else{
                        mostrarAnuncioInt();
                    }

                    // Set last so that if the timer reaches its end after this exit, onFinish
                    // returns instead of opening MainActivity6.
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

    private InterstitialAd mInterstitialAd;
    private static final String TAG = "MyActivity";

    // Shows the interstitial only to users without a monthly subscription
    private void mostrarAnuncioInt(){
        // Checks the monthly flag again, so any caller of this method skips the ad for
        // subscribers.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }


    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Override
    public void onPause() {
        // Pauses the banner before the activity pauses. onResume resumes it after super. adView
        // stays null until loadBanner has run.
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Marks the rest as abandoned, so a timer that outlives the activity stops ticking and
        // never starts MainActivity6.
        isCanceled = true;
        super.onDestroy();
    }
    /** Load a banner ad. */
    private void loadBanner() {
        // Create the AdView.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first, so only the new AdView is in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels. It is 0 if layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size. For example, a 1080 px container at density
        // 3.0 gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //Gif img
    private GifImageView gifImageView;

    /**
     * Set once in onCreate and read by the click listeners and timer callbacks to fill the title,
     * detail extras and spoken announcements.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;


    ImageView ejer8; ImageView ejer9; ImageView ejer10; ImageView ejer11; ImageView ejer12; ImageView ejer13; ImageView ejer14; ImageView ejer15;
}
