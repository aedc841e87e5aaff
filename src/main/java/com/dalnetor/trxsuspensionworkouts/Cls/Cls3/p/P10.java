/*
 * Runs the get-ready countdown shown before one exercise of a workout class. It shows the exercise
 * name and GIF, counts down 40 seconds on a progress bar, then whistles, speaks the name and opens
 * M10 while clearing the task's back stack. Pause, info, detail, share, exit and back set
 * isPaused, and the running CountDownTimer cancels itself at its next tick once isPaused or
 * isCanceled is set. Continue starts a new timer from the saved timeRemaining. A subscription flag
 * in private preferences hides the banner and suppresses the interstitial shown on exit.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p;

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
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * This private preferences file holds subscription booleans keyed by item id; a missing key
     * reads as false, meaning not subscribed.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return pref.edit();
    }
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously on the calling thread, and its success result is ignored;
        // each call obtains a fresh editor.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    private SharedPreferences sharedPref;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * The countdown length in seconds, which also scales the progress value in both onTick bodies.
     */
    private int duration;
    /**
     * isPaused stops ticking but lets Continue resume; isCanceled marks the screen as being left,
     * so an in-flight timer neither updates views nor navigates.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * The last millisecond count a tick recorded; Continue builds its new timer from this value.
     */
    private long timeRemaining = 0;
    /**
     * The timer Continue cancels before starting a replacement, so only one countdown drives the
     * views at a time.
     */
    private CountDownTimer activeTimer;

    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // ejercicio0Name is spoken when stepping back to M9; ejercicioName is this screen's title
        // and is spoken when moving on to M10.
        ejercicio0Name = this.getResources().getString(R.string.z71);
        ejercicioName = this.getResources().getString(R.string.z72);
        ejercicioDesc = this.getResources().getString(R.string.Desc_z72);
        ejercicioGif = Gifs.z72;
        ejercicioVideo = "WG-n88Uwyls";

        TextView textViewTitulo = findViewById(R.id.titulo);
        textViewTitulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and replaces its colours with the red tint, highlighting
        // the current exercise's marker.
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_03);

        // The four values are fixed here and sent as the "titulo", "desc", "gif" and "video"
        // extras that DetailActCls reads.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;
        LinearLayout infoDetail = findViewById(R.id.info);
        infoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // Opening the detail screen pauses the countdown; on return onStart sees isPaused
                // and leaves the GIF stopped until Continue.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        // Subscribed users get the container collapsed with GONE; loadBanner still runs after
        // layout either way.
        adContainerView = findViewById(R.id.ad_view_container);
        // Esta si es Suscrita oculta el Anuncio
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

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // This is the default preferences file, separate from PREF_FILE; "pito" (whistle) and
        // "voz" (voice) both count as on when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        duration = Integer.parseInt("40"); // Tiempo en segundos
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees mirrors it, so the shrinking progress value drains from the
        // opposite end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Long arithmetic: 40 * 1000L gives 40000 ms.
        final long millisInFuture = duration * 1000L;

        // Info ejercicio
        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The info dialog pauses the countdown like the other overlays; closing it does
                // not resume, only Continue does.
                new DialogInfoClases3NoEquip(P10.this);
            }
        });

        // Ticks arrive every 100 ms, so a pause takes effect within about one interval, when the
        // next tick calls cancel.
        CountDownTimer timer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Verificar si el temporizador está pausado o cancelado antes de actualizar los valores
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // duration * 10 is 400 for 40 s, so 40000 ms gives 100, 20000 gives 50 and
                    // values under 400 give 0, a 100-to-0 scale.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    // Guardar el tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {
                    // Si el temporizador está pausado o cancelado, detenerlo
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // After a pause or cancel, finishing must not whistle, speak or navigate, since
                // the user has stopped or left the screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // Lógica para cuando el temporizador inicial finaliza

                // Tono
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                // Voz
                if (sharedPref.getBoolean("voz", true)) {
                    // Reproducir voz con el nombre del ejercicio
                    String ejer = ejercicioName;
                    ttsManager.initQueue(ejer);
                }

                progressBar.setProgress(0);

                // Reaching zero opens M10 with no animation, and finishAffinity also finishes the
                // activities below this one in the task that share its affinity.
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // Establecer la transición sin animación
                finishAffinity(); // Borrar la Actividad actual del historial
            }
        };
        timer.start();
        activeTimer = timer;

        // Mostrar ventana para salir de la rutina
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The exit dialog shows itself from its constructor; the countdown is paused at
                // once and stays paused if the user picks Continue in it.
                DialogCerrarRutina dialog = new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Compartir btn
        ImageView shareBtn = findViewById(R.id.buttonShare);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // A plain-text store link is offered through the system chooser; sharing pauses
                // the countdown like the other overlays.
                String shareText = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });
        // Continuar
        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voz
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The field is copied into a local before the new timer captures it, while the new
                // onTick writes back through P10.this.
                long timeRemaining = P10.this.timeRemaining;
                // Cancelling the old timer first keeps two timers from writing the same views if
                // Continue is pressed while one is running.
                if (activeTimer != null) {
                    activeTimer.cancel();
                }

                CountDownTimer timer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Verificar si el temporizador está pausado o cancelado antes de actualizar los valores
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Progress keeps the full-duration scale, so a resume at 25000 ms
                            // shows 62, not a reset to 100.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            // Guardar el tiempo restante
                            P10.this.timeRemaining = millisUntilFinished;
                        } else {
                            // Si el temporizador está pausado o cancelado, detenerlo
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // Tono
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        // Reproducir voz con el nombre del ejercicio
                        if (sharedPref.getBoolean("voz", true)) {
                            String ejer = ejercicioName;
                            ttsManager.initQueue(ejer);
                        }

                        progressBar.setProgress(0);

                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0); // Establecer la transición sin animación
                        finishAffinity(); // Borrar la Actividad actual del historial
                    }
                };
                timer.start();
                activeTimer = timer;
            }
        });
        // Pausar
        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause only sets the flag; the timer cancels itself on its next tick, leaving
                // timeRemaining at the last reported value.
                gifImageView.stopAnimation(); // Detener la reproducción del GIF
                isPaused = true; // Establecer el estado en pausa

                // Voz
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });
        // Anterior ejercicio
        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags stops the running timer and keeps its onFinish from also
                // navigating to M10.
                isPaused = true; // Pausar el temporizador actual
                isCanceled = true; // Detener el temporizador actual

                // Voz
                if (sharedPref.getBoolean("voz", true)) {
                    // Reproducir voz con el nombre del ejercicio
                    String ejer = ejercicio0Name;
                    ttsManager.initQueue(ejer);
                }

                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // Establecer la transición sin animación
                // Unlike the countdown's end, manual navigation uses finish, so only this activity
                // leaves the back stack.
                finish(); // Borrar la Actividad actual del historial
            }
        });
        // Siguiente ejercicio
        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true; // Pausar el temporizador actual
                isCanceled = true; // Detener el temporizador actual

                // Voz
                if (sharedPref.getBoolean("voz", true)) {
                    // Reproducir voz con el nombre del ejercicio
                    String ejer = ejercicioName;
                    ttsManager.initQueue(ejer);
                }

                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0); // Establecer la transición sin animación
                finish(); // Borrar la Actividad actual del historial
            }
        });

        // The interstitial is requested at creation so it may already be loaded when the user
        // exits through the dialog.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // mInterstitialAd stays null until a load succeeds and is set back to null
                        // on failure, which mostrarAnuncioInt checks before showing.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    protected void onStart() {
        // The animation restarts on return unless paused; isPaused keeps its value, so a paused
        // countdown still waits for Continue.
        super.onStart();
        // Iniciar o reanudar la reproducción del GIF
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausar la reproducción del GIF
        gifImageView.stopAnimation();
    }

    // Boton back android
    @Override
    public void onBackPressed() {
        // Back never leaves directly; it opens the exit dialog and pauses the countdown.
        DialogCerrarRutina dialog = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    // Ventana ¿salir?
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Cl3Act is started before the interstitial is shown, and isCanceled is set
                    // before finish so the paused timer's late callbacks do nothing.
                    startActivity(new Intent(getApplicationContext(), Cl3Act.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Continue here only closes the dialog; the countdown remains paused until the
                    // screen's own Continue button is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
    /**
     * Shows the interstitial only for non-subscribers and only if a load has completed.
     */
    private void mostrarAnuncioInt() {
        // Esta si es Suscrita oculta el Anuncio
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView exists only after loadBanner runs from the posted runnable, so lifecycle calls
        // before layout find it null.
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
        // Marking the screen canceled makes any timer still ticking after destruction stop at its
        // next tick instead of touching views or navigating.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {

        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Removing old children keeps repeated calls from stacking several banners in the
        // container.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container width is read in pixels; it is nonzero only after layout, which is why
        // loadBanner is posted.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The ad size takes dp, so pixels are divided by density; 1080 px at density 2.75 gives
        // 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The adaptive anchored size picks a banner height suited to that width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
