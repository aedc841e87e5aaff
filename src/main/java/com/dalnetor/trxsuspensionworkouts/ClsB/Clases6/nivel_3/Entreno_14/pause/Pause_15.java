/*
 * Runs the rest screen between exercises of this workout. It shows the next exercise's name and
 * GIF, counts a 50-second rest down on a number label and a reversed progress bar, and then
 * whistles, announces the next exercise and opens MainActivity15. The isPaused and isCanceled
 * flags are the only way the controls stop a countdown. The info, share, close, back and pause
 * actions set them, the timer's onTick cancels itself on its next tick, and Continue builds a new
 * timer from timeRemaining. The left and right buttons stop the countdown and jump to
 * MainActivity9 or MainActivity15. An adaptive banner ad is shown unless a subscription flag is
 * stored in preferences, and it is paused, resumed and destroyed along with the activity.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.Clase6Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.DialogInfoClases6Nivel3Entreno14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_14.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_15 extends AppCompatActivity {
    /**
     * Ad unit assigned to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";
    ImageView ejer10, ejer8, ejer9, ejer11, ejer12, ejer13, ejer14, ejer15;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * ejercicio0Name is spoken when the left button goes back, and ejercicioName is the title and
     * is spoken when moving forward.
     */
    String ejercicio0Name, ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    /**
     * These flags are read by the running timer's onTick. Setting either one stops that timer on
     * its next tick, and timeRemaining keeps the last ticked value so Continue can resume from it.
     */
    private boolean isPaused = false;
    /**
     * isCanceled is also set by onDestroy, by the left and right buttons and by the exit dialog,
     * so a finished or departed screen never launches the next one.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Updated only on ticks that run normally. After a pause it therefore holds the last value the
     * screen displayed, and Continue restarts from that value.
     */
    private long timeRemaining = 0;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * The rest length in seconds. It sets the timer length and also scales the progress value in
     * both timers.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;
    private TTSManager ttsManager = null;
    /**
     * Subscription flags live in this named file, apart from the default preferences that hold the
     * "pito" and "voz" sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().
                getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so ads stay visible until a subscription flag has been saved
     * as true.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false); // default value false
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously on the calling thread, and its boolean result is ignored
        // here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog pauses the rest: the timer stops within one 100 ms tick.
                // The dialog cannot restart it, so the user has to press Continue.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel3Entreno14 dialog = new DialogInfoClases6Nivel3Entreno14(Pause_15.this);
            }
        });
    //Set Workout Nombre
        ejercicio0Name = getResources().getString(R.string.trx_07);
        ejercicioName = getResources().getString(R.string.trx_08);
        // The description is filled from the same string resource as the name.
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        ejercicioVideo = "puC1GZkIyxA";
        // Hides the position icons for exercises 11 to 15, matching the ten-exercise list shown in
        // the info dialog.
        ejer11 = findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        final TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
    //Set up Gifs
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejercicioActual = findViewById(R.id.ejer10);
        ejercicioActual.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape but paints it fully in the red color, marking ejer10 as
        // the current position.
        ejercicioActual.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);

    //Set up Image exercise
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);
        final LinearLayout info = findViewById(R.id.info);
        // These local copies are captured by the anonymous click listener below.
        final String title = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // After returning from DetailActCls the countdown stays stopped, and onStart
                // leaves the GIF frozen while isPaused is true.
                isPaused = true;
                Intent intent = new Intent(Pause_15.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        //BANNER-AD
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // The request configuration is set before loadBanner runs, because loadBanner is posted
        // and runs after onCreate returns.
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
    //Prüfen ob Remove Ads Subscribed ist
        boolean subscribe01 = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
            if (subscribe01) {
                adContainerView.setVisibility(View.GONE);
            } else {
                adContainerView.setVisibility(View.VISIBLE);
            }

        // Posting defers loadBanner until the container has been laid out, so getAdSize can read
        // its real width. Called directly here, getWidth would return 0 and the code would fall
        // back to the full screen width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
    //TXT Información sobre el Ejercicio
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 50-second rest: millisInFuture = 50 * 1000 = 50000 ms, ticking every 100 ms.
        duration = Integer.parseInt("50");
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // A 180° rotation makes the bar fill from the opposite end, so it visibly drains from that
        // side as time runs out.
        progressBar.setRotation(180);
        textView = (TextView)findViewById(R.id.timer);
        ttsManager = new TTSManager();
        // One TTS manager is created here and reused for every spoken prompt on this screen.
        ttsManager.init(Pause_15.this);
        // 50 × 1000 = 50000 ms fits easily in the int multiplication before it widens to long.
        final long millisInFuture = duration * 1000;
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Remaining time as a percentage of the full rest, because millis / (seconds ×
                    // 10) = millis × 100 / (seconds × 1000). For a 50 s rest: 50000 / 500 = 100,
                    // 25000 / 500 = 50, and 1000 / 500 = 2.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // If a flag was set before the timer ran out, finishing does nothing, so a paused
                // or left screen never moves on by itself.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both "pito" (whistle) and "voz" (voice) default to on when unset.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String speech = ejercicioName;
                    ttsManager.initQueue(speech);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, after MainActivity15 has been started. The left and right buttons
                // use finish(), which closes only this screen.
                finishAffinity();
            }
        }.start();
    //Cerrar Activity
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCerrarRutina dialog = new DialogCerrarRutina(Pause_15.this);
                gifImageView.stopAnimation();
                // Both steps run on the main thread before the next tick, so the countdown stops
                // while the confirmation dialog is open.
                isPaused = true;
            }
        });
    //Share-button
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                String body = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                share.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });
    //Continuar Entreno
        ImageView contin = findViewById(R.id.continuar);
        contin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String speech = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(speech);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Continue resumes from the last ticked value. For example, pausing at 23400 ms
                // starts a 23400 ms timer that shows 23 and progress 46 (23400 / 500 = 46.8,
                // truncated). The flags are cleared first, because otherwise the new timer would
                // cancel on its first tick.
                final long millisInFuture = timeRemaining;
                // The old timer is cancelled before it is replaced, so two timers never tick
                // against the same label and progress bar.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millisInFuture, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // duration is unchanged, so progress stays relative to the full
                            // 50-second rest rather than to the resumed length.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }
                    // Repeats the first timer's finish steps, so a change to one must be made in
                    // the other as well.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String speech = ejercicioName;
                            ttsManager.initQueue(speech);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });
    //Pause Entreno
        ImageView pause = findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // The timer stops on its next tick and keeps timeRemaining for Continue.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String speech = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(speech);
                }
            }
        });
    //Left-button, ejercicio anterior
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Setting both flags stops the running timer and makes its onFinish return without
                // acting, so it cannot also open MainActivity15 after this navigation.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String speech = ejercicio0Name;
                    ttsManager.initQueue(speech);
                }
                Intent intent = new Intent(Pause_15.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    //Right-button, siguiente ejercicio
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String speech = ejercicioName;
                    ttsManager.initQueue(speech);
                }
                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF only when the rest is not paused, so coming back from the detail screen
        // or the share chooser leaves it still.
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
        // Back opens the exit confirmation instead of leaving, and pauses the countdown the same
        // way the close button does.
        DialogCerrarRutina dialog = new DialogCerrarRutina(Pause_15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume.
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
        // Marking the rest cancelled stops any timer still running and keeps its onFinish from
        // opening the next exercise for a destroyed screen.
        isCanceled = true;
        super.onDestroy();
    }
    private void loadBanner() {
        // Each call creates a new AdView. The container is cleared before the new one is added, so
        // it holds only this one child.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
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
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent units for the adaptive size request, for example
        // 1080 px / 2.75 = 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //Dialog Cerrar Entreno
    private class DialogCerrarRutina {
        /**
         * An inner (non-static) class, so its buttons can set isCanceled and finish the enclosing
         * activity. Constructing it shows the confirmation dialog.
         */
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView button_cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);
            button_cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isCanceled = true;
                    // The dialog is dismissed before finish() so its window is not still attached
                    // when the activity goes away. The workout's Clase6Nivel3Entreno14 screen is
                    // then started in place of this one.
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno14.class));
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing keeps the rest paused. The countdown resumes only through this
                    // screen's Continue button.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
