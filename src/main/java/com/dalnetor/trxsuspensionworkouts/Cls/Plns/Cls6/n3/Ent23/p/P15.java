/*
 * Runs one timed step of a workout. It shows the exercise title and GIF and counts 40 seconds down
 * on a text view and a rotated progress bar. When the count ends it whistles, speaks the exercise
 * name, opens M15 and clears the task's stack. The flags isPaused and isCanceled are shared by the
 * buttons, the lifecycle callbacks and the timer: a tick that sees either flag set cancels the
 * timer, and continue builds a new timer from the saved timeRemaining. The left and right buttons
 * leave early for M9 or M15; the close icon and the back key open an exit confirmation, and a
 * banner ad is placed once its container is laid out.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.Clase6Nivel3Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.DialogInfoClases6Nivel1Entreno23;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent23.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P15 extends AppCompatActivity {
    /**
     * Countdown length in seconds, set to 40 in onCreate; it is also the divisor base for
     * progress, so the bar scales with it.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    /**
     * Set by the pause, info, detail, share, close and back actions and cleared only by continue;
     * while it is true the timer cancels itself on its next tick and onFinish does nothing.
     */
    private boolean isPaused = false;
    /**
     * Set when the step is being left (previous, skip, exit dialog, onDestroy) so that leftover
     * timer callbacks neither update the views nor navigate; continue also clears it.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused; continue uses it as the length of the
     * replacement timer.
     */
    private long timeRemaining = 0;
    ImageView ejer8,ejer9,ejer10,ejer11,ejer12,ejer13,ejer14,ejer15;

    String ejercicioName,ejercicioDesc,ejercicioGif,ejercicioVideo,ejercicio0Name;
    private GifImageView gifImageView;


    /**
     * Private store for the subscription flag; the whistle and voice switches are read from the
     * default preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * This method is to initialize the shared preference object
     */
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * This method get access to edit and save the changes done in shared preference
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Retrieving the value using its keyName
     */
    public boolean getSubscribeItemValueFromPref(String keyName) {
        // A missing key reads as false, so with no stored flag the user counts as not subscribed.
        return getPreferenceObject().getBoolean(keyName, false);
    }

    /**
     * Add new value by assigning to its key name
     */
    public void saveSubscribeItemValueToPref(String keyName, boolean value) {
        SharedPreferences.Editor editor =getPreferenceEditObject();
        editor.putBoolean(keyName, value);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView info_program = findViewById(R.id.buttonInfoClases);
        info_program.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stopping the GIF and setting isPaused makes the timer cancel itself on its next
                // tick; the countdown stays stopped after the dialog closes until continue is
                // pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno23(P15.this);
            }
        });

        //Ejercicios
        ejercicio0Name = getResources().getString(R.string.z75);
        // ejercicio0Name is spoken when going back to M9; ejercicioName is the title here and is
        // spoken when the step ends or is skipped to M15.
        ejercicioName = getResources().getString(R.string.z99);
        ejercicioDesc = getResources().getString(R.string.Desc_z99);
        ejercicioGif = Gifs.z99;
        ejercicioVideo = "eEH107-AsGI";

        //Icons
        ejer11=(ImageView)findViewById(R.id.ejer11);ejer11.setVisibility(View.GONE);
        // Icons 11 to 15 are hidden so the strip shows ten; icon 10 is the only one redrawn, with
        // the exercise icon tinted red.
        ejer12=(ImageView)findViewById(R.id.ejer12);ejer12.setVisibility(View.GONE);
        ejer13=(ImageView)findViewById(R.id.ejer13);ejer13.setVisibility(View.GONE);
        ejer14=(ImageView)findViewById(R.id.ejer14);ejer14.setVisibility(View.GONE);
        ejer15=(ImageView)findViewById(R.id.ejer15);ejer15.setVisibility(View.GONE);

        TextView titulo = findViewById(R.id.titulo);titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        ejer10=(ImageView)findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the drawable's shape and replaces its colors with colorRojo.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo),
                PorterDuff.Mode.SRC_IN);
        ImageView img_ejer=(ImageView)findViewById(R.id.image);
        img_ejer.setImageResource(R.drawable.clases_06);

        // The anonymous listener can capture only final or effectively final locals, so the field
        // values are copied here.
        final String titulo2 = ejercicioName;
        final String desc    = ejercicioDesc;
        final String gif     = ejercicioGif;
        final String video   = ejercicioVideo;
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Because isPaused is still true on return from the detail screen, onStart does
                // not restart the GIF that onStop stopped.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent myIntent = new Intent(P15.this, DetailActCls.class);
                myIntent.putExtra("titulo",titulo2);
                myIntent.putExtra("desc",desc);
                myIntent.putExtra("gif",gif);
                myIntent.putExtra("video",video);
                startActivity(myIntent);
            }
        });

