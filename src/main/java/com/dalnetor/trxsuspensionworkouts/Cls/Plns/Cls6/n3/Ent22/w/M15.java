/*
 * A timed exercise screen: it shows one exercise's name, picture and animated GIF, runs a
 * 35-second countdown with a progress bar and spoken cues, and shows banner and interstitial ads
 * unless a stored subscription flag is set. onCreate wires the controls, and the pause, info,
 * share, close and back actions set isPaused or isCanceled. The running CountDownTimer checks
 * those flags on every tick and cancels itself, while timeRemaining keeps the last shown time so
 * the continue button can start a fresh timer from there. Reaching zero without a pause or cancel
 * calls onCountdownFinish, which marks the exercise finished and blocks further restarts. The
 * banner is built only after its container is laid out, and the interstitial loaded in onCreate is
 * shown when the user leaves through the close dialog.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.w;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.Clase6Nivel3Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.DialogInfoClases6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class M15 extends AppCompatActivity {
     private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    /**
     * Stays null until near the end of onCreate; the click handlers that call initQueue only run
     * after onCreate returns, so they see it set.
     */
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    /**
     * Each timer tick reads isPaused and isCanceled: either one makes the tick cancel its own
     * timer and makes onFinish skip the end actions.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Set only by onCountdownFinish; once true the continue button does nothing, so a finished
     * exercise cannot be restarted.
     */
    private boolean isFinished = false;
    private CountDownTimer countDownTimer;

    /**
     * Length of the exercise in seconds, also used as the divisor that turns remaining
     * milliseconds into a 0 to 100 progress value.
     */
    private int duration;
    /**
     * Remaining milliseconds as of the last tick that ran while not paused or canceled; the
     * continue button restarts the countdown from this value.
     */
    private long timeRemaining = 0;

    private ProgressBar progressBar;
    private TextView textView;
    private GifImageView gifImageView;
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    private FrameLayout adContainerView;
    // Name of the preferences file.
    public static final String PREF_FILE = "MyPrfTRX";

    // Return the SharedPreferences object for the specified preferences file name.
    private SharedPreferences getPreferenceObject()  {
        // Mode 0 is Context.MODE_PRIVATE; this file holds the subscription flags and is separate
        // from the default preferences that hold the voice and whistle settings.
        return this.getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    // Return the preferences editor object.
    private SharedPreferences.Editor getPreferenceEditObject()  {
        SharedPreferences pref = this.getApplicationContext().getSharedPreferences(PREF_FILE,0);
        return pref.edit();
    }

    // Return the saved value for the given preference name.
    public boolean getSubscribeItemValueFromPref(String itemName) {
        SharedPreferences pref = getPreferenceObject();
        // A missing key reads as false, so a device with no stored flag is treated as not
        // subscribed and gets ads.
        return pref.getBoolean(itemName, false);
    }

    // Save the given value in the given preference name.
    public void saveSubscribeItemValueToPref(String itemName, boolean subscribeFlag)  {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes synchronously, so the flag is on disk before this method returns.
        editor.putBoolean(itemName, subscribeFlag).commit();
    }

    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait so a rotation does not recreate the activity and restart
        // the countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);
       ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Stopping the GIF and setting isPaused halts the countdown at its next tick; only
                // the continue button starts it again.
                gifImageView.stopAnimation();
                isPaused = true;
               new DialogInfoClases6Nivel1Entreno22(M15.this);
            }
        });
       
        ejercicioName = getResources().getString(R.string.z77);
        ejercicioDesc = getResources().getString(R.string.Desc_z77);
        ejercicioGif = Gifs.z77;
        ejercicioVideo = "1uZfCPPS5Hk";

       
        
        TextView title = findViewById(R.id.titulo);
        title.setText(ejercicioName);
        ImageView imagen = findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_06);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Copied into locals that are never reassigned so the anonymous click listener below can
        // capture them.
        String titulo = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;

        //boton info ejercicio
        LinearLayout infoLinear = findViewById(R.id.info);
        infoLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                sharedPref = PreferenceManager.getDefaultSharedPreferences(M15.this);
                isPaused = true;
                // isPaused is set before leaving so the timer stops, and so onStart on return does
                // not restart the GIF.
                Intent intent = new Intent(M15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        //musculos ejercicio
        ImageView ejer = findViewById(R.id.ejer15);
        ejer.setImageResource(R.drawable.ic_tool_8);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 35 seconds; this sets both the first countdown length and the progress divisor used in
        // onTick.
        duration = Integer.parseInt("35");

            //Start Ads *********************************************************************************************

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Marks the listed device ids as test devices for every later ad request.
        MobileAds.setRequestConfiguration(
            new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // A true monthly subscription flag hides the banner container; loadBanner is still posted
        // below in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // hide adView
            adContainerView.setVisibility(View.GONE);
        } else {
            // show adView
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until the container has been laid out, so getAdSize can read
        // its real width.
        adContainerView.post(
            new Runnable() {
                @Override
                public void run() {
                    loadBanner();
                }
            });

        //Start btn ejercicio

        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (isFinished) {
                    return;
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from the last shown time rather than from the full duration, so a pause
                // at 20 seconds resumes at 20.
                long time = timeRemaining;
                // Cancels any earlier timer first so two timers never tick together or both reach
                // onFinish.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(time, 100)  {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Divisor is duration * 10 = 350, so 35000 ms gives 100, 17500 ms
                            // gives 50 and 349 ms gives 0: the percentage of time left.
                            int progressValue = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progressValue);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // A pause or cancel stops the timer from inside its own tick, leaving
                            // timeRemaining at the previous tick's value.
                            this.cancel();
                        }
                    }
                    @Override
                    public void onFinish() {
                        // A timer that runs out while paused or canceled does not mark the
                        // exercise finished.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                };
                countDownTimer.start();
                // Voice cues default to on when the "voz" setting has never been stored.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }
                isPaused = true;
            }
        });

        //Start btn next and back

        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                isPaused = true;
                // Setting both flags stops the running timer before the activity is replaced.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String a = getResources().getString(R.string.pausa);
                    String b = ejercicioName;
                    String pause = a + b;
                    ttsManager.initQueue(pause);
                }
                // Opens P15 with no transition animation and finishes this activity, so back does
                // not return here.
                Intent intent = new Intent(M15.this, P15.class);
                startActivity(intent); 
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setVisibility(View.GONE);

