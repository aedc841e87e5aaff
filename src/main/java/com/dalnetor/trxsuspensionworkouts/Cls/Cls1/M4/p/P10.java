/*
 * Runs one timed exercise in a workout sequence. It shows the exercise title and GIF, then counts
 * down 40 seconds, updating a number and a progress bar every 100 ms. Two flags are shared by
 * every listener: isPaused, set by pause, info, share, dialogs and back, and isCanceled, set by
 * leaving the screen. When either flag is set, the next tick cancels the timer and onFinish does
 * nothing. Continuar then builds a fresh timer from timeRemaining. When the countdown ends
 * unpaused, the screen may whistle and speak, then opens M10 and finishes the task's activities. A
 * banner ad and an exit interstitial are handled here as well, and both depend on a stored
 * subscription flag.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.DC1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {
    /*********************************
     PANTALLA DEL DElANTE CON PLAY RESUME
     ************************************/
    private TextView textView, textPausa;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    /**
     * The countdown length in seconds. It is set once in onCreate and is used both for the total
     * milliseconds and as the divisor that turns remaining milliseconds into a percentage.
     */
    private int duration;
    /**
     * Created and initialised in onCreate before any listener can fire. It speaks exercise names
     * and the pause and resume cues.
     */
    private TTSManager ttsManager = null;
    private GifImageView gifImageView;
    String ejercicioName, ejercicio0Name,ejercicioDesc, ejercicioGif, ejercicioVideo;
    /**
     * When true, the running timer cancels itself on its next tick, and onStart does not restart
     * the GIF.
     */
    private boolean isPaused = false;
    /**
     * Set when the user leaves the screen: through the arrows, the exit dialog's Salir button, or
     * onDestroy. Like isPaused, it makes onTick cancel and onFinish return early. Continuar clears
     * both flags.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Holds the last millisUntilFinished seen by an unpaused tick. Continuar restarts from this
     * value, so a resume can replay up to one 100 ms interval. It stays 0 until the first tick
     * runs.
     */
    private long timeRemaining = 0;

    /**
     * Reads the private file PREF_FILE. This is separate from sharedPref, the default preferences
     * file that holds the "pito" and "voz" switches.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences( PREF_FILE, Context.MODE_PRIVATE );
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences( PREF_FILE, Context.MODE_PRIVATE );
        return pref.edit();
    }
    /**
     * Returns false when the key is missing, so a user with no stored flag is treated as not
     * subscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String SubscribeItem) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(SubscribeItem, false);
    }

    /**
     * Uses commit, which writes synchronously and returns only after the write has finished.
     */
    public void saveSubscribeItemValueToPref(String SubscribeItem, boolean status) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(SubscribeItem, status).commit();
    }

    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Null until the load callback succeeds, and set back to null when loading fails.
     * mostrarAnuncioInt shows the ad only when it is non-null.
     */
    private InterstitialAd mInterstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking to portrait keeps rotation from recreating the activity. A recreation would run
        // onCreate again and start a new 40-second countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // ejercicio0Name is the exercise listed just before this one in DC1ActM4 (z35 before z36).
        // It is spoken when stepping back to M9. ejercicioName is spoken when moving on to M10.
        ejercicio0Name = getResources().getString(R.string.z35);
        ejercicioName = getResources().getString(R.string.z36);
        ejercicioDesc = getResources().getString(R.string.Desc_z36);
        ejercicioGif = Gifs.z36;
        ejercicioVideo = "eeswH9_hBGk";

        final TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer = findViewById(R.id.ejer10);
        ejer.setImageResource(R.drawable.ic_ejercicios);
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_01);

        // Final copies so the anonymous click listener below can capture them for the detail
        // screen's extras.
        final String titulo1 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        // Opens DetailActCls with the title, description, GIF and video extras. The timer stops at
        // its next tick, and on returning the user must press Continuar to resume.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent a = new Intent(P10.this, DetailActCls.class);
                a.putExtra("titulo", titulo1);
                a.putExtra("desc", desc);
                a.putExtra("gif", gif);
                a.putExtra("video", video);
                startActivity(a);
            }
        });

        /*******************************************
         * BANNER
         ************************************************/
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The empty callback means nothing waits for initialisation. The banner and interstitial
        // requests are issued regardless.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The device configuration is applied before any ad request is built, so it covers both
        // the banner and the interstitial.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Subscribers get the banner container hidden. Everyone else gets it shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting to the container defers loadBanner until after layout, so getAdSize can read the
        // container's measured width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // sharedPref holds the "pito" (whistle) and "voz" (voice) switches. Both default to true
        // when unset, so sound is on until the user turns it off.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String defaultValue = "40";
        // Parsing the literal "40" gives duration = 40, which makes totalMillis 40 × 1000 = 40000.
        duration = Integer.parseInt(defaultValue);
        progressBar = findViewById(R.id.progressBar);
        // The bar is rotated 180 degrees, so as progress falls from 100 toward 0 it empties from
        // the opposite end of its normal fill.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Single-element arrays let the anonymous listeners below change these values. A captured
        // local must be effectively final, but its array elements can still be reassigned.
        final long[] interval = new long[1];
        interval[0] = 100;
        final long[] totalMillis = new long[1];
        totalMillis[0] = (duration) * 1000;

        /*************************************************************
         * INFO DE CADA EJERCICIO SI TENGO DUDAS DE COMO  REALIZARLO
         ********************************************************************************/
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        // The constructor shows the exercise list dialog by itself, so the reference is not kept.
        // The countdown is paused while the user reads it.
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                final DC1ActM4 dialog = new DC1ActM4(P10.this);
            }
        });

        // Counts down from 40000 ms in 100 ms ticks. Continuar replaces this instance with a new
        // one that has the same body.
        countDownTimer = new CountDownTimer(totalMillis[0], interval[0]) {
            public void onTick(long millisUntilFinished) {
                // Example: millisUntilFinished = 25300 shows "25" (integer division by 1000) and
                // sets the progress to 25300 / (40 × 10) = 63.
                if(!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int percentageComplDone = (int)(millisUntilFinished / (duration * 10));
                    progressBar.setProgress(percentageComplDone);
                    timeRemaining = millisUntilFinished;
                }else{
                    // Cancelling from inside the tick is how a pause actually takes effect, within
                    // one 100 ms interval. timeRemaining keeps the last unpaused value.
                    this.cancel();
                }
            }
            public void onFinish() {
                // Keeps a finish that arrives after a pause or after navigation from whistling,
                // speaking or opening M10.
                if(isPaused || isCanceled) {
                    return;
                }
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)) {

                    String text = ejercicioName;

                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Starts M10 with no transition animation. finishAffinity then finishes this
                // activity and those below it in the task that share its affinity, so back from
                // M10 does not return here.
                Intent a = new Intent(P10.this, M10.class);
                startActivity(a);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();


        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // The exit dialog shows itself on construction. The countdown is paused until the
                 // user chooses.
                 final DialogCerrarRutina dialog = new DialogCerrarRutina(P10.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        /*************************************************************
         Boton Share
         ***************************************************************/
        ImageView buttonShare = findViewById(R.id.buttonShare);

        // Pauses, then offers a plain-text share through the system chooser.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        /******************************************************************************************
         * CONTINUAR
         * ****************************************************************************************/
        final ImageView Continuar = findViewById(R.id.continuar);
         // Speaks the resume cue if voice is on, restarts the GIF and clears both flags, then
         // restarts the countdown from timeRemaining with the same 100 ms interval.
         Continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sharedPref.getBoolean("voz", true)) {
                    final String weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                interval[0] = 100;
                totalMillis[0] = timeRemaining;

                // Cancelling the old timer first prevents two timers from updating the same views
                // and both reaching onFinish.
                if (countDownTimer != null) countDownTimer.cancel();
                 // Same body as the first timer. Changes to tick or finish behaviour must be made
                 // in both places.
                 countDownTimer = new CountDownTimer(totalMillis[0], interval[0]) {
                    public void onTick(long millisUntilFinished) {
                        if(!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int percentageComplDone = (int)(millisUntilFinished / (duration * 10));
                            progressBar.setProgress(percentageComplDone);
                            timeRemaining = millisUntilFinished;
                        }else{
                            this.cancel();
                        }
                    }
                    public void onFinish() {
                        if(isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        String text = ejercicioName;

                        if(sharedPref.getBoolean("voz", true)) {
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent a = new Intent(P10.this, M10.class);
                        startActivity(a);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();

            }
        });
        /*************************************************************
         * PAUSAR EL TEXTO
         ***********************************************************************/
        final ImageView Pausa = findViewById(R.id.pausa);
        // Sets only the flag. The timer stops itself on its next tick, and the pause cue is spoken
        // if voice is on.
        Pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                if(sharedPref.getBoolean("voz", true)) {
                    final String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                }
        });
        /***********************************************************************
         * ATRAS
         **************************************************************************/
        ImageView atras = findViewById(R.id.left);
        // Setting both flags makes the running timer cancel and its onFinish do nothing. Then M9
        // opens. Only finish() is called here, so activities below this one stay in the task.
        atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                isPaused = true;
                isCanceled = true;

                if(sharedPref.getBoolean("voz", true)) {

                    String text = ejercicio0Name;

                    ttsManager.initQueue(text);
                }

                Intent a = new Intent(P10.this, M9.class);
                startActivity(a);

                overridePendingTransition(0, 0);
                finish();
            }
        });
        /******************************************************************************************
         * Siguiente
         * ****************************************************************************************/
        ImageView right = findViewById(R.id.right);
        // Skips straight to M10 without waiting for the countdown, speaking the current exercise
        // name just as onFinish does.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                isPaused = true;
                isCanceled = true;


                if(sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent a = new Intent(P10.this, M10.class);
                startActivity(a);
                overridePendingTransition(0, 0);
                finish();

            }
        });
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads the interstitial asynchronously, using the unit id from resources. The result
        // lands in mInterstitialAd for the exit dialog to use.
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
                        mInterstitialAd = null;
                    }
                });
    }

    /************************************
     * gif PLAY Y PAUSA
     *************************************/
    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts whenever the screen becomes visible, unless the countdown is paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
       }

    @Override
    protected void onStop() {
        // Stops the GIF whenever the screen is hidden. The countdown is not touched here; it is
        // controlled only by the flags.
        super.onStop();
        gifImageView.stopAnimation();
        }
    /*************************************
     * METODO DE RETROCESO
     **************************************/
    @Override
    public void onBackPressed() {
        // Replaces the default back action with the exit dialog and pauses the countdown, so back
        // never leaves the screen directly.
        final DialogCerrarRutina dialog = new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    /**
     * An inner class so its buttons can set isCanceled and call startActivity, finish and
     * mostrarAnuncioInt on the activity.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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

            // Opens C1ActM4, shows the interstitial if one is loaded and the user is not
            // subscribed, marks the timer canceled, then closes the dialog and this screen.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), C1ActM4.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });
            // Only closes the dialog. isPaused stays true, so the countdown stays stopped until
            // the Continuar control on the screen is tapped.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        }

    }

    /***********************************************
     * BANNER
     *************************************************/
    @Override
    public void onPause() {
        // adView is null until loadBanner has run, so each lifecycle forward checks for null
        // first.
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }

    @Override
    public void onDestroy() {
        if (adView != null) adView.destroy();
        // Marks the timer canceled before destruction, so a countdown still pending cannot open
        // M10 afterwards.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Each call creates a new AdView and replaces whatever the container held, so there is
        // never more than one banner attached.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width to density-independent pixels for an adaptive banner. Example:
     * a 1080 px wide container at density 2.625 gives 1080 / 2.625 = 411 dp.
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

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Shows the interstitial only for non-subscribers, and only when a load has succeeded.
     * Otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        // Subscribers see no interstitial
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
         }
    }
}
