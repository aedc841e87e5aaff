/*
 * Runs a ten-second rest countdown between two exercises of a routine, then opens the next
 * exercise screen. onCreate wires the views, loads the next exercise's GIF, sets up an adaptive
 * banner ad that a monthly subscription hides, and starts a CountDownTimer whose ticks update a
 * text counter and a progress bar. Pausing never stops the timer directly: handlers set isPaused
 * or isCanceled, and the next tick sees the flag and cancels the timer, while timeRemaining keeps
 * the last recorded milliseconds. The continue button builds a new timer from that value. Either
 * timer's onFinish then plays a whistle and speaks the exercise name, each only if the user's
 * preferences allow it, before navigating.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_10.pause;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_10.Clase6Nivel3Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_10.DialogInfoClases6Nivel3Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_10.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_10.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_15 extends AppCompatActivity {

    /**
     * Subscription flags live in this named file, separate from the default preferences that hold
     * the sound and voice settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE, so the file belongs to this app alone.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // A missing key reads as false, so a user with no stored subscription flag is treated as
        // unsubscribed and sees ads.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously and returns a success flag that is ignored here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }




    /**
     * ejercicio0Name is spoken when jumping back with the left button, and ejercicioName is shown
     * as the title and spoken when moving forward.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;



    private GifImageView gifImageView;
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";


    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Whole seconds of the rest period; it also scales the progress formula.
     */
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * isPaused stops ticking until continue is pressed; isCanceled marks that the screen is being
     * left, so neither timer may navigate.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last active tick, and the starting value for the timer that
     * continue rebuilds; it stays 0 until the first tick records a value.
     */
    private long timeRemaining = 0;


    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Locked to portrait, so a rotation never recreates the activity and restarts the
        // countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);


        ImageView info = (ImageView) findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the exercise list pauses the countdown; closing that dialog does not
                // resume it, only the continue button does.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno10(Pause_15.this);
            }
        });

        // Both names come from string resources, so they follow the device language.
        ejercicio0Name = getResources().getString(R.string.trx_05);
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        // Passed unchanged to the detail screen as the "video" extra.
        ejercicioVideo = "k7OD8v9VTC8";
        final TextView textNombreEjercicio = (TextView) findViewById(R.id.titulo);
        textNombreEjercicio.setText(ejercicioName);


        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer8 = (ImageView) findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        ejer8.setColorFilter(ContextCompat.getColor(this.getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        // Final copies let the click listener below capture these values.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout info2 = (LinearLayout) findViewById(R.id.info);
        info2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving for the detail screen pauses the timer, so the rest does not run out and
                // navigate while the user reads.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_15.this, DetailActCls.class);
                intent.putExtra("titulo",titulo);
                intent.putExtra("desc",desc);
                intent.putExtra("gif",gif);
                intent.putExtra("video",video);
                startActivity(intent);
            }
        });


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The initialization callback is empty; the banner request is not made to wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });


        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);


        // Subscribers get the container hidden; the banner is still requested below in both cases,
        // and only visibility differs.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the pending layout pass, which is when getAdSize
        // can read a real container width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        final TextView pausa = (TextView) findViewById(R.id.textPausa);
        pausa.setText(R.string.preparate);

        // Default preferences hold the "pito" (whistle) and "voz" (voice) switches, both read with
        // true as the default.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Ten seconds, which makes the timer 10000 ms and the progress divisor duration * 10 =
        // 100.
        duration = Integer.parseInt("10");
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar half a turn makes it empty from the opposite end as the value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        // TTSManager is initialized here so that later initQueue calls can speak prompts.
        ttsManager.init(this);




        // Ticks come every 100 ms so the bar moves smoothly while the text changes once a second.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            public void onTick(long millisUntilFinished) {
                // A set flag cancels the timer from inside its own tick; without it a paused timer
                // would keep running down and fire onFinish.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 9950 ms shows "9" and the last second shows
                    // "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Maps the remaining time to a percentage: 10000 / 100 = 100 at the start,
                    // 5000 gives 50, and the value falls to 0 at the end.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            public void onFinish() {
                // A timer that was cancelled or left must not navigate, so a late finish is
                // ignored.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) SoundPool.playWhistle(getApplicationContext());
                if (sharedPref.getBoolean("voz", true)) {
                    String titulo = ejercicioName;
                    // Announces the upcoming exercise before the screen switches.
                    ttsManager.initQueue(titulo);
                }
                progressBar.setProgress(0);

                Intent nextactivity = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(nextactivity);
                overridePendingTransition(0, 0);
                // finishAffinity also closes the activities beneath this one in the task that
                // share its affinity, so back from the next exercise does not return to this rest
                // screen.
                finishAffinity();
            }
        }.start();


        ImageView buttonCerrar = (ImageView) findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog opens before the timer is paused; both steps run in the same click,
                // so no tick can fall between them.
                new DialogCerrarRutina(Pause_15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });


        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sharing leaves the app, so the countdown is paused first, as the other buttons
                // that leave do.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);

            }
        });





        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Announces resuming before the timer restarts, when voice is enabled.
                if (sharedPref.getBoolean("voz", true)) {
                    Resources resources = getResources();
                    String text = resources.getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The value is captured before cancel, so the new timer starts from the last
                // active tick.
                final long remainingMillis = timeRemaining;
                // Cancelling first keeps two timers from running at once if continue is pressed
                // while a timer is still active.
                countDownTimer.cancel();
                // Same tick and finish logic as the first timer; progress still divides by
                // duration * 10, so the bar resumes at the level where it stopped, not at full.
                countDownTimer = new CountDownTimer(remainingMillis, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) SoundPool.playWhistle(getApplicationContext());
                        if (sharedPref.getBoolean("voz", true)) {
                            String titulo = ejercicioName;
                            ttsManager.initQueue(titulo);
                        }
                        progressBar.setProgress(0);

                        Intent nextactivity = new Intent(Pause_15.this, MainActivity15.class);
                        startActivity(nextactivity);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pausing only sets the flag; the running timer sees it on its next tick and
                // cancels itself, keeping timeRemaining.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    Resources resources = getResources();
                    String text = resources.getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });


        ImageView buttonleft = (ImageView) findViewById(R.id.left);
        buttonleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Setting both flags stops any pending tick or finish from opening MainActivity15
                // after this screen opens MainActivity7.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String titulo = ejercicio0Name;
                    ttsManager.initQueue(titulo);
                }
                Intent nextactivity = new Intent(Pause_15.this, MainActivity7.class);
                startActivity(nextactivity);
                overridePendingTransition(0, 0);
                // Plain finish, unlike onFinish's finishAffinity, so the activities beneath this
                // one stay in the task.
                finish();
            }
        });

        ImageView buttonright = (ImageView) findViewById(R.id.right);
        buttonright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Skips the rest at once; the flags stop the running timer from launching a second
                // MainActivity15.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String titulo = ejercicioName;
                    ttsManager.initQueue(titulo);
                }
                Intent nextactivity = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(nextactivity);
                overridePendingTransition(0, 0);
                finish();
            }
        });

    }

        @Override
        protected void onStart () {
            super.onStart();
            // The GIF resumes on return only when the user has not paused, so coming back from the
            // detail screen or share sheet keeps a paused state still.
            if (!isPaused) {
                gifImageView.startAnimation();
            }
        }

        @Override
        protected void onStop () {
            super.onStop();
            // Stops the animation whenever the screen is hidden; the countdown is not touched
            // here.
            gifImageView.stopAnimation();
        }

        @Override
        public void onBackPressed () {
            new DialogCerrarRutina(this);
            gifImageView.stopAnimation();
            isPaused = true;
        }

        /**
         * Inner class so its buttons can set isCanceled and call finish on the enclosing activity.
         */
        private class DialogCerrarRutina {

            private DialogCerrarRutina(final Context context) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialog.setContentView(R.layout.dialog_cerrar_rutina);
                ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
                Button exit = (Button) dialog.findViewById(R.id.buttonSalir);
                Button cont = (Button) dialog.findViewById(R.id.buttonContinuar);


                buttonCerrar.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Leaving sets isCanceled first, so the paused timer cannot navigate, then closes
                // this screen and opens the routine's start screen.
                exit.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        isCanceled = true;
                        dialog.dismiss();
                        finish();
                        startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno10.class));
                    }

                });

                // Continue here only closes the dialog; the countdown stays paused until the
                // screen's own continue button is pressed.
                cont.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        }



        @Override
        public void onPause () {
            // adView stays null until the posted loadBanner has run, so every lifecycle call
            // checks for null.
            if (adView != null) {
                adView.pause();
            }
            super.onPause();
        }

        @Override
        public void onResume () {
            super.onResume();
            if (adView != null) {
                adView.resume();
            }
        }

        @Override
        public void onDestroy () {
            if (adView != null) {
                adView.destroy();
            }
            // Marks the screen as left, so a timer still running after destruction returns from
            // onFinish without navigating.
            isCanceled = true;
            super.onDestroy();
        }


        private void loadBanner () {
            // Create the banner view and request an ad.
            adView = new AdView(this);
            adView.setAdUnitId(AD_UNIT_ID);
            // Clearing the container keeps repeated calls from stacking banners.
            adContainerView.removeAllViews();
            adContainerView.addView(adView);
            // The size is set before loadAd, because the request needs it.
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }


    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth is 0 before layout, and the screen width is then used instead.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units: a 1080-pixel container at density 2.75
        // gives 392, the value the adaptive banner API expects.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
