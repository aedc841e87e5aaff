/*
 * Runs one timed exercise screen inside a workout sequence. It shows the current exercise's title
 * and GIF and counts down 25 seconds as text and on a progress bar. When the countdown ends it may
 * whistle and speak, depending on default preferences, then starts M15 and finishes its affinity.
 * The fields isPaused, isCanceled and timeRemaining are shared between the countdown and the
 * buttons. Pause, info, share, close and back set isPaused, so the next tick cancels the running
 * timer and keeps the last remaining time. Continue builds a fresh timer from that time. The left
 * and right arrows set both flags and jump to M7 or M15. A banner ad is sized to the container,
 * and the container is hidden when the stored subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.Cl5Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.DialogInfoClases5NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {

    /**
     * ejercicio0Name is spoken only when moving left. ejercicioName is spoken at countdown end and
     * when moving right.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * In this row of icons, ejer8 is tinted red as the current item and ejer9 to ejer15 are hidden
     * in onCreate.
     */
    ImageView ejer8;
    ImageView ejer9;
    ImageView ejer10;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;

    private GifImageView gifImageView;

    private ProgressBar progressBar;
    /**
     * The countdown length in seconds. It also sets the divisor in the progress formula, so the
     * bar runs from 100 down to 0.
     */
    private int duration;
    private TextView textView;
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;

    /**
     * isPaused makes the next tick cancel the timer without ending the exercise. isCanceled does
     * the same and is also set when leaving the screen. Either flag makes onFinish return early.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Updated on every active tick. Continue starts the new timer from this value. It stays 0
     * until the first tick has run.
     */
    private long timeRemaining = 0;
    /**
     * Replaced with a new instance each time Continue is pressed.
     */
    private CountDownTimer countDownTimer;

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is MODE_PRIVATE. This file holds the subscription flag, while the whistle and voice
     * switches are read from the default shared preferences.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // A missing key reads as false, so the ad container is shown unless the flag has been
        // saved as true.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously and its boolean result is not checked.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait, so rotation does not recreate the activity
        // mid-countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        //Ejercicio Anterior
        ejercicio0Name = getResources().getString(R.string.z83);
        //Ejercicio Actual
        ejercicioName = getResources().getString(R.string.z92);
        ejercicioDesc = getResources().getString(R.string.Desc_z92);
        ejercicioGif = Gifs.z92;
        // This value is passed unchanged to DetailActCls as the "video" extra.
        ejercicioVideo = "-yK3pmNJ6eI";

        //Oculta items no usados
        ejer9 = findViewById(R.id.ejer9);
        ejer9.setVisibility(View.GONE);
        ejer10 = findViewById(R.id.ejer10);
        ejer10.setVisibility(View.GONE);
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


        //TITULO
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //GIFS
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        //ITEM ACTUAL
        ejer8 = findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN replaces the icon's colour with the red from resources while keeping its shape.
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        //IMAGEN
        ImageView imagen = findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_05);

        //DIALOGO INFO
        final String titulo2 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout layoutInfo1 = findViewById(R.id.info);
        layoutInfo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown is paused before the detail screen opens. Returning does not
                // resume it, so the user must press Continue.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(P15.this, DetailActCls.class);
                // put in extra string to second activity
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        //Banner
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The initialization callback is empty, so loading the banner does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();

        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        //Suscripcion
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }//Suscripcion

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

        //PREPARATE ESPERA
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // TIMER
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // This yields 25, so leftTimeInMilliseconds is 25 * 1000 = 25000.
        duration = Integer.parseInt("25");
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so it fills from the opposite end.
        progressBar.setRotation(180f);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);
        final long leftTimeInMilliseconds = duration * 1000;

        //DIALOGO INFO CLASES
        final ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Constructing the object shows the dialog. Closing it leaves isPaused true, so
                // the countdown stays stopped until Continue.
                DialogInfoClases5NoEquip info = new DialogInfoClases5NoEquip (P15.this);
            }
        });

        // TIMER
        countDownTimer = new CountDownTimer(leftTimeInMilliseconds, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is 25 * 10 = 250. For example, 25000 ms gives 100, 12500 ms
                    // gives 50 and 249 ms gives 0, while the text shows 24 for 24999 ms because of
                    // integer division.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    // Actualiza el tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelling here, rather than in the button handlers, keeps timeRemaining at
                    // the last active tick's value for Continue to use.
                    cancel();
                }
            }
            public void onFinish() {
                // This guard stops a paused or cancelled timer from whistling, speaking or opening
                // the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // SONIDO PITO
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                // TEXTO A VOZ
                if (sharedPref.getBoolean("voz", true)){
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity. Pressing back from M15 therefore does not return here.
                finishAffinity();
            }
        }.start();

        //CERRAR CUADRO DIALOGO
        final ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the close dialog also pauses the countdown. If the dialog is dismissed
                // without exiting, the countdown stays paused.
                DialogCerrarRutina cerrarRutina = new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //SHARE
        final ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                // The chooser lets the user pick the app that receives the plain-text share. The
                // countdown stays paused afterwards.
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        //CONTINUAR
        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                // A new timer is built from timeRemaining after the earlier one is cancelled.
                // Both flags are cleared before the new timer starts, otherwise its first
                // tick would cancel it at once.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Inicia el temporizador con el tiempo restante
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // For example, resuming with timeRemaining 12300 makes the first tick near 12300
                // give 12300 / 250 = 49. The bar continues from where it stopped, not from 100.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            // Actualiza el tiempo restante
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }
                    // This copies the first timer's onFinish. The two must be kept in step when
                    // the end-of-exercise behaviour changes.
                    public void onFinish() {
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
                        Intent intent = new Intent(P15.this, M15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();

            }
        });

        //PAUSA
        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing only sets the flag. The running timer cancels itself on its next tick.
                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        //IZQUIERDA
        ImageView buttonIzquierda = findViewById(R.id.left);
        buttonIzquierda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes any pending tick cancel and any pending onFinish
                // return, so the countdown cannot also open M15 after this jump.
                isPaused = true;
                isCanceled = true; // Cancela la cuenta regresiva actual

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P15.this, M7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Unlike the countdown end, this calls finish(), so only this activity is closed.
                finish();
            }
        });

        //DERECHA
        ImageView buttonDerecha = findViewById(R.id.right);
        buttonDerecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true; // Cancela la cuenta regresiva actual

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                // The target is the same as at countdown end, but only this activity is finished.
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Only the gif follows start and stop here; onStart skips it while paused. The countdown
        // flags are not touched, so a paused countdown stays paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the GIF stops here. The flags are untouched, so leaving the screen does not by
        // itself pause the countdown.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never leaves directly. It shows the close dialog and pauses
        // instead.
        DialogCerrarRutina cerrarRutina = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    //DIALOGO CERRAR LA RUTINA
    private class DialogCerrarRutina {

        /**
         * As an inner class, this can set P15's isCanceled and call its finish and startActivity
         * from the button listeners.
         */
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView close = dialog.findViewById(R.id.buttonCerrar);
            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissing only hides the dialog. isPaused set by the caller stays true.
                    dialog.dismiss();
                }
            });//dialog_close
            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This stops a pending onFinish from opening M15 after the user has chosen to
                    // leave.
                    isCanceled = true; // Cancela la cuenta regresiva
                    dialog.dismiss();
                    finish();
                    // Cl5Act is started after finish(). The new activity still launches because
                    // finish only schedules this one to close.
                    Intent intent = new Intent(getApplicationContext(), Cl5Act.class);
                    startActivity(intent);
                }
            });//boton salir
            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });//boton continuar

            dialog.show();
        }//dialog_cerrar_rutina
    }



    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, hence the null checks in these
        // lifecycle methods.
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
        // Setting isCanceled lets a countdown that fires after destruction stop on its next tick
        // or skip onFinish.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeated call replaces the old banner instead of
        // stacking a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Before layout the container width is 0, so the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to density-independent units. For example, 1080 px at density 2.625
        // gives 411.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.
                getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
