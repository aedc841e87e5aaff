/*
 * A rest screen shown before the next exercise. It shows that exercise's title, GIF and image,
 * then counts down 65 seconds on a text label and a progress bar. When the count ends it can play
 * a whistle and speak the exercise name, then opens MainActivity9. Button handlers, lifecycle
 * callbacks and the timer callbacks share two flags, isPaused and isCanceled: a running timer
 * stops itself on its next tick once either flag is set. Resuming builds a new timer from the last
 * ticked timeRemaining. A banner ad is loaded after layout, and a subscription flag decides
 * whether its container is visible.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.Clase6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.DialogInfoClases6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_12.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_9 extends AppCompatActivity {

    /**
     * Holds the banner; loadBanner replaces its children, and its visibility follows the
     * subscription flag read in onCreate.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner runs, which is why onPause, onResume and onDestroy
     * null-check it.
     */
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * Countdown length in seconds; it also scales the progress value in every onTick.
     */
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * Set by every action that leaves or covers the screen, and cleared only by the continue
     * button; when set, onTick cancels the timer and onFinish does nothing.
     */
    private boolean isPaused = false;
    /**
     * Marks the countdown as abandoned (previous, next, exit from the dialog, or destroy), so a
     * late onFinish never starts MainActivity9.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last normal tick; the continue button starts its replacement timer
     * from this value.
     */
    private long timeRemaining = 0;


    /**
     * Store that holds the subscription flags; it is separate from the default preferences that
     * hold the "pito" and "voz" settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private GifImageView gifImageView;

    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicio0Name;

    /**
     * Opens the store with mode 0 (MODE_PRIVATE) through the application context.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return sharedPreferences.edit();
    }

    /**
     * Returns false when the key has never been written, so a missing flag counts as not
     * subscribed and the ads stay visible.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }

    /**
     * Uses commit, which writes synchronously, so a read right after this call sees the new value.
     */
    public void saveSubscribeItemValueToPref(String key, boolean flag) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, flag).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        //INFO
        ImageView buttonDialogInfo = findViewById(R.id.buttonInfoClases);
        // Stops the GIF and sets isPaused before building the info dialog, so the countdown halts
        // within one 100 ms tick while the dialog is up.
        buttonDialogInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel1Entreno12(Pause_9.this);
            }
        });

        //BOTON ATRAS
        ejercicio0Name = getResources().getString(R.string.trx_06);

        //GIFS
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";

        //TITULO
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        //GIFS
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //INDICADOR
        ImageView indicadorSerie = findViewById(R.id.ejer9);
        indicadorSerie.setImageResource(R.drawable.ic_ejercicios);
        indicadorSerie.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        //IMAGEN
        ImageView ejercicioImagen = findViewById(R.id.image);
        ejercicioImagen.setImageResource(R.drawable.clases_b_06);

        //LINK INFO
        final String title = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);

        // Pauses the animation and the countdown before opening the detail screen. onStart then
        // keeps the GIF still on return, because isPaused is still true.
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_9.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        //ADMOB
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing here waits for initialization before
        // loadBanner runs.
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

        //COMPRUEBA SUBSCRIPCION
        boolean shouldAdsBeHidden = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // Only the container's visibility depends on the flag; the banner is still requested after
        // layout in both cases.
        if (shouldAdsBeHidden) {
            //Ocultar los anuncios
            adContainerView.setVisibility(View.GONE);
        } else {
            //Mostrar los anuncios
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        //TEXTO PAUSA
        int enPausa = R.string.preparate;
        TextView pausa = findViewById(R.id.textPausa);
        pausa.setText(enPausa);

        //TIMER
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // 65 seconds, so the first timer runs for 65000 ms.
        duration = Integer.parseInt("65");
        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar empty in the opposite direction as the progress
        // value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // Initialized before the timer starts, because onFinish and the buttons queue speech
        // through it.
        ttsManager.init(Pause_9.this);

        long millisInFuture = duration * 1000;
        long countDownInterval = 100;

        // Ticks every 100 ms; the same tick and finish logic is repeated in the timer that the
        // continue button builds.
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

            @Override
            public void onTick(long l) {
                // The check runs only on a tick, so pause, previous, next and the dialogs stop the
                // timer at most one interval later, and timeRemaining keeps its last value.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates: a tick at 64999 ms shows 64.
                    textView.setText(String.valueOf(l / 1000));
                    // The value runs from 100 down to 0 as a share of the full duration: with
                    // duration 65 the divisor is 650, so 65000 ms gives 100 and 32500 ms gives 50.
                    // A resumed timer uses the same divisor, so the bar continues from where it
                    // stopped.
                    int progress = (int) (l / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = l;
                }
            }

            @Override
            public void onFinish() {
                // A timer that reaches zero after a pause, skip, exit or destroy must not navigate
                // away or make sounds.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and voice settings come from the default preferences and count as on
                // when never set.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = ejercicioName;
                    ttsManager.initQueue(textToSpeak);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // finishAffinity closes this activity and the ones below it in the task, so back
                // from MainActivity9 does not return here. The previous and next buttons call only
                // finish.
                finishAffinity();
            }
        }.start();

        //BOTON CERRAR
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back and this close button share the same path: they show the exit dialog and
                // pause the countdown until continue is pressed.
                new DialogCerrarRutina(Pause_9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        //BOTON COMPARTIR
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Pauses before the share chooser takes the foreground.
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        //BOTON CONTINUAR
        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Announces the resume before restarting the animation and clearing both flags.
                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textToSpeak);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Starts from the last ticked value. If no tick has happened yet, timeRemaining is
                // still 0 and the new timer starts with nothing left.
                long millisInFuture = timeRemaining;
                long countDownInterval = 100;

                // The stored timer is cancelled before it is replaced, so pressing continue while
                // the countdown is running does not leave two timers updating the same views.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
                    @Override
                    public void onTick(long l) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(l / 1000));
                            int progress = (int) (l / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = l;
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
                            String textToSpeak = ejercicioName;
                            ttsManager.initQueue(textToSpeak);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                        startActivity(intent);
                        overridePendingTransition(0,0);
                        finishAffinity();
                    }

                }.start();
            }
        });

        //BOTON PAUSA
        ImageView buttonPausa = findViewById(R.id.pausa);
        // Only sets the flag and speaks; the running timer notices on its next tick and cancels
        // itself, keeping timeRemaining for continue.
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textToSpeak);
                }
            }
        });

        //BOTON ANTERIOR
        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both flags are set before leaving, so the running timer cancels on its next tick
                // and its onFinish cannot also start MainActivity9.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = ejercicio0Name;
                    ttsManager.initQueue(textToSpeak);
                }

                Intent intent = new Intent(Pause_9.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        //BOTON SIGUIENTE
        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Skips the rest period: it opens MainActivity9 at once and speaks the same name
                // that onFinish would.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String textToSpeak = ejercicioName;
                    ttsManager.initQueue(textToSpeak);
                }

                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Keeps the GIF still when returning from the info, detail or share screens while paused;
        // the continue button restarts it.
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
     * Replaces the default back action with the exit confirmation dialog.
     */
    @Override public void onBackPressed() {
        new DialogCerrarRutina(Pause_9.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * The constructor builds and shows the dialog, so creating an instance is the whole call. The
     * cerrar and continuar buttons only dismiss it, leaving the countdown paused until the
     * activity's continue button is pressed.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside the dialog or pressing back dismisses it the same way
            // as the cerrar and continuar buttons.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before finishing so a pending onFinish cannot open MainActivity9 after
                    // the user has left the routine.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel1Entreno12.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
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
        // Set so a timer callback that fires after destruction neither navigates nor speaks.
        isCanceled = true;
        super.onDestroy();
    }

    /** Creates a banner ad based on the active anchor format. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // The unit ID is a constant shared by every banner this screen creates.
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Determines the adaptive ad size for the ad container. Must call this method from a UI thread.
     */
    private AdSize getAdSize() {
        // Since we're loading the banner based on the adContainerView size, we need to know the
        // container's current width in pixels. This data is needed to evaluate the ad size.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Reads the laid-out container width. This is why loadBanner is posted from onCreate
        // instead of being called directly.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // For example, before layout the width is 0, so a 1080 px wide screen with density
            // 2.75 gives 1080 / 2.75 = 392 dp after truncation.
            adWidthPixels = widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        // The adaptive size is computed from this width in dp and the current orientation, which
        // this activity locks to portrait.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
