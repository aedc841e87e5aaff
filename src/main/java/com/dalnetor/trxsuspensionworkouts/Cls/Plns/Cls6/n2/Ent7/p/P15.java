/*
 * Runs one timed rest screen inside a workout sequence. It counts down 35 seconds, then whistles
 * and speaks the next exercise name, then moves on to M15. The listeners share two flags: isPaused
 * and isCanceled. Pause, info, share and close set isPaused, which makes the running timer cancel
 * itself on its next tick. The continue button rebuilds the timer from timeRemaining, the last
 * value saved by a tick. The left and right buttons and onDestroy set isCanceled so a pending
 * timer never navigates. A banner ad is loaded after layout, and its container is hidden when a
 * stored subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.p;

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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.Clase6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.DialogInfoClases6Nivel2Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * The screen shows the upcoming exercise's title and GIF, and it links to a detail screen for that
 * exercise.
 */
public class P15 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private AdView adView;
    private FrameLayout adContainerView;

    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    ImageView ejer8;
    ImageView ejer9;
    ImageView ejer10;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;
    /**
     * timeRemaining stays 0 until the first tick runs. The resumed timer is built from this field,
     * so it always restarts from the last value a tick recorded.
     */
    private TTSManager ttsManager = null;
    private int duration;
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    private long timeRemaining = 0;

    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Reads from the named PREF_FILE store, not the default preferences used for sound and voice.
     * A key that is missing reads as false, which means not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemKey) {
        return getPreferenceObject().getBoolean(itemKey, false);
    }

    /**
     * commit writes synchronously on the calling thread and returns only after the write.
     */
    public void saveSubscribeItemValueToPref(String itemKey, boolean value) {
        getPreferenceEditObject().putBoolean(itemKey, value).commit();
    }

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return pref.edit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked before inflating, so the layout is only ever laid out in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Opening the exercise list pauses both the GIF and the countdown. The timer then stays
        // paused after the dialog closes, until continue is pressed.
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno7(P15.this);
            }
        });

        // ejercicio0Name is the name spoken when stepping back. ejercicioName, ejercicioGif and
        // ejercicioVideo describe the exercise that comes next, and ejercicioName is also spoken
        // when the countdown finishes.
        ejercicio0Name = getResources().getString(R.string.z75);
        ejercicioName = getResources().getString(R.string.z99);
        ejercicioDesc = getResources().getString(R.string.Desc_z99);
        ejercicioGif = Gifs.z99;
        ejercicioVideo = "eEH107-AsGI";
        // The shared layout has fifteen exercise icons; the five past the tenth are hidden for
        // this ten-exercise workout.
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
        //Asignar el titulo obtenido en la variable Name
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        //Asignar el gif obtenido en la variable Gif
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        //Asignar el icono a cada una de las clases
        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        //Asignar el icono a la barra de título
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);
        //Asignar las variables a las nuevas variables, definidas para el nuevo intent
        String titleText = ejercicioName;
        String descText = ejercicioDesc;
        String gifUrl = ejercicioGif;
        String videoId = ejercicioVideo;
        //Crear un nuevo onClickListener para el layout de la información y crear un nuevo detail
        LinearLayout infoLayout = findViewById(R.id.info);
        infoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", titleText);
                intent.putExtra("desc", descText);
                intent.putExtra("gif", gifUrl);
                intent.putExtra("video", videoId);
                startActivity(intent);
            }
        });

        //ANUNCIOS
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The initialization callback is empty, so the banner load does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        //Se incluye el deviceID para el test en el RequestConfiguration
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        //RECUPERAR LA SUSCRIPCIÓN DE LAS PREFERENCIAS
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the container's visibility depends on the subscription. loadBanner is still posted
        // below in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Wait for layout so that we can get the width of the View.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        //Marcar el titulo en la parte superior
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // duration is in seconds; totalTime turns it into milliseconds for the timer, 35 × 1000 =
        // 35000.
        duration = Integer.parseInt("35");
        //Inicializar progress bar
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it visually fill from the opposite end as the
        // value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // Inicializar TTS
        ttsManager = new TTSManager();
        ttsManager.init(this);

        //Definir duración de la pausa y reproducir el sonido
        int totalTime = duration * 1000;
        // The timer ticks every 100 ms. Each tick shows whole seconds left, so 34999 ms shows 34,
        // and records the time left for a later resume.
        countDownTimer = new CountDownTimer(totalTime,100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Dividing by duration × 10 = 350 maps milliseconds to a 0–100 scale. For
                    // example, 35000/350 gives 100 and 17500/350 gives 50.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // actualiza el tiempo restante
                } else {
                    // Pausing works by letting the next tick cancel this timer. The last saved
                    // timeRemaining is left in place for continue.
                    cancel(); // pausa el temporizador
                }
            }
            @Override
            public void onFinish() {
                // onFinish does nothing if a pause or cancel was set. This stops a stale timer
                // from navigating after the user left or paused.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String name = ejercicioName;
                    ttsManager.initQueue(name);
                }
                progressBar.setProgress(0);
                // Zero transition animations make the change of screen instant. finishAffinity
                // then finishes this activity and those below it in the task with the same
                // affinity, so back does not return to this rest screen.
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // Acciones para los OnClickListener con los nombres de los ImageView de los botones
        ImageView buttonClose =  findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows itself from its constructor, so the unused local is enough.
                // Pausing here stops the countdown while the dialog is open.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare =  findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        // Resuming speaks a cue, restarts the GIF and clears both flags. It then replaces the
        // timer with a new one that starts from timeRemaining. The new timer's callbacks repeat
        // the original ones, so a change to either timer's behaviour must be made in both.
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String textWeiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textWeiter);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The old timer is cancelled explicitly, because one that is still running would
                // otherwise keep ticking alongside the new one.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // actualiza el tiempo restante
                        } else {
                            cancel(); // pausa el temporizador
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
                            String name = ejercicioName;
                            ttsManager.initQueue(name);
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

        // Pause only sets the flag and stops the GIF. The timer stops itself on its next tick,
        // within 100 ms.
        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String textPausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textPausa);
                }
            }
        });

        // definimos el comportamiento de los botones left y right
        ImageView buttonLeft = findViewById(R.id.left);
        // Setting both flags before leaving makes any pending tick cancel and any onFinish return
        // early. This prevents a second navigation to M15 from the old timer.
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String name = ejercicio0Name;
                    ttsManager.initQueue(name);
                }
                // Back steps to M9 and uses finish, not finishAffinity, so only this screen is
                // removed.
                Intent intentAtras = new Intent(P15.this, M9.class);
                startActivity(intentAtras);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        // Skip goes straight to M15 without waiting for the countdown. It announces the same name
        // the countdown would at its end.
        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String name = ejercicioName;
                    ttsManager.initQueue(name);
                }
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
        // Coming back to the screen restarts the GIF only when not paused, so a paused screen
        // stays still after returning from detail or share.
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
        // Back does not call super, so it never leaves directly; it always opens the close-routine
        // dialog and pauses.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    // Dialogo para cerrar la rutina
    private class DialogCerrarRutina {
        /**
         * This is an inner class so its listeners can set isCanceled and finish this activity.
         * Like the info dialog, it is built and shown entirely in its constructor.
         */
        private DialogCerrarRutina(@NonNull final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            // inicializar los botones dentro del cuadro de diálogo
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            // Crear los OnClickListener para cada botón
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Exiting marks the sequence canceled so the paused timer can never navigate. It then
            // finishes this screen and opens the workout overview activity.
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    Intent rutina = new Intent(getApplicationContext(), Clase6Nivel2Entreno7.class);
                    startActivity(rutina);
                }
            });
            // Continue and the close icon only dismiss the dialog. isPaused stays true, so the
            // countdown stays stopped until the continue button is pressed.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, so each lifecycle call checks for it
        // first.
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

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // isCanceled is set on destroy so that a timer still running stops on its next tick, and
        // its onFinish will not start another activity.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * The banner is created in code with an adaptive size that needs the container width, which is
     * why it runs from the posted runnable.
     */
    private void loadBanner() {
        // Create an ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Existing children are cleared first, so the container holds only this one AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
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

        // getWidth is in pixels and is 0 if the container has not been laid out yet. In that case
        // the full screen width is used instead.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size API expects density-independent pixels. For example, 1080 px at
        // density 2.75 gives (int) 392.7 = 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The returned size is an anchored adaptive banner for the current orientation at that
        // width. Its height is chosen by the ads SDK.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
