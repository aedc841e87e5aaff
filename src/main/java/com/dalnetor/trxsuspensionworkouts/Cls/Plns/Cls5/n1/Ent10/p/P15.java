/*
 * Runs the 10-second get-ready countdown before an exercise of this session, showing the exercise
 * name and GIF. A custom CountDownTimer updates a seconds label and a progress bar. When it ends,
 * it can play a whistle and speak the name, then opens M15 and clears the activity stack. Every
 * handler shares two flags: isPaused makes the next tick cancel the timer while timeRemaining
 * keeps the last value, and isCanceled also stops a finish from navigating. The continue button
 * rebuilds the timer from timeRemaining, while the left and right buttons leave early for M7 or
 * M15. A banner ad is loaded once the container has been laid out.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent10.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent10.Clase5Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent10.DialogInfoClases5Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent10.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent10.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P15 extends AppCompatActivity {
    /**
     * This private preferences file holds the subscription flags, separate from the default
     * preferences that hold the whistle and voice toggles.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * ejercicio0Name is spoken when going back with the left button; ejercicioName is the title,
     * and it is spoken on finish and on the right button.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    // anuncios -->
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;
    // anuncios <--
    // Gif -->
    private GifImageView gifImageView;

    /**
     * A pause only takes effect at the next tick, which then cancels the timer; the flag is
     * cleared only by the continue button.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving this screen, so that a finish arriving late returns instead of starting
     * M15.
     */
    private boolean isCanceled = false;
    /**
     * Holds the milliseconds left at the last unpaused tick; the continue button starts its new
     * timer from this value.
     */
    private long timeRemaining = 0;
    /**
     * Replaced by a fresh instance each time continue is pressed.
     */
    private CountDownTimer countDownTimer;
    // Temporizador -->
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * The countdown length in seconds, used both for the timer length and as the progress divisor.
     */
    private int duration;
    // Gif <--
    // Sonido -->
    private TTSManager ttsManager = null;
    // Sonido <--
    //leer settings -->
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);
    }
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        // commit() writes synchronously, and its boolean result is ignored here.
        getPreferenceEditObject().putBoolean(item, value).commit();
    }
    //leer settings <--
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);
        // boton de info -->
        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the info dialog pauses the countdown, and closing the dialog does not
                // resume it; only the continue button does.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel1Entreno10(P15.this);
            }
        });
        // boton de info <--
        // Info Ejercicio -->
        ejercicio0Name = getResources().getString(R.string.z102);
        ejercicioName = getResources().getString(R.string.z37);
        ejercicioDesc = getResources().getString(R.string.Desc_z37);
        ejercicioGif = Gifs.z37;
        // This is an opaque video identifier passed to the detail screen under the "video" key.
        ejercicioVideo = "rOmAC7jScvU";
        // Info Ejercicio <--
        // Nombre del ejercicio -->
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        // Nombre del ejercicio <--
        // Gif -->
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);
        // Gif <--
        // imagen del ejercicio -->
        ImageView ejer8 = findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN tints the icon's opaque pixels with colorRojo.
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);
        // imagen del ejercicio <--
        // linearlayout del ejercicio -->
        final String titulo2 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        final LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the detail screen pauses the countdown; when the user comes back, it
                // resumes only through the continue button.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                P15.this.startActivity(intent);
            }
        });
        // linearlayout del ejercicio <--
        // anuncios -->
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so loading the banner does not wait for
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // This request configuration applies to every ad request made afterwards, including the
        // one in loadBanner.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // A missing flag reads as false, so the ad container stays visible unless the monthly
        // subscription was saved as true.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // The Runnable runs after the container has been laid out, so getAdSize usually sees a
        // real width rather than 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        // anuncios <--
        // Temporizador -->
        // Texto inicial del temporizador
        TextView pausa = findViewById(R.id.textPausa);
        pausa.setText(R.string.preparate);

        // Configuración de la aplicación
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // duración de la preparación en segundos
        duration = Integer.parseInt("10");
        //inicializar el progressbar
        progressBar = findViewById(R.id.progressBar);
        // The 180-degree rotation makes the bar empty toward the opposite end from its normal fill
        // direction.
        progressBar.setRotation(180);

        // Inicialización del TextView
        textView = findViewById(R.id.timer);
        // Inicialización del TTSManager
        ttsManager = new TTSManager();
        // The text-to-speech helper is initialised here so that the finish and button handlers can
        // queue speech.
        ttsManager.init(this);

        // Crear y comenzar el CountDownTimer
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            public void onTick(long millisUntilFinished) {
                // At 4300 ms left, the label shows 4300 / 1000 = 4 and the progress is 4300 / (10
                // * 10) = 43. The bar therefore starts near 100 and falls toward 0.
                if (!isPaused && !isCanceled) {
                    // Actualizar el TextView
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Actualizar el ProgressBar
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Actualizar el tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {
                    // A paused or cancelled tick stops the timer without touching timeRemaining,
                    // which keeps the value from the last unpaused tick for the continue button.
                    cancel();
                }
            }

            public void onFinish() {
                // This guard keeps a pause, a cancel or onDestroy from letting the finish play
                // sounds or navigate.
                if (isPaused || isCanceled) {
                    return;
                }
                // The value is read through a boxed Boolean; a missing key counts as enabled.
                Boolean pito = sharedPref.getBoolean("pito", true);
                if (pito) {
                    SoundPool.playWhistle(getApplicationContext()); // reproduce el pito
                }
                Boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String next = ejercicioName;
                    ttsManager.initQueue(next);
                }
                // Reiniciar el ProgressBar
                progressBar.setProgress(0);
                // M15 is started without a transition, and finishAffinity then finishes this
                // activity and those below it in the task with the same affinity, so back does not
                // return here.
                Intent intent = new Intent(P15.this, M15.class);
                P15.this.startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        // Temporizador <--
        // boton para salir -->
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exit dialog pauses the countdown. Choosing continue in that dialog only
                // dismisses it, so the timer restarts only from this screen's continue button.
                new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });
        // boton para salir <--
        // boton de compartir -->
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The share sheet also leaves the countdown paused until continue is pressed.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });
        // boton de compartir <--
        // boton de continuar -->
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This voz value is read at click time and is also captured by the new timer's
                // onFinish, so a change to the setting during the countdown is not seen there.
                Boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                // Both flags are cleared before the new timer starts; otherwise its first tick
                // would cancel it immediately.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                //leer el contador -->
                countDownTimer.cancel();
                // The new timer continues from the remembered time: paused at 6200 ms, it runs
                // 6200 ms more. Progress still divides by duration * 10, so the bar resumes at 62.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Actualizar el TextView
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Actualizar el ProgressBar
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            // Actualizar el tiempo restante
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        Boolean pito = sharedPref.getBoolean("pito", true);
                        if (pito) {
                            SoundPool.playWhistle(getApplicationContext()); // reproduce el pito
                        }
                        // This check reuses the voz captured when continue was clicked rather than
                        // reading the preferences again.
                        if (voz) {
                            String next = ejercicioName;
                            ttsManager.initQueue(next);
                        }

                        // Reiniciar el ProgressBar
                        progressBar.setProgress(0);

                        Intent intent = new Intent(P15.this, M15.class);
                        P15.this.startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
                //leer el contador <--
            }
        });
        // boton de continuar <--
        // boton de pausar -->
        ImageView pausar = findViewById(R.id.pausa);
        pausar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing takes effect at the next tick, which cancels the timer and keeps
                // timeRemaining; speech is queued only when voice is enabled.
                gifImageView.stopAnimation();
                isPaused = true;

                Boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });
        // boton de pausar <--
        // boton de izquierda -->
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags stops the running timer at its next tick and makes its
                // onFinish return, so only this handler navigates.
                isPaused = true;
                isCanceled = true;

                Boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                Intent intent = new Intent(P15.this, M7.class);
                P15.this.startActivity(intent);
                overridePendingTransition(0, 0);
                // finish() closes only this screen, whereas a natural finish clears the stack with
                // finishAffinity.
                finish();
            }
        });
        // boton de izquierda <--
        // boton de derecha -->
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button skips the rest of the countdown, speaks the same name a natural
                // finish would, and opens M15.
                isPaused = true;
                isCanceled = true;

                Boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String next = ejercicioName;
                    ttsManager.initQueue(next);
                }
                Intent intent = new Intent(P15.this, M15.class);
                P15.this.startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        // boton de derecha <--
    }
    @Override
    protected void onStart() {
        super.onStart();
        // gif animation
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // gif animation
        gifImageView.stopAnimation();
    }
    @Override
    public void onBackPressed(){
        new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    // anuncios -->
    /**
     * Called when leaving the activity.
     */
    @Override
    public void onPause() {
        // The ad is paused before the superclass call, and resumed after it in onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    /**
     * Called when returning to the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marking the screen as cancelled makes any later tick cancel the timer and any later
        // finish return before it starts M15.
        isCanceled = true;
        super.onDestroy();
    }
    private void loadBanner() {
        // A new AdView is created on each call, and removeAllViews drops any previous one from the
        // container before it is added.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is computed after the view is added, from the container's laid-out width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // A 1080 px container at density 2.625 gives (int)(1080 / 2.625) = 411 dp for the adaptive
        // banner width.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // If the container has not been laid out yet (width 0), the full screen width in
            // pixels is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    // anuncios <--
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            // Instanciamos un nuevo dialog
            final Dialog dialog = new Dialog(context);
            // Establecemos el contenido de nuestro dialog
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView close = dialog.findViewById(R.id.buttonCerrar);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // boton de salir
            Button salir = dialog.findViewById(R.id.buttonSalir);
            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set first so that a timer finish cannot open M15 while the
                    // session screen is being opened.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno10.class));
                }
            });
            // boton de continuar
            Button continuar = dialog.findViewById(R.id.buttonContinuar);
            continuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continuing only closes the dialog; the countdown stays paused until this
                    // screen's continue button is pressed.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
