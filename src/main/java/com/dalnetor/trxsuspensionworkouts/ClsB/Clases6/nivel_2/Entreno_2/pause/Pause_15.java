/*
 * Runs the preparation countdown that comes before one exercise of this workout sequence. A
 * 50-second timer drives a seconds label and a rotated progress bar. When the timer completes, the
 * screen can whistle and speak the next exercise name, then launches MainActivity15 and finishes
 * the task's activities. The pause, continue, skip, info and close controls coordinate through two
 * flags, isPaused and isCanceled, which both timer callbacks check. Pausing stops the timer at its
 * next tick, and continuing builds a fresh timer from the last recorded timeRemaining. The screen
 * also shows an adaptive banner ad unless a subscription flag stored in preferences is set.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_2.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_2.Clase6Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_2.DialogInfoClases6Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_2.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_2.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_15 extends AppCompatActivity {

    /**
     * Created and initialised in onCreate, then used by the timer and the buttons to speak
     * announcements when the "voz" preference is on.
     */
    private TTSManager ttsManager = null;

    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    private TextView textView;
    /**
     * Countdown length in seconds, set once in onCreate; it also serves as the divisor that turns
     * remaining milliseconds into progress.
     */
    private int duration;
    /**
     * Set by every control that freezes or leaves the countdown and cleared only by the continue
     * button; onStart also reads it to decide whether to restart the GIF.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is left for good (skip, confirmed close, destroy), so a timer that is
     * still running neither updates views nor navigates when it finishes.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen on an unpaused tick; the continue button restarts the
     * countdown from this value.
     */
    private long timeRemaining = 0;

    /**
     * Name spoken by the left button before it returns to MainActivity9, while ejercicioName is
     * spoken when moving on to MainActivity15.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    // Variables de los ADs
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Subscription flags live in this named file, while the "pito" and "voz" sound toggles are
     * read from the default shared preferences.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String TAG = "MyActivity";
    private GifImageView gifImageView;

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String purchaseKey) {
        // A missing key reads as false, so the banner is shown unless the flag has been stored as
        // true.
        return getPreferenceObject().getBoolean(purchaseKey, false);
    }
    public void saveSubscribeItemValueToPref(String purchaseKey, boolean value) {
        // commit writes synchronously; its boolean result is not used.
        getPreferenceEditObject().putBoolean(purchaseKey, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locking to portrait keeps rotation from recreating the activity, which would rerun
        // onCreate and build a new timer from the full duration.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the GIF and sets isPaused, so the running timer cancels itself on its next
                // tick; only the continue button restarts it.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno2(Pause_15.this);
            }
        });

        // ----------------------------------------------------------------------------------------
        // parte unica de cada ejercicio
        ejercicio0Name = getResources().getString(R.string.trx_07);
        ejercicioName = getResources().getString(R.string.trx_08);
        // The description uses the same string resource as the title.
        ejercicioDesc = getResources().getString(R.string.trx_08);
        ejercicioGif = Gifs.trx_08;
        // Passed unchanged to the detail screen as its "video" extra.
        ejercicioVideo = "puC1GZkIyxA";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        // Icon ten is tinted red with SRC_IN to mark the current position in the row of exercise
        // icons.
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        // ----------------------------------------------------------------------------------------
        // imagen de la clase
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        // ----------------------------------------------------------------------------------------
        // click en el boton info
        String title = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Leaving for the detail screen pauses the countdown; onStart will not restart the
                // GIF on return because isPaused stays true.
                isPaused = true;
                Intent intent = new Intent(Pause_15.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Eliminar los iconos de los ejercicios del 11 al 15
        ImageView ejer11 = findViewById(R.id.ejer11);
        ImageView ejer12 = findViewById(R.id.ejer12);
        ImageView ejer13 = findViewById(R.id.ejer13);
        ImageView ejer14 = findViewById(R.id.ejer14);
        ImageView ejer15 = findViewById(R.id.ejer15);
        // Icons eleven to fifteen are removed with GONE because this workout has ten exercises.
        ejer11.setVisibility(View.GONE);
        ejer12.setVisibility(View.GONE);
        ejer13.setVisibility(View.GONE);
        ejer14.setVisibility(View.GONE);
        ejer15.setVisibility(View.GONE);

        // ----------------------------------------------------------------------------------------
        // Comprobamos si estamos suscritos. Si lo estamos ocultamos el banner
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so loading the banner does not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Dispositivos de prueba
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Carga el banner adaptativo
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the container's visibility depends on the flag; the posted loadBanner below runs in
        // either case.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Publicar en adContainerView para conocer el ancho disponible.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // ----------------------------------------------------------------------------------------
        // Progress Bar y duracion por pantalla y minuto
        TextView pausa = findViewById(R.id.textPausa);
        pausa.setText(R.string.preparate);

        // Obtener las preferencias compartidas
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        String num = "50";
        // The countdown lasts 50 seconds.
        duration = Integer.parseInt(num);

        // obtencion de parametros de la vista
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it empty toward the opposite end as progress drops
        // from 100 to 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 50 × 1000 gives 50000 ms, counted down in 100 ms ticks.
        long total = duration * 1000;
        countDownTimer = new CountDownTimer(total, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 12345 ms remaining shows as "12".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    
                    // The divisor is 50 × 10 = 500, so 50000 ms maps to 100 and 25000 ms maps to
                    // 50, giving a 0–100 scale.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // Once either flag is set, the next tick cancels this timer, and the label and
                    // bar keep their last values.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Without this guard, a timer that reached zero after pause or exit would still
                // whistle, speak and launch the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(ejercicioName);
                }
                progressBar.setProgress(0);
                // finishAffinity finishes this activity and the ones below it in the task that
                // share its affinity, so Back from MainActivity15 does not return to this
                // countdown.
                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                // Passing 0, 0 suppresses the transition animation between the two screens.
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();


        // ----------------------------------------------------------------------------------------
        // botones on click
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the confirm dialog and pauses; if the user picks "continue" in that
                // dialog, the countdown stays paused until the continue button here is pressed.
                new DialogCerrarRutina(Pause_15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Sharing also pauses the countdown while the chooser is open.
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the resume announcement before the countdown restarts.
                    String contenido = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(contenido);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The old timer is cancelled before a new one starts, so two timers never both
                // drive the views or both launch MainActivity15.
                long total = timeRemaining;
                countDownTimer.cancel();
                // The callbacks repeat the first timer's logic, so a change to one should be made
                // to the other as well.
                countDownTimer = new CountDownTimer(total, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            
                            // Progress still divides by the full duration, so the bar resumes at
                            // the fraction where it stopped; for example, 20000 ms left gives
                            // 20000 / 500 = 40.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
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
                            ttsManager.initQueue(ejercicioName);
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

        ImageView pausar = findViewById(R.id.pausa);
        pausar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // The timer is not cancelled directly; the flag makes it cancel itself within one
                // 100 ms tick.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String contenido = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(contenido);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags stops the running timer and blocks its onFinish before the
                // screen returns to MainActivity9.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(ejercicio0Name);
                }
                Intent intent = new Intent(Pause_15.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Uses finish rather than finishAffinity, so only this screen is removed from the
                // task.
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the remaining countdown and goes straight to MainActivity15, after
                // stopping the timer through both flags.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(ejercicioName);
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
        // Restarts the GIF only when the countdown is not paused, so returning from the detail or
        // share screen leaves it still until the continue button is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF whenever the activity is no longer visible.
        gifImageView.stopAnimation();
    }

    /**
     * A non-static inner class, so its buttons can set isCanceled and call finish and
     * startActivity on the enclosing activity; the constructor builds and shows the dialog.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button btnYes = dialog.findViewById(R.id.buttonSalir);
            Button btnNo = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled is set before finishing, so the pending timer can neither update
                    // views nor launch MainActivity15.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    // After finishing, opens the Clase6Nivel2Entreno2 screen, using the
                    // application context.
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno2.class));
                }
            });
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses the dialog; the countdown stays paused.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is replaced by the confirm dialog; super is not called, so Back never closes this
        // screen directly.
        new DialogCerrarRutina(Pause_15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    // Seccion de los BANNER ADs
    /** Se llama cuando se pausa una actividad. */
    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Se llama cuando se reanuda una actividad. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Se llama antes de que se destruya la actividad. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the countdown as cancelled so any timer callback that arrives after destruction
        // does nothing.
        isCanceled = true;
        super.onDestroy();
    }

    /** Cargue un banner anuncio. */
    private void loadBanner() {
        // A new AdView is made on each call, and the container is cleared first so it holds at
        // most one banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the AdView is placed in the container and before the ad
        // request is made.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**Determine el tamaño del banner adaptativo para esta pantalla.*/
    private AdSize getAdSize() {
        // Determine el ancho de la pantalla.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // Container width in pixels; it reads 0 if the container has not been measured yet.
        float adWidthPixels = adContainerView.getWidth();
        // Si aún no se ha medido el contenedor de anuncios, se usa el ancho
        // de la pantalla como ancho del banner.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Calcule la anchura del banner expresada en dp.
        int adWidth = (int) (adWidthPixels / density);
        // Returns an anchored adaptive banner size for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
