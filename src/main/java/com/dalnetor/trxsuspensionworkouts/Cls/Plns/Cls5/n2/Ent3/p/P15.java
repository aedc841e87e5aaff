/*
 * Runs one timed step of a workout. A 10-second countdown under a get-ready label plays beside the
 * animated demo of one exercise. When it ends, it whistles and/or speaks the exercise name
 * according to the default preferences, then opens M15 and finishes the task's activities. Pause,
 * resume, skip back to M7, skip forward to M15 and the exit dialog coordinate only through the
 * shared flags isPaused and isCanceled, which every timer callback checks. A paused timer cancels
 * itself on its next tick, and resume builds a fresh timer from timeRemaining. A banner ad is
 * shown unless the monthly subscription flag in a named preference file is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent3.p;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent3.Clase5Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent3.DialogInfoClases5Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent3.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent3.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P15 extends AppCompatActivity {

    private TextView textView;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds. It also scales the progress value so the bar always spans 0 to
     * 100.
     */
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * Set by info, share, pause, close and back. A tick that sees it cancels the timer, and
     * onFinish does nothing while it is set. Only continuar clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen, so a timer still running after navigation neither updates views
     * nor opens M15.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * The last millisUntilFinished seen by a running tick. Resume restarts from it, so any time
     * between that tick and the pause is counted again.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioDesc;

    /**
     * Subscription flags live in this named file. The "pito" and "voz" settings come from the
     * default shared preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * An absent key reads as false, so ads are shown unless the flag was saved as true.
     */
    public boolean getSubscribeItemValueFromPref(String keyFlag) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(keyFlag, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit() writes synchronously and blocks until the value is stored.
        editor.putBoolean(key,value).commit();
    }

    // BANNER
    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;

    /** The banner ad unit ID to use. */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so no rotation recreates the activity and restarts the countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio_tabata);

        final ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the info dialog freezes the demo and pauses the countdown at its next
                // tick. Closing the dialog does not resume it; only continuar does.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel2Entreno3(P15.this );
            }
        });

        // ejercicio0Name is spoken when skipping back and ejercicioName when moving forward or
        // finishing. They match the seventh and eighth entries of the info dialog.
        ejercicio0Name = getResources().getString(R.string.z102);
        ejercicioName = getResources().getString(R.string.z37);
        ejercicioDesc = getResources().getString(R.string.Desc_z37);
        ejercicioGif = Gifs.z37;
        ejercicioVideo = "rOmAC7jScvU";

        final TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // The eighth step marker is tinted colorRojo with SRC_IN, which replaces its colour while
        // keeping its shape.
        final ImageView ejer8 = findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        // Final copies for the listener below. They go to DetailActCls as the extras "titulo",
        // "desc", "gif" and "video", whose keys must match what that activity reads.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;
        final ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);
        final LinearLayout layout = findViewById(R.id.info);
        layout .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent i = new Intent(P15.this, DetailActCls.class);
                i.putExtra("titulo", titu);
                i.putExtra("desc", des);
                i.putExtra("gif", g);
                i.putExtra("video", v);
                startActivity(i);

            }
        });

        // =============  BANER

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The initialization callback is empty, so the banner load does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // Set your test devices.
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // The container is only hidden when subscribed. loadBanner still runs and loads an ad into
        // it.
        if(getSubscribeItemValueFromPref((SubsActivity.monthlyId))){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so getAdSize can read the container's real
        // width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // =============  FIN BANER


        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Fixed at 10 seconds. With a 100 ms interval this gives 10000 ms in future and about 100
        // ticks.
        duration = Integer.parseInt("10");
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees draws the progress in the reverse direction.
        progressBar.setRotation(180f);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        long millisInFuture = duration * 1000;
        countDownTimer = new CountDownTimer(millisInFuture, 100) {


            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // With duration 10 the divisor is 100: 10000 ms gives 100, 7350 ms gives 73, 0
                    // gives 0. The text uses integer division, so 7350 ms shows 7.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // The flag is checked on each tick, so a pause stops the timer within about
                    // 100 ms without needing a reference to it.
                    cancel();
                }

            }

            public void onFinish() {
                // A timer that reaches its end after a pause or exit must not whistle, speak or
                // navigate.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound settings default to true when never set.
                boolean playSoundAfterCompletion = sharedPref.getBoolean("pito", true);
                if (playSoundAfterCompletion) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                boolean playSpeechAfterCompletion = sharedPref.getBoolean("voz", true);
                if (playSpeechAfterCompletion) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                Intent i = new Intent(P15.this, M15.class);
                startActivity(i);
                P15.this.overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task, so back from
                // M15 does not return to earlier steps.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit dialog's continue button only dismisses it, so the countdown stays
                // paused until continuar is pressed.
                DialogCerrarRutina dialogCerrarRutina =  new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing pauses the countdown like the other interruptions.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The voice setting is read once here. The new timer's onFinish reuses this
                // captured value instead of reading it again.
                boolean playSpeechAfterCompletion = sharedPref.getBoolean("voz", true);
                if (playSpeechAfterCompletion) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The old timer is cancelled before it is replaced, so two timers never tick and
                // navigate at once. The new one starts from the last recorded remaining time.
                long millisInFuture = timeRemaining;
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millisInFuture, 100) {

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
                        boolean playSoundAfterCompletion = sharedPref.getBoolean("pito", true);
                        if (playSoundAfterCompletion) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (playSpeechAfterCompletion) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);
                        Intent i = new Intent(P15.this, M15.class);
                        startActivity(i);
                        P15.this.overridePendingTransition(0,0);
                        finishAffinity();
                    }
                }.start();

            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag is set here. The running timer cancels itself on its next tick,
                // leaving timeRemaining at that tick's value.
                gifImageView.stopAnimation();
                    isPaused = true;
                    boolean playSpeechAfterCompletion = sharedPref.getBoolean("voz", true);
                    if (playSpeechAfterCompletion) {
                        String text = getResources().getString(R.string.sn_pause);
                        ttsManager.initQueue(text);
                    }

            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so the current timer stops and, if it still finishes, does
                // not also open M15. finish(), unlike the timer's finishAffinity, leaves earlier
                // activities in place.
                isPaused = true;
                isCanceled =true;
                boolean playSpeechAfterCompletion = sharedPref.getBoolean("voz", true);
                if (playSpeechAfterCompletion) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent i = new Intent(P15.this, M7.class);
                startActivity(i);
                P15.this.overridePendingTransition(0,0);
                finish();

            }
        });
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips forward to the same M15 the countdown would open, but without the whistle.
                isPaused = true;
                isCanceled = true;
                boolean playSpeechAfterCompletion = sharedPref.getBoolean("voz", true);
                if (playSpeechAfterCompletion) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent i = new Intent(P15.this, M15.class);
                startActivity(i);
                P15.this.overridePendingTransition(0,0);
                finish();

            }
        });

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the demo when returning to the screen, for example from DetailActCls, unless
        // the countdown is paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }
    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    /**
     * Constructing it builds and shows the exit dialog; the instance itself is not used.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context ctx) {
            final Dialog dialog = new Dialog(ctx);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);


            final ImageView close = dialog.findViewById(R.id.buttonCerrar);
            final Button salirRutina = dialog.findViewById(R.id.buttonSalir);
            final Button continuarRutina = dialog.findViewById(R.id.buttonContinuar);


            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            salirRutina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled is set before finish() so a timer still pending cannot navigate
                    // after the exit. The user is then sent to Clase5Nivel2Entreno3.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno3.class));
                }
            });

            // Only dismisses the dialog. isPaused stays true.
            continuarRutina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        }
    }
    @Override
    public void onBackPressed() {
        // Back shows the exit dialog and pauses instead of closing the activity directly.
        DialogCerrarRutina dialogCerrarRutina =  new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    @Override
    public void onPause() {
        // adView only exists after the posted loadBanner has run, hence the null checks here and
        // in onResume and onDestroy.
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Marks the timer cancelled so callbacks arriving after destruction do nothing.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {

        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first ensures a repeated load replaces the old banner instead of
        // stacking a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Step 2 - Determine the screen width (less decorations) to use for the ad width.

        AdSize adSize = getAdSize();

        // Step 3 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 4 - Create an ad request and load the adaptive banner ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to dp for the adaptive banner. For example, 1080 px
     * at density 2.75 gives 392.7, which is truncated to 392 dp.
     */
    private AdSize getAdSize() {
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

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }
}
