/*
 * Runs a 40-second get-ready countdown before one exercise of a workout sequence. It shows the
 * exercise title, its animated GIF, a seconds counter and a progress bar, plus a banner ad when
 * the stored subscription flag is off. The click handlers and the timer callbacks share the
 * isPaused, isCanceled and timeRemaining fields. Handlers only set the flags; the next tick then
 * cancels the timer and leaves timeRemaining at its last value, so the continue button can build a
 * fresh timer from it. An unpaused finish may whistle and speak the exercise name, depending on
 * the "pito" and "voz" preferences, then opens MainActivity9.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.Clase10Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.DialogInfoClases10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.workouts.MainActivity8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_9 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    /**
     * Ad unit handed to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    /**
     * Stays null until loadBanner runs, which is why the lifecycle methods below check it before
     * use.
     */
    private AdView adView;

    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Countdown length in seconds; it is also the base of the progress divisor in both onTick
     * methods.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    String ejercicioName, ejercicioDesc, ejercicioVideo, ejercicio0Name;
    String ejercicioGif;

    /**
     * Set by every handler that interrupts the countdown and checked on each tick, so pausing
     * takes effect within one 100 ms step rather than at the click.
     */
    private boolean isPaused = false;
    /**
     * Like isPaused, but also set when leaving the screen, so a late onFinish cannot open the next
     * activity.
     */
    private boolean isCanceled = false;
    /**
     * Replaced with a new instance each time the continue button is pressed.
     */
    private CountDownTimer countDownTimer;
    private GifImageView gifImageView;

    /**
     * A separate preferences file from the default one read into sharedPref; only the subscription
     * flag is read from here.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject(){
        return this.getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }
    private SharedPreferences.Editor getPreferenceEditObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE).edit();
    }
    public boolean getSubscribeItemValueFromPref(String type){
        // Returns false when the key has never been stored, so the banner is shown by default.
        boolean value = getPreferenceObject().getBoolean(type, false);
        return value;
    }
    public void saveSubscribeItemValueToPref(String type, boolean value){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(type, value);
        // commit writes synchronously on the calling thread; its boolean result is ignored.
        editor.commit();
    }

    /**
     * Starts at 0 and is overwritten on every unpaused tick with the milliseconds still left.
     */
    private long timeRemaining = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Info
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                // The dialog is built only for its side effects; the instance is not kept.
                new DialogInfoClases10(Pause_9.this);
            }
        });

        // Name of the previous exercise, spoken when the left arrow is pressed.
        ejercicio0Name = getResources().getString(R.string.trx_06);
        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        // Passed to DetailActCls unchanged as the "video" extra.
        ejercicioVideo = "s-ImSgX1Fl4";
        // Ejercicio
        TextView tituloText = findViewById(R.id.titulo);
        tituloText.setText(ejercicioName);

        // Gif
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Ejercicios
        final ImageView ejer9 = findViewById(R.id.ejer9);
        ejer9.setImageResource(R.drawable.ic_ejercicios);
        // Tints this indicator red to mark the current position in the sequence.
        ejer9.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        // Clase
        ImageView clasesImg = findViewById(R.id.image);
        clasesImg.setImageResource(R.drawable.clases_b_10);

        // Click info
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout linearWorkoutsDialog = findViewById(R.id.info);
        linearWorkoutsDialog.setOnClickListener( new View.OnClickListener() {
            public void onClick( View v ) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Opening the detail screen pauses the countdown, and onStart keeps the GIF still
                // on return because isPaused stays true.
                Intent intent = new Intent(Pause_9.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Admob
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // Subscribers get the container hidden; everyone else sees it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until after layout, so getAdSize can read a real container
        // width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // Default preferences hold the "pito" (whistle) and "voz" (voice) switches, both treated
        // as on when absent.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Fixed at 40 seconds.
        duration = Integer.parseInt("40");
        progressBar = findViewById(R.id.progressBar);
        // The bar is rotated 180 degrees, so it is drawn mirrored as it shrinks.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 40 * 1000 = 40000 ms, computed as an int before widening to long.
        long totalTime = duration * 1000; // en milisegundos
        countDownTimer = new CountDownTimer(totalTime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing works by cancelling from inside the tick; timeRemaining keeps the value
                // from the last unpaused tick.
                if (isPaused || isCanceled) {
                    cancel(); // Detener el temporizador de inmediato

                } else {
                    // Integer division truncates, so 39999 ms shows "39".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // With duration 40 the divisor is 400: 40000 ms gives 100, 20000 ms gives 50
                    // and 399 ms gives 0.
                    int progress = (int) (millisUntilFinished / (duration * 10)); // porcentaje de tiempo restante
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // Guardar el tiempo restante en milisegundos
                }
            }


            @Override
            public void onFinish() {
                // A timer that ended after a pause or cancel must not start the next screen.
                if (isPaused || isCanceled) {
                    return;
                }

                if
                (sharedPref.getBoolean("pito", true)) { SoundPool.playWhistle(getApplicationContext()); }
                if (sharedPref.getBoolean("voz", true)) {
                String title = ejercicioName;
                ttsManager.initQueue(title);}
                progressBar.setProgress(0);
                // Finishing unpaused moves on to the next exercise screen.
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity also finishes the activities beneath this one in the task that
                // share its affinity, unlike the plain finish used by the arrow buttons.
                finishAffinity();

            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown is paused while the dialog is up; only its exit button leaves the
                // screen.
                new DialogCerrarRutina(Pause_9.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Plain-text share through the system chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                String text = getResources().getString(R.string.sn_weiter);
                // Agrega el texto a la cola de TTS y reproduce
                ttsManager.initQueue(text);
                }

                // Clearing both flags lets the new timer's ticks run again.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // Reanudar el temporizador con el tiempo restante
                countDownTimer.cancel();
                // Resumes from the last saved remaining time. Pressed before any tick has run,
                // timeRemaining is still 0.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel(); // Detener el temporizador de inmediato
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // The divisor still uses the full duration, so the bar picks up where
                            // it stopped: 20000 ms left gives 50.
                            int progress = (int) (millisUntilFinished / (duration * 10)); // porcentaje de tiempo restante
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // Guardar el tiempo restante en milisegundos
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // Same finish sequence as the first timer.
                        if (sharedPref.getBoolean("pito", true)) { SoundPool.playWhistle(getApplicationContext()); }
                        if (sharedPref.getBoolean("voz", true)) {
                            String title = ejercicioName;
                            ttsManager.initQueue(title);
                        }
                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only the flag is set here; the running timer cancels itself on its next tick.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        // Views Click
        ImageView imagePrevious = findViewById(R.id.left);
        imagePrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so the running timer cancels and its onFinish returns without
                // navigating.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                String title = ejercicio0Name;
                ttsManager.initQueue(title);}
                // Goes back to the previous exercise screen, announcing its name first.
                Intent intent = new Intent(Pause_9.this, MainActivity8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Only this activity is finished here.
                finish();
            }
        });
        ImageView imageNext= findViewById(R.id.right);
        imageNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;

                // The right arrow skips the rest of the countdown and goes straight to
                // MainActivity9.
                if (sharedPref.getBoolean("voz", true)) {
                String title = ejercicioName;
                ttsManager.initQueue(title);}
                Intent intent = new Intent(Pause_9.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

    }

    /**
     * Confirmation dialog for leaving the routine; callers set isPaused themselves before or after
     * constructing it.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Dismissing by Back or an outside touch leaves the flags as they are, so the
            // countdown stays paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button btnNo = (Button) dialog.findViewById(R.id.buttonSalir);
            Button btnSi = (Button) dialog.findViewById(R.id.buttonContinuar);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btnNo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Marked canceled before finishing so no pending timer callback navigates
                    // afterwards.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    Intent intent = new Intent(getApplicationContext(), Clase10Activity.class);
                    startActivity(intent);
                }
            });
            // Staying only closes the dialog; the countdown remains paused until the continue
            // button is pressed.
            btnSi.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The GIF is restarted on return only when the countdown was not paused.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF is stopped whenever the screen is hidden, whatever the pause state.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of leaving, and pauses the countdown while asking.
        new DialogCerrarRutina(Pause_9.this);
        gifImageView.stopAnimation();
        isPaused = true;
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
        // Setting the flag here keeps a timer that is still running from acting after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // Create the ad view and load the ad.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps it to a single AdView if this runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size must be set before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // Use the container width, or the screen width if it is not laid out yet.
        float widthPixels = adContainerView.getWidth();
        // A width of 0 means the container is not laid out yet, so the full screen width is used
        // instead.
        if (widthPixels == 0) {
            widthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp; for example, 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (widthPixels / density);

        // Adaptive anchored banner whose height the SDK picks for that width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
