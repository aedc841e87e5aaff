/*
 * Runs one timed exercise step of a workout routine: it shows the exercise name, its looping GIF
 * and a 40-second countdown with a progress bar, then opens M15 when the count reaches zero. The
 * flags isPaused and isCanceled are the state the controls share. Pause, info, share, detail and
 * close set isPaused; back, forward, the exit dialog and onDestroy set isCanceled. A running
 * CountDownTimer cancels itself on its next tick once either flag is set, and resuming builds a
 * fresh timer from timeRemaining, the value the last unpaused tick stored. Whistle and voice cues
 * follow the default preferences "pito" and "voz", and the banner container is hidden only when a
 * stored subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.C8ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.DialogInfoClases8Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * ejercicio0Name is spoken when going back to M9 and ejercicioName when moving on to M15. The
     * description, GIF and video values are forwarded to DetailActCls.
     */
    String ejercicioName, ejercicio0Name, ejercicioDesc, ejercicioGif, ejercicioVideo;
    // gif
    private GifImageView gifImageView;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Countdown length in seconds. It is also the progress divisor's base, so the bar value runs
     * from 100 down to 0.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last unpaused tick. The continue button restarts from this
     * value, so it can lag the true remaining time by up to one 100 ms tick.
     */
    private long timeRemaining = 0;


    /**
     * A separate file from the default preferences held in sharedPref. The subscription check
     * reads only this file.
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
     * Returns false when the key was never stored, so a user with no saved subscription sees the
     * ad container.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * commit() writes synchronously and returns a success flag, which is not used here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locked to portrait so that rotating the device does not recreate the activity and start
        // the countdown again from 40.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);



        ImageView info = findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the GIF and sets the pause flag. The countdown cancels itself on its next
                // tick and stays stopped after the dialog closes, until the continue button is
                // pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases8Nivel3 dialogInfoClases8Nivel3 = new DialogInfoClases8Nivel3(P15.this);
            }
        });

        // z88 is the previous exercise's name and z63 this one's, matching the last two rows of
        // the info dialog.
        ejercicio0Name = getResources().getString(R.string.z88);
        ejercicioName = getResources().getString(R.string.z63);
        ejercicioDesc  = getResources().getString(R.string.Desc_z63);
        ejercicioGif = Gifs.z63;
        ejercicioVideo = "W-whbDygCLM";

        // agregar el nombre del ejercicio a layout
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView =  findViewById(R.id.gifImageView);
        Glide.with(P15.this).load(ejercicioGif).into(gifImageView);

        //agregar icono de ejercicios al layout
        ImageView mImgView = findViewById(R.id.ejer15);
        mImgView.setImageResource(R.drawable.ic_ejercicios);
        mImgView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        // agregar imagen al layout
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_07);


        //ir a detalle del ejercicio
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout infoItem =  findViewById(R.id.info);
        infoItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses before leaving for the detail screen. On return, onStart keeps the GIF
                // still and the countdown waits for the continue button.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intnt = new Intent(P15.this, DetailActCls.class);
                intnt.putExtra("titulo", titu);
                intnt.putExtra("desc", des);
                intnt.putExtra("gif", gif);
                intnt.putExtra("video", video);
                startActivity(intnt);
            }
        });


        // log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The initialization result is ignored; the banner request itself is made later in
        // loadBanner.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());


        adContainerView = findViewById(R.id.ad_view_container);

        //ver si ya compró la suscripcion
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            // monthly subscribed
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView text = findViewById(R.id.textPausa);
        text.setText(R.string.preparate);


            sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

            // Parses a constant, so duration is always 40.
            duration = Integer.parseInt("40");


            // set progress bar
            progressBar =  findViewById(R.id.progressBar);
            // Rotating the bar by 180 degrees makes the falling progress value drain it from the
            // opposite end.
            progressBar.setRotation(180);

            textView =  findViewById(R.id.timer);

            // text to speech
            ttsManager = new TTSManager();
            ttsManager.init(P15.this);


            //Cuenta atrás de la duración del ejercicio
            countDownTimer = new CountDownTimer(duration * 1000, 100){

                @Override
                public void onTick(long millisUntilFinished) {
                    //hay 10 décimas por segundo
                    if(!isPaused && !isCanceled) {
                        //convertir milisegundos en segundos
                        int seconds = (int) (millisUntilFinished / 1000);
                        textView.setText("" + seconds);
                        // With duration 40 the divisor is 400, so 40,000 ms gives 100, 20,000
                        // gives 50 and 300 gives 0.
                        int progress = (int) (millisUntilFinished / (duration * 10));
                        progressBar.setProgress(progress);
                        timeRemaining = millisUntilFinished;
                    } else {
                        // timeRemaining keeps the previous tick's value, which the continue button
                        // uses as its starting point.
                        cancel(); // Cancelar el temporizador si está pausado o cancelado
                    }

                }
                public void onFinish(){
                    // Stops a finish that arrives after a pause, back, forward or destroy from
                    // advancing to M15.
                    if (isPaused || isCanceled) {
                        return;
                    }

                    // Both cues default to on when the preference was never set.
                    if (sharedPref.getBoolean("pito", true)) {
                        SoundPool.playWhistle(getApplicationContext());
                    }
                    if (sharedPref.getBoolean("voz", true)) {
                        String speech = ejercicioName;
                        ttsManager.initQueue(speech);
                    }

                    progressBar.setProgress(0);
                    Intent i = new Intent(P15.this, M15.class);
                    startActivity(i);
                    overridePendingTransition(0, 0);
                    // finishAffinity closes this activity and those below it in the task that
                    // share its affinity, so pressing back on M15 does not return to this step.
                    finishAffinity();
                }
            }.start();

            // boton cerrar actividad
            ImageView buttonClose = findViewById(R.id.buttonClose);
            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the exit dialog and pauses. Choosing continue in that dialog only
                    // closes it, so the countdown stays stopped until the continue button here is
                    // pressed.
                    new DialogCerrarRutina(P15.this);
                    gifImageView.stopAnimation();
                    isPaused = true;
                }
            });


            //share
            ImageView share = findViewById(R.id.buttonShare);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pauses before the share chooser opens, the same way as the other controls
                    // that leave the screen.
                    gifImageView.stopAnimation();
                    isPaused = true;
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String link = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, link);
                    startActivity(Intent.createChooser(shareIntent, "Share with"));
                }
            });


            // Weiter
            ImageView weiter = findViewById(R.id.continuar);
            weiter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sharedPref.getBoolean("voz", true)) {
                        String speech = getResources().getString(R.string.sn_weiter);
                        ttsManager.initQueue(speech);
                    }

                    // Both flags are cleared before the new timer starts; otherwise its first tick
                    // would cancel it.
                    gifImageView.startAnimation();
                    isPaused = false;
                    isCanceled = false;

                    long remainingTime = timeRemaining;
                    // The old timer is cancelled first so two timers never update the views at
                    // once, for example when continue is pressed while the countdown is still
                    // running.
                    countDownTimer.cancel();
                    // The new timer covers only the stored remaining time, but progress still
                    // divides by duration*10, so the bar resumes where it stopped: 18,300 ms left
                    // gives 45.
                    countDownTimer = new CountDownTimer(remainingTime, 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            if(!isPaused && !isCanceled) {
                                //convertir milisegundos en segundos
                                int seconds = (int) (millisUntilFinished / 1000);
                                textView.setText("" + seconds);
                                int progress = (int) (millisUntilFinished / (duration * 10));
                                progressBar.setProgress(progress);
                                timeRemaining = millisUntilFinished;
                            } else {
                                cancel(); // Cancelar el temporizador si está pausado o cancelado
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Same guard as the first timer, so the restarted countdown cannot
                            // advance after a pause, navigation or destroy.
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
                            Intent i = new Intent(P15.this, M15.class);
                            startActivity(i);
                            overridePendingTransition(0, 0);
                            finishAffinity();
                        }
                    }.start();

                }
            });


            // Pausa
            ImageView pausa = findViewById(R.id.pausa);
            pausa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    gifImageView.stopAnimation();
                    // No timer call is needed here: the running timer sees isPaused on its next
                    // tick and cancels itself.
                    isPaused = true;

                    if (sharedPref.getBoolean("voz", true)) {
                        String speech = getResources().getString(R.string.sn_pause);
                        ttsManager.initQueue(speech);
                    }

                }
            });

            //boton atras
            ImageView buttonAtras = findViewById(R.id.left);
            buttonAtras.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both flags are set so the timer cancels on its next tick and onFinish cannot
                    // open M15 after navigating to M9. Only this activity finishes, unlike the
                    // automatic advance.
                    isPaused = true;
                    isCanceled = true;
                    if (sharedPref.getBoolean("voz", true)) {
                        String speech = ejercicio0Name;
                        ttsManager.initQueue(speech);
                    }

                    Intent i = new Intent(P15.this, M9.class);
                    startActivity(i);
                    overridePendingTransition(0, 0);
                    finish();

                }
            });

            //boton adelante
            ImageView buttonAdelante = findViewById(R.id.right);
            buttonAdelante.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips ahead by opening the same M15 screen the finished countdown opens,
                    // with both flags set so the timer cannot open it a second time.
                    isPaused = true;
                    isCanceled = true;
                    if (sharedPref.getBoolean("voz", true)) {
                        String speech = ejercicioName;
                        ttsManager.initQueue(speech);
                    }

                    Intent i = new Intent(P15.this, M15.class);
                    startActivity(i);
                    overridePendingTransition(0, 0);
                    finish();

                }
            });

        }


    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts on return only if the user had not paused, so it stays still while the
        // countdown is stopped.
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
        // A back press does not leave directly; it opens the same exit dialog as the close button
        // and pauses.
        new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, hence the null checks here and in
        // the next two methods.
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
        // Setting isCanceled makes a still-running timer cancel on its next tick and its onFinish
        // return early, so it cannot open M15 from a destroyed activity.
        isCanceled = true;
        super.onDestroy();
    }




    /**
     * Replaces any view in the container with a fresh AdView sized to the container width, then
     * starts an asynchronous ad request.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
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

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: a 1080 px container at density 2.75 gives 392.7, truncated to
        // 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner, non-static class, so its buttons can set isCanceled and call finish and
     * startActivity on the enclosing activity. As with the info dialog, constructing it shows the
     * dialog.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);


            // boton cerrar cuadro de dialogo
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();}
            });

            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled is set before finishing so the paused timer cannot later advance
                    // to M15. The routine then reopens at C8ActN3.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), C8ActN3.class));

                }
            });

            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses the dialog: isPaused stays set, so the exercise resumes only
                    // through the continue button.
                    dialog.dismiss();
                }
            });

            //para mostrar el cuadro de dialogo
            dialog.show();

        }

    }
}