// ------------------------------------PUBLICACIÓN/PUBLICIDAD---------------------------------------------------------
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty; nothing waits for it before loadBanner runs.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // setRequestConfiguration is process-wide, so the listed test device id applies to every
        // later ad request.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // The subscription flag is read from PREF_FILE under SubsActivity.monthlyId; when it is
        // true the container is hidden, but loadBanner is posted in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        TextView textPausa = findViewById(R.id.textPausa);textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parsing the literal gives 40, so millisInFuture below is 40000 ms.
        duration = Integer.parseInt("40");


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The 180-degree rotation flips the direction in which the bar empties as its progress
        // value falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        // Init TextToSpeech
        ttsManager = new TTSManager();
        ttsManager.init(this);

        long millisInFuture = duration * 1000;
        // Ticks every 100 ms. The text shows whole seconds (39999 ms shows 39), and progress is
        // ms/(duration*10): 40000 ms gives 100, 20000 gives 50 and 399 gives 0.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // Guardar el tiempo restante
                } else {
                    // Cancelling from inside the tick is how a pause or exit takes effect;
                    // timeRemaining keeps the value from the last unpaused tick.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guards against a finish that arrives after a pause or exit, so a stopped step
                // never advances by itself.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both "pito" and "voz" come from the default preferences and are true when unset,
                // so the whistle and the speech play unless turned off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioName = P15.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);
                }
                progressBar.setProgress(0);

                Intent i = new Intent(P15.this, M15.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so back from M15 does not return to this step.
                finishAffinity();
            }
        }.start();


        //CERRAR PROGRAMA
        final ImageView cerrar= findViewById(R.id.buttonClose);

        cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new P15.DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
//Compartir Programa
        ImageView compartir = findViewById(R.id.buttonShare);
        compartir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String ShareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, ShareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        // Agregar botones de control
        ImageView continuarButton = findViewById(R.id.continuar);
        continuarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(texto);
                }
                // Both flags are cleared before the new timer starts; otherwise its first tick
                // would cancel it again.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long millisInFuture = timeRemaining; // Usar el tiempo restante
                // The old timer is cancelled first in case it is still running, such as when
                // continue is pressed without a pause, so only the new timer updates the views.
                countDownTimer.cancel();
                // Same tick and finish logic as the first timer. Progress still divides by
                // duration*10, so resuming with 25000 ms left shows 62 rather than starting again
                // at 100.
                countDownTimer = new CountDownTimer(millisInFuture, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // Guardar el tiempo restante
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String ejercicioName = P15.this.ejercicioName;
                            ttsManager.initQueue(ejercicioName);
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

        ImageView PausaButton = findViewById(R.id.pausa);
        PausaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Only the flag is set here; the timer stops itself at its next tick and keeps
                // timeRemaining for continue.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texto);
                }
            }
        });


        ImageView anteriorButton = findViewById(R.id.left);
        anteriorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With both flags set, any tick or finish still pending on the running timer
                // cancels or returns instead of starting a second navigation.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                Intent i = new Intent(P15.this, M9.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                // finish rather than finishAffinity, so only this activity closes while the
                // activities below it stay.
                finish();
            }
        });

        ImageView skipButton = findViewById(R.id.right);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exit as the previous button, but it goes forward to M15 and speaks
                // ejercicioName.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioName = P15.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);
                }

                Intent i = new Intent(P15.this, M15.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });

    }
    /**
     * Exit confirmation opened by the close icon and the back key; constructing it shows it. The
     * close icon and continue only dismiss, leaving the step paused until the main continue button
     * is pressed, while exit ends the step and opens Clase6Nivel3Entreno23.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView cancelar = dialog.findViewById(R.id.buttonCerrar);
            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);

            cancelar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isCanceled is set before finish so the timer stops at its next tick and its
                    // onFinish cannot open M15 after the exit.
                    isCanceled = true;

                    dialog.dismiss();
                    finish();

                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno23.class));
                }
            });
            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
//-------------------------------------------- Metodos Publicidad ---------------------------------------------------------------
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    private static final String TAG = "MyActivity";


    /**
     * The animation follows visibility unless the countdown is paused. After returning from the
     * detail screen both stay paused until continue is pressed.
     */
    @Override
    protected void onStart() {
        super.onStart();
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
        // Back opens the exit confirmation instead of leaving and pauses the countdown the same
        // way the close icon does.
        new P15.DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so lifecycle calls before then skip
        // the ad.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Lets a timer still ticking after destruction cancel itself and keeps its onFinish from
        // opening M15.
        isCanceled = true;
        super.onDestroy();
    }
    /** Creates and loads the banner ad. */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first leaves a single banner in it if loadBanner runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Gets a Banner Ad size for this device */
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

        // Converts pixels to dp for the adaptive size call: a 1080 px container at density 2.75
        // gives 392 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