// salir de ejercicio

    ImageView buttonCerrarEjercicio = findViewById(R.id.buttonClose);
        buttonCerrarEjercicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
               // Constructing DialogCerrarRutina builds and shows the dialog, so the reference is
               // not used afterward.
               DialogCerrarRutina dial = new M15.DialogCerrarRutina(M15.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });


        // compartir
    ImageView buttonCompartir = findViewById(R.id.buttonShare);
        buttonCompartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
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

        //progress bar / timer
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees flips it, so it drains from the opposite side as the
        // progress value falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);
        // 35 * 1000 = 35000 ms, counted down in 100 ms ticks, which start as soon as the screen
        // opens.
        int time = this.duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Same tick and finish logic as the continue button's timer, started from the full
        // duration instead of timeRemaining.
        countDownTimer = new CountDownTimer(time, 100)  {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progressValue = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progressValue);
                    timeRemaining = millisUntilFinished;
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
        };
        countDownTimer.start();

            //Start Ads *****************************************************************************************************************

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads in the background; mInterstitialAd stays null until the callback stores the
        // result.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
            }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Cleared on failure so mostrarAnuncioInt skips showing.
                    mInterstitialAd = null;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After returning from the detail screen or a dialog, isPaused is still true, so the GIF
        // stays stopped until continue is pressed.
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
        // Replaces the default back action with the close dialog, so back alone never leaves the
        // exercise.
        DialogCerrarRutina dial = new M15.DialogCerrarRutina(M15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private void onCountdownFinish() {
        isFinished = true;
        // Empties the bar and replaces the countdown digits with the end text.
        progressBar.setProgress(0);
        textView.setText(R.string.end);
        gifImageView.stopAnimation();
        // The whistle defaults to on when the "pito" setting has never been stored.
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.end);
            ttsManager.initQueue(text);
        }

    }

    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or an outside tap dismisses the dialog, and the timer stays paused as the
            // caller left it.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Opens Clase6Nivel3Entreno22, shows an interstitial if one is ready, and
                    // cancels the timer before finishing this activity.
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno22.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v){
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    private void mostrarAnuncioInt() {
        // Subscribers see no interstitial.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            // Null if loading failed or has not finished yet, in which case no ad is shown.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner runs, so each lifecycle call checks it first.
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
        // Marks the timer canceled so any tick after destruction cancels it instead of updating
        // views.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container so a repeated call never leaves two banners in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);


        // Computed after the banner is added, using the container width measured before the post
        // ran.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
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

        // Width in pixels; it is 0 if the container has not been measured yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units: for example 1080 px at density 2.625 gives
        // 411.
        int adWidth = (int) (adWidthPixels / density);
        // Returns an anchored adaptive banner size for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }

    }
