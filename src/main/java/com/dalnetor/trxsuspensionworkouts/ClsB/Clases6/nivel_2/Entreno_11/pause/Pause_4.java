/*
 * Runs a 40-second "get ready" countdown for the next exercise of a workout sequence, showing its
 * title, animated GIF and a draining progress bar, then opens MainActivity4 when time runs out.
 * The timer, the buttons and the dialog share three fields: isPaused, isCanceled and
 * timeRemaining. Buttons set the flags, each tick cancels the timer once a flag is set and
 * otherwise records the remaining time, and the continue button builds a new timer from that
 * recorded time. Whistle and voice cues read the default shared preferences. A separate preference
 * file holds subscription flags that decide whether the banner is shown and whether an
 * interstitial appears on exit.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.Clase6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.DialogInfoClases6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.workouts.MainActivity3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_11.workouts.MainActivity4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_4 extends AppCompatActivity {

   /**
    * Created in onCreate and used to queue spoken cues: the next exercise name on finish or skip,
    * the previous name when going back, and the pause and resume phrases.
    */
   private TTSManager ttsManager = null;

    /**
     * Countdown length in seconds, set to 40 in onCreate, and also the base of the progress scale,
     * since millis / (duration * 10) maps the full time to 100 and zero to 0.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;

    /**
     * Set by the pause, close, info and share actions, by the back key and by navigation; the
     * running timer checks it on each tick and cancels itself, and onStart keeps the GIF stopped
     * while it is true.
     */
    private boolean isPaused = false;

    /**
     * Set when leaving the screen (navigation, exit dialog, onDestroy) so a timer callback that
     * still arrives starts no sound, speech or activity.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * Milliseconds left as of the last unpaused tick; the continue button builds its replacement
     * timer from this value.
     */
    private long timeRemaining = 0;

    /**
     * Spoken only when the left button goes back to MainActivity3, while ejercicioName is spoken
     * when the countdown ends or is skipped forward.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    private GifImageView gifImageView;

    // añadir publicidad

    public static final String PREF_FILE = "MyPrfTRX";

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";


    private static final String TAG ="MyActivity";
    /**
     * Holds the interstitial once the load at the end of onCreate succeeds and is reset to null on
     * failure; mostrarAnuncioInt shows it only when it is non-null.
     */
    private InterstitialAd mInterstitialAd;

    // PREFERENCES

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE; this file holds the subscription flags, kept apart from
        // the default preferences that sharedPref reads for whistle and voice.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // A key that was never stored reads as false, so a user without a stored flag is treated
        // as not subscribed and sees ads.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key,boolean value) {
        // commit writes synchronously and returns only after the value is stored, unlike apply.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView imageButtonInfo = findViewById(R.id.buttonInfoClases);
        imageButtonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the info dialog pauses both the animation and the countdown; only the
                // continue button on this screen clears isPaused again.
                gifImageView.stopAnimation();
                isPaused = true;

            new DialogInfoClases6Nivel2Entreno11(Pause_4.this);

            }
        });

        // ejercicioName and ejercicioDesc come from the same string resource; these fixed values
        // feed the title, the detail screen and the spoken cues.
        ejercicio0Name = getResources().getString(R.string.trx_03);
        ejercicioName = getResources().getString(R.string.trx_18);
        ejercicioDesc = getResources().getString(R.string.trx_18);
        ejercicioGif = Gifs.trx_18;
        ejercicioVideo = "wh105gSfmVI";

        TextView textViewTitulo = findViewById(R.id.titulo);
        textViewTitulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView imageViewBar = findViewById(R.id.ejer4);
        imageViewBar.setImageResource(R.drawable.ic_ejercicios);
        imageViewBar.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imageViewImage = findViewById(R.id.image);
        imageViewImage.setImageResource(R.drawable.clases_b_06);

        // Final copies so the anonymous click listener below can capture them.
        final String titulo =ejercicioName;
        final String desc =ejercicioDesc;
        final String gif =ejercicioGif;
        final String video =ejercicioVideo;

        LinearLayout linearLayoutInfo = findViewById(R.id.info);
        linearLayoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Pauses before opening the detail screen so the countdown cannot finish and
                // navigate away while the details are shown.
                Intent intent = new Intent(Pause_4.this, DetailActCls.class);
                intent.putExtra("titulo",titulo);
                intent.putExtra("desc",desc);
                intent.putExtra("gif",gif);
                intent.putExtra("video",video);
                startActivity(intent);
            }
        });


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers the listed id as a test device for every later ad request in this process.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the flag stored under SubsActivity.monthlyId is checked; the banner is still loaded
        // below, and the flag only decides whether its container is shown.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)==true){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loading until the container has been laid out, so getAdSize can usually
        // read a non-zero width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Changing this value changes both the countdown length and the progress scale used in
        // onTick.
        duration = Integer.parseInt("40");
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar drain toward the opposite side as progress falls
        // from 100 to 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        //    TTS

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 40 seconds gives 40000 ms, counted down in 100 ms ticks.
        long newTime = duration*1000;

        countDownTimer = new CountDownTimer(newTime,100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing never stops the timer directly; the next tick sees the flag and cancels
                // it, leaving timeRemaining at the last unpaused value.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 12900 ms shows as 12.
                    textView.setText(String.valueOf(millisUntilFinished/1000));

                    // With duration 40 the divisor is 400: 40000 ms gives 100, 20000 ms gives 50,
                    // and anything under 400 ms gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10));

                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;
                }}

            @Override
            public void onFinish() {
                // Ignores a finish that arrives after a pause or cancel, so no sound, speech or
                // navigation happens then.
                if (isPaused || isCanceled) {
                    return;
                }

                // Whistle and voice both default to on when the preference has never been set.
                if(sharedPref.getBoolean("pito",true)==true){
                    SoundPool.playWhistle(getApplicationContext());
                }

                if(sharedPref.getBoolean("voz",true)==true){
                        String speech = ejercicioName;
                        ttsManager.initQueue(speech);
                }

                progressBar.setProgress(0);

                // finishAffinity closes this activity and those below it in the task, leaving the
                // next workout screen on its own; overridePendingTransition(0, 0) turns off the
                // switch animation.
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();

            }

        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close dialog pauses the countdown; its continue button only dismisses it, so
                // the timer stays stopped until this screen's continue button is pressed.
                new DialogCerrarRutina(Pause_4.this);

                gifImageView.stopAnimation();

                isPaused = true;
            }
        });
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();

                isPaused = true;
                // Shares a fixed store-listing text through the system chooser while the countdown
                // stays paused.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);

                String sAux = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";

                sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(sharedPref.getBoolean("voz",true)==true){
                    String speech = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(speech);
                }

                gifImageView.startAnimation();

                isPaused = false;
                isCanceled = false;

                // Resuming clears both flags first so the new timer's ticks do not cancel it, then
                // cancels the old timer and starts a fresh one from the last recorded remaining
                // time.
                long rem = timeRemaining;

                countDownTimer.cancel();
                // Same tick and finish logic as the first timer, but starting from rem; progress
                // still uses the 40-second scale, so resuming at 20000 ms continues from 50 rather
                // than 100.
                countDownTimer = new CountDownTimer(rem,100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished/1000));

                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            timeRemaining = millisUntilFinished;
                        }}

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito",true)==true){
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if(sharedPref.getBoolean("voz",true)==true){
                            String speech = ejercicioName;
                            ttsManager.initQueue(speech);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }

                }.start();
            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();

                // Only the flag is set here; the timer cancels itself on its next tick.
                isPaused = true;

                if(sharedPref.getBoolean("voz",true)==true){
                    String speech = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(speech);
                }
            }});

        ImageView buttonLeft= findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both flags are set so the running timer stops and a late finish cannot also
                // start MainActivity4.
                isPaused = true;
                isCanceled = true;

                if(sharedPref.getBoolean("voz",true)==true){
                    String speech = ejercicio0Name;
                    ttsManager.initQueue(speech);
                }

                // Going back uses finish rather than finishAffinity, so only this screen leaves
                // the stack.
                Intent intent = new Intent(Pause_4.this, MainActivity3.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }});

        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                if(sharedPref.getBoolean("voz",true)==true){
                    String speech = ejercicioName;
                    ttsManager.initQueue(speech);
                }
                // Skips the rest of the countdown and opens the same screen that onFinish opens,
                // speaking the same name but without the whistle.
                Intent intent = new Intent(Pause_4.this, MainActivity4.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }});






        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // The interstitial is requested when the screen is created so it can be ready for the exit
        // dialog; the callback keeps it or clears it.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning to the screen restarts the GIF only while the countdown is running; a paused
        // screen stays still.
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
        // The back key opens the close dialog instead of leaving, and pauses exactly as the close
        // button does.
        new DialogCerrarRutina(Pause_4.this);

        gifImageView.stopAnimation();

        isPaused = true;
    }



    /**
     * Shows the interstitial only when the flag under SubsActivity.monthlyId is false and a load
     * has succeeded.
     */
    private void mostrarAnuncioInt() {

        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)==true){
        }else{

        if (mInterstitialAd != null) {
            mInterstitialAd.show(Pause_4.this);
        }}
    }


    @Override
    public void onPause() {
        // Forwards the lifecycle to the banner, which stays null until loadBanner has run.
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
        // Marks the timer as canceled so a callback that still arrives after destruction does
        // nothing.
        isCanceled = true;
        super.onDestroy();
    }




    private void loadBanner() {
        // Creates a new AdView on each call and clears the container first, so the container holds
        // a single banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    // Determine the screen width (less decorations) to use for the ad width.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels, which is zero before layout; in that case the full screen width is used
        // instead.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive banner API, e.g. 1080 px at density 2.75 gives
        // 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds and shows the confirm dialog entirely in its constructor, so creating an instance is
     * enough to display it.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable lets the back key or a tap outside dismiss it too, which leaves the
            // countdown paused.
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
                    // Exiting closes the task's activities, starts Clase6Nivel2Entreno11, and
                    // shows an interstitial unless the flag under SubsActivity.monthlyId is set.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno11.class));

                    if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)==true){
                        if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)==true){
                            if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)==true){
                            }}
                    }else{
                        mostrarAnuncioInt();
                    }

                    // Set at the end so any timer callback arriving during teardown does nothing.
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
        }}

}
