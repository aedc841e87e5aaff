/*
 * Runs a ten-second countdown that shows an exercise's title and animation. When it ends it may
 * play a whistle and speak the exercise name, depending on the default preferences, then opens
 * M15. The fields isPaused and isCanceled link the timer to the buttons: info, detail, share,
 * close, pause and the back key set isPaused and stop the gif, and the running timer cancels
 * itself on its next tick, keeping timeRemaining. The continue button starts a fresh timer from
 * that value. The left and right buttons cancel and jump straight to M7 or M15. A banner ad loads
 * after layout, and its container is hidden for subscribers.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.p;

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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.Clase5Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.DialogInfoClases5Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class  P15 extends AppCompatActivity {

    /**
     * ejercicio0Name is read only by the left button; the other four feed the title, the speech on
     * finish and the extras for DetailActCls.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";

    /**
     * The gif is stopped by every action that pauses, and by onStop; it restarts from the continue
     * button, or from onStart while not paused.
     */
    private GifImageView gifImageView;

    private ProgressBar progressBar ;
    /**
     * Seconds. It sets the first timer's length and also scales the progress divisor in both
     * onTick bodies.
     */
    private int duration ;
    private SharedPreferences sharedPref;
    private TextView textView;
    /**
     * Created and initialised in onCreate before any timer exists; every spoken cue, including the
     * pause and continue ones, is queued through it.
     */
    private TTSManager ttsManager = null;

    /**
     * Each tick checks these flags and cancels its own timer. Resuming cancels the previous timer
     * and starts a new one from timeRemaining.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * The last millisUntilFinished seen by an unpaused tick, in milliseconds; the continue button
     * starts its new timer from this value.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;

    // Step 1 - Preference Constants
    public static final String PREF_FILE = "MyPrfTRX";

    // Step 2 - Get the preference file
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE; this file holds the subscription flags and is separate
        // from the default preferences that hold "pito" and "voz".
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    // Step 3 - Get the preference editor
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never stored reads as false, so the ad container stays visible unless the
     * flag was saved as true.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeItem) {
        return getPreferenceObject().getBoolean(subscribeItem, false);
    }

    public void saveSubscribeItemValueToPref(String subscribeItem, boolean value) {
        // commit() writes synchronously and its boolean result is ignored here.
        getPreferenceEditObject().putBoolean(subscribeItem, value).commit();
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks portrait; getAdSize below asks for a banner for the current orientation, which is
        // therefore always portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView info = (ImageView) findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing does not stop the timer directly: its next tick sees isPaused and
                // cancels it. After the info dialog closes the countdown stays paused until the
                // continue button is pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel1Entreno3(P15.this);
            }
        });



        // Spoken by the left button before it opens M7; in the info dialog this is the seventh
        // row's name and ejercicioName is the eighth.
        ejercicio0Name = getResources().getString(R.string.z102);

        ejercicioName = getResources().getString(R.string.z37);
        ejercicioDesc = getResources().getString(R.string.Desc_z37);
        ejercicioGif = Gifs.z37;
        // Passed through unchanged as the "video" extra to DetailActCls.
        ejercicioVideo = "rOmAC7jScvU";

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);


        // Set the GIFView.
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // item
        ImageView ejer = (ImageView) findViewById(R.id.ejer8);
        ejer.setImageResource(R.drawable.ic_ejercicios);
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        // The anonymous listener captures these effectively final locals as they are now, not the
        // fields.
        String titu = ejercicioName;
        String desc = ejercicioDesc;
        String gifE = ejercicioGif;
        String video = ejercicioVideo;

        LinearLayout botonInfo = (LinearLayout) findViewById(R.id.info);
        botonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo",titu);
                intent.putExtra("desc",desc);
                intent.putExtra("gif",gifE);
                intent.putExtra("video",video);
                startActivity(intent);
            }
        });



        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so the banner load below does not wait for
        // initialisation to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // This configuration applies to ad requests made after it, including the one in
        // loadBanner.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);
        // The subscription flag only sets visibility; loadBanner is still posted below in both
        // cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
        {
            adContainerView.setVisibility(View.GONE);
        }
        else
        {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post() defers loadBanner until after the container has been laid out, so getAdSize can
        // read a non-zero width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        TextView preparate = (TextView)findViewById(R.id.textPausa) ;
        preparate.setText(R.string.preparate);


        // Get time
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // duration is 10, so the first timer runs 10,000 ms and ticks every 100 ms.
        duration = Integer.parseInt("10");

        // Init progressBar
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // A 180-degree rotation flips the bar, so the filled part is drawn from the opposite end.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer) ;

        ttsManager = new TTSManager();
        ttsManager.init(this);


        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            // adjust the milli seconds here
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division shows whole seconds rounded down: 7,350 ms shows "7", and
                    // the label reads "0" for the whole final second.
                    textView.setText(""+millisUntilFinished / 1000);
                    // The divisor is duration*10, so the value always starts at 100 whatever the
                    // duration: 10,000/100 = 100 at the start, and 7,350/100 = 73.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // This is how pause, back, next, exit and destroy stop the countdown, up to
                    // one 100 ms tick late; timeRemaining keeps the last unpaused value.
                    cancel();
                }
            }

            public void onFinish() {
                // Without this guard a timer that finished after a pause, a navigation or
                // onDestroy would still play the cues and open M15.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both flags default to true, so the whistle and the voice play unless the stored
                // value is false.
                if (sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)){
                    String ejercicioName = P15.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity finishes this activity and the same-affinity activities below it
                // in the task, so going back from M15 does not return here.
                finishAffinity();
            }
        };
        countDownTimer.start();


        ImageView buttonCerrar = (ImageView) findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The exit dialog opens and the countdown pauses; closing it with its X or its
                // continue button leaves the countdown paused.
                new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Sharing pauses like the other actions and offers a plain-text store link through
                // the system chooser.
                Intent intent=new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent,"Share with"));
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The continue cue is queued before the timer restarts, and only when "voz" is
                // true.
                if (sharedPref.getBoolean("voz", true)){
                    String cont = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(cont);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Cancelling first keeps two timers from running at once; pressing continue while
                // already running just restarts from the last tick and loses less than 100 ms.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The tick and finish logic copy the first timer. The divisor is still
                // duration*10, so the bar resumes where it stopped: timeRemaining 4,300 gives 43.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    // adjust the milli seconds here
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(""+millisUntilFinished / 1000);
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
                        if (sharedPref.getBoolean("pito", true)){
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String ejercicioName = P15.this.ejercicioName;
                            ttsManager.initQueue(ejercicioName);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(P15.this, M15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only the flag is set; the timer cancels itself on its next tick, and the gif
                // stops at once.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

            }
        });

        ImageView back = (ImageView) findViewById(R.id.left);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set, so the running timer stops at its next tick and its onFinish
                // does nothing. finish() closes only this activity, unlike the finishAffinity on
                // the natural end.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)){
                    String ejercicioName = ejercicio0Name;
                    ttsManager.initQueue(ejercicioName);
                }

                Intent intent = new Intent(P15.this, M7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView next = (ImageView) findViewById(R.id.right);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)){
                    // Skips the rest of the countdown but announces the same name and opens the
                    // same M15 as the natural end, without playing the whistle.
                    String ejercicioName = P15.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);
                }

                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    protected
    void onStart()
    {
        super.onStart();
        // The gif restarts here unless paused. isPaused is left as is, so a countdown paused by the
        // info or detail screens stays paused until the continue button.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected
    void onStop()
    {
        super.onStop();
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // The back key never leaves directly; it shows the exit dialog and pauses like the close
        // button.
        new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * An inner, non-static class, so its buttons can write isCanceled and call finish and
     * startActivity on this P15.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context mContext) {


            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled keeps any timer callback still pending from opening M15 after
                    // this screen closes; Clase5Nivel1Entreno3 is then started.
                    isCanceled = true;
                    dialog.dismiss();
                    P15.this.finish();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno3.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses; isPaused stays true, so the countdown waits for the screen's
                    // continue button.
                    dialog.dismiss();

                }
            });

            dialog.show();

        }
    }

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, hence the check in each lifecycle
        // method.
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
        // Setting isCanceled makes any tick or finish that arrives after destruction do nothing.
        isCanceled = true;
        super.onDestroy();
    }

    /** Method to load the banner. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeated call leaves only one AdView in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adView.setAdSize(getAdSize());

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Gets the ad size. */
    private AdSize getAdSize() {

        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // getWidth() is 0 when the container hasn't been laid out yet, which the fallback below
        // covers.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Converts pixels to dp and truncates, e.g. 1,080 px at density 2.625 gives 411.4, so 411.
        int adWidth = (int) (adWidthPixels / density);
        // Asks for an anchored adaptive banner of that width for the current orientation, which is
        // portrait since onCreate locks it.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
