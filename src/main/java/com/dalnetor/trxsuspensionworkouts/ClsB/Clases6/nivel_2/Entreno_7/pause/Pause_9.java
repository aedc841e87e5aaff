/*
 * Shows a 35-second "get ready" countdown before the next exercise, with a looping GIF, a progress
 * bar, spoken cues and an optional banner ad, then opens MainActivity9 when the count runs out.
 * onCreate wires every control and starts the first CountDownTimer. The shared isPaused and
 * isCanceled flags are how the buttons, the close dialog and the lifecycle callbacks stop it,
 * because each tick and each onFinish checks them. Pausing keeps the last tick's value in
 * timeRemaining, and the continue button starts a fresh timer from that value. The left and right
 * arrows leave at once for MainActivity8 or MainActivity9.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.pause;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.Clase6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.DialogInfoClases6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_9 extends AppCompatActivity {

    private FrameLayout adContainerView;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Name of the private preferences file that holds the subscription flag; the whistle and voice
     * switches are read from the default preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Countdown length in whole seconds; it also sets the progress divisor, so changing it
     * rescales the bar.
     */
    private int duration;
    /**
     * Set by the info, detail, share, pause and close controls and by the back key. While true,
     * the next tick cancels the running timer and onFinish does nothing.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving by the arrows, the exit button or onDestroy, so a timer that is still
     * pending cannot launch the next exercise afterwards.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last unpaused tick, and the value a resumed countdown starts
     * from; it stays 0 if no tick has run yet.
     */
    private long timeRemaining = 0;

    /**
     * Both helpers reopen the named file on every call, with mode 0 (private).
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for a key that was never stored, so a fresh install counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously, and its boolean result is ignored.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    private static final String TAG = "MyActivity";
    private AdView adView;
    ImageView ejer8;
    ImageView ejer9;
    ImageView ejer10;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView infoClases=(ImageView) findViewById(R.id.buttonInfoClases);
        infoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the countdown before the info dialog is built; the dialog object is only
                // created here and is never kept.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel2Entreno7 dialogInfoClases = new DialogInfoClases6Nivel2Entreno7(Pause_9.this);
            }
        });

        //EJERCICIOS INTRO
        ejercicio0Name = getResources().getString(R.string.trx_21);

        //EJERCICIOS ENTRENO
        ejercicioName = getResources().getString(R.string.trx_14);
        ejercicioDesc = getResources().getString(R.string.trx_14);
        ejercicioGif = Gifs.trx_14;
        ejercicioVideo = "fb1c0VB7pAc";

        // Hides markers ejer11 to ejer15 of the shared layout.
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

        //EJERCICIO
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //GIF
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        // Glide loads the GIF named by Gifs.trx_14 into the GifImageView, whose animation onStart
        // and the buttons then start and stop.
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //EJERCICIOS
        ImageView ejer9 = findViewById(R.id.ejer9);
        ejer9.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape but fills it with the solid red color.
        ejer9.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        // Final copies let the anonymous click listener capture the current exercise text.
        final String titulo_copy = ejercicioName;
        final String desc_copy = ejercicioDesc;
        final String gif_copy = ejercicioGif;
        final String video_copy = ejercicioVideo;
        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v2) {
                // Pauses first so the countdown cannot run out and move on while the detail screen
                // is open.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_9.this, DetailActCls.class);
                intent.putExtra("titulo", titulo_copy);
                intent.putExtra("desc", desc_copy);
                intent.putExtra("gif", gif_copy);
                intent.putExtra("video", video_copy);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: "
                + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Registers a test device id before any banner request is built.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());
        adContainerView = findViewById(R.id.ad_view_container);

        // Users with the monthly flag set in MyPrfTRX get the container hidden; the posted
        // loadBanner call below still runs in both cases.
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
        TextView pausa = (TextView) findViewById(R.id.textPausa);
        pausa.setText(R.string.preparate);

        // The default preferences hold the "pito" and "voz" flags, which gate the whistle and the
        // spoken cues; each reads as true when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String Tiempo="35";
        duration = Integer.parseInt(Tiempo);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setRotation(180f); // Esta línea invierte el progreso del progressBar
        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 35 * 1000 = 35000 ms; int arithmetic is enough at this size.
        long timeInMilliSeconds = duration * 1000;
        // Ticks are requested every 100 ms, so the bar moves smoothly while the label changes only
        // once a second.
        countDownTimer = new CountDownTimer(timeInMilliSeconds, 100) { // tick every 100 milliseconds
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing works by letting the next tick cancel this timer rather than by stopping
                // it directly.
                if (!isPaused && !isCanceled) { // Verifica si el temporizador no está en pausa y no está cancelado
                    // Integer division truncates, so 34999 ms shows 34 and the final second shows
                    // 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000)); // display the remaining seconds
                    // duration * 10 is 350, so 35000 ms gives 100 and 17500 ms gives 50; the value
                    // falls toward 0 as time passes.
                    int progress = (int) (millisUntilFinished / (duration * 10)); // calculate the progress
                    progressBar.setProgress(progress); // set the progress
                    timeRemaining = millisUntilFinished; // Guarda el tiempo restante en la variable timeRemaining
                } else {
                    cancel();
                }
            }
            public void onFinish() {
                // A paused or canceled screen must not advance, so the whistle, the voice and
                // navigation are all skipped.
                if (isPaused || isCanceled) {
                    return;
                }
                // When the timer finishes, determine the next activity and start it
                boolean pito = sharedPref.getBoolean("pito", true);
                if (pito) {SoundPool.playWhistle(getApplicationContext());}
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    final String ejercicioName2=ejercicioName;
                    ttsManager.initQueue(ejercicioName2);
                }

                // set the progress to 0 when the timer finishes
                progressBar.setProgress(0);

                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so going back from the exercise screen does not return here.
                finishAffinity();
            }
        }.start(); // start the timer

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The countdown stays stopped after the dialog is dismissed, until the continue
                // button restarts it.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The resume cue is spoken only when "voz" is enabled.
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    final String sn_weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(sn_weiter);
                }
                // Clearing both flags before the new timer starts lets its ticks and its onFinish
                // run normally.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The old timer is canceled before the reference is replaced, so only one timer
                // drives the views.
                countDownTimer.cancel();
                // Starts from the last recorded timeRemaining. For example, after a pause at 20000
                // ms the new timer counts down from 20000.
                countDownTimer = new CountDownTimer(timeRemaining, 100) { // Inicia un nuevo temporizador con el tiempo restante
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) { // Verifica si el temporizador no está en pausa y no está cancelado
                            textView.setText(String.valueOf(millisUntilFinished / 1000)); // display the remaining seconds
                            // The divisor is still duration * 10, so a resumed bar continues on
                            // the same scale instead of jumping back to 100.
                            int progress = (int) (millisUntilFinished / (duration * 10)); // calculate the progress
                            progressBar.setProgress(progress); // set the progress
                            timeRemaining = millisUntilFinished; // Actualiza el tiempo restante en el valor de la variable
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        boolean pito = sharedPref.getBoolean("pito", true);
                        if (pito) {SoundPool.playWhistle(getApplicationContext());}
                        final String ejercicioName2=ejercicioName;
                        // voz here is the value read when continue was tapped, not one read again
                        // at finish.
                        if (voz) {
                            ttsManager.initQueue(ejercicioName2);
                        }
                        // set the progress to 0 when the timer finishes
                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start(); // Inicia el temporizador
            }
        });

        ImageView pausa2 = (ImageView) findViewById(R.id.pausa);
        pausa2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The pause only raises the flag; the running timer cancels itself on its next
                // tick, and timeRemaining keeps the value from the tick before.
                gifImageView.stopAnimation();
                isPaused = true;
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    final String sn_pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sn_pause);
                }
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are set, so the running timer cancels on its next tick and its
                // onFinish cannot also start an activity.
                isPaused = true;
                isCanceled = true; // Cancela el temporizador actual
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    final String ejercicio0Name2=ejercicio0Name;
                    // Speaks the trx_21 name, not the name of the exercise this pause leads to.
                    ttsManager.initQueue(ejercicio0Name2);
                }
                Intent intent = new Intent(Pause_9.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish closes only this screen, unlike the finishAffinity used when the
                // countdown ends.
                finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true; // Cancela el temporizador actual
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    final String ejercicioName2=ejercicioName;
                    ttsManager.initQueue(ejercicioName2);
                }
                // Leads to the same MainActivity9 that the countdown opens, only sooner.
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

    }
    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts whenever the activity becomes visible again, unless the countdown
        // is paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // The GIF stops whenever the screen is hidden; onStart restarts it unless the countdown is
        // paused.
        gifImageView.stopAnimation();
    }
    @Override
    public void onBackPressed() {
        // Instead of closing the screen, the back key opens the exit confirmation and pauses the
        // countdown.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * The constructor builds, wires and shows the dialog and keeps no fields; creating an instance
     * is the whole effect.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina (Context context) {
            final Dialog dialog;
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or an outside touch dismisses the dialog without touching the flags, so the
            // countdown stays paused.
            dialog.setCancelable(true);
            // The transparent window background lets the layout's own shape show without the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            // The Cerrar and Continuar buttons only dismiss. isPaused stays true, so the countdown
            // resumes only through the screen's continue button.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // isCanceled is set before finishing so that a pending onFinish returns
                    // without starting MainActivity9.
                    isCanceled = true; // Cancela el temporizador actual
                    dialog.dismiss();
                    finish();
                    // Leaves the workout for Clase6Nivel2Entreno7, started from the application
                    // context.
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno7.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }


    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle hook checks for
        // null first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }


    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the countdown canceled so that a timer still running after destruction neither
        // updates nor navigates.
        isCanceled = true;
        super.onDestroy();
    }


    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means that a repeated call leaves a single banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size must be set before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }


    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth returns pixels and is 0 until layout, which is why loadBanner is posted to the
        // container.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels divided by density gives dp. For example, 1080 px at density 2.75 gives 392.7,
        // truncated to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive banner size for that width in the current orientation,
        // which onCreate locks to portrait.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
}
