/*
 * Runs a 40-second get-ready countdown before the next exercise of a guided routine, showing that
 * exercise's title and GIF, a rotated progress bar and a seconds label. A CountDownTimer drives
 * the display. The isPaused and isCanceled fields are checked on every tick, so the pause, info,
 * share, close and arrow actions only set flags, and the timer cancels itself on its next tick
 * while timeRemaining keeps the resume point. When the count ends unpaused, it can whistle and
 * speak the exercise name, then opens MainActivity15 and calls finishAffinity. An adaptive banner
 * ad is loaded after layout, and its container is hidden when a monthly subscription flag is
 * stored.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_3.pause;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_3.Clase8ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_3.DialogInfoClases8Nivel3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_3.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_3.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_15 extends AppCompatActivity {

    /**
     * ejercicio0Name is spoken when the left arrow jumps back. ejercicioName is the shown title
     * and is spoken on finish or on the right arrow.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Default preferences holding the "pito" whistle and "voz" voice switches; every read treats a
     * missing key as on.
     */
    private SharedPreferences sharedPref;
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Speech helper initialised once in onCreate; initQueue is the only call used for spoken cues.
     */
    private TTSManager ttsManager = null;
    /**
     * isPaused stops ticks and blocks onFinish, and only the continue button clears it. isCanceled
     * is set when leaving through an arrow, the exit button or onDestroy.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran unpaused. The continue handler restarts from it;
     * it stays 0 until the first such tick.
     */
    private long timeRemaining = 0;

    private GifImageView gifImageView;

    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Separate preference file for subscription flags, distinct from the default preferences read
     * into sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private SharedPreferences.Editor getPreferenceEditObject() {
        // Mode 0 is Context.MODE_PRIVATE. A new editor is built on each call.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        SharedPreferences.Editor editor = pref.edit();
        return editor;
    }

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /*
     * Get the boolean value based on item name received
     * */
    public boolean getSubscribeItemValueFromPref(String productID) {
        // A missing key reads as false, so an unknown product counts as not subscribed.
        return getPreferenceObject().getBoolean(productID, false);
    }

    /*
     * Save the boolean value for the item name received
     * */
    public void saveSubscribeItemValueToPref(String productID, boolean value) {
        // commit writes synchronously and returns only after the value is stored, unlike apply.
        getPreferenceEditObject().putBoolean(productID, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Opening the routine list pauses the count and the GIF. Only the continue button restarts
        // them.
        ImageView buttonInfoRutinas = findViewById(R.id.buttonInfoClases);
        buttonInfoRutinas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases8Nivel3(Pause_15.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_01);
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        ejercicioVideo = "zo6UENcKIsg";

        TextView content = findViewById(R.id.titulo);
        content.setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView iv10 = findViewById(R.id.ejer10);
        iv10.setImageResource(R.drawable.ic_ejercicios);
        iv10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

        ImageView ivTrainingPlan = findViewById(R.id.image);
        ivTrainingPlan.setImageResource(R.drawable.clases_b_08);

        // Final copies let the anonymous listener below capture these values.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout buttonInfo = findViewById(R.id.info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The detail screen receives title, description, GIF and video under these four
                // string keys.
                Intent intent = new Intent(Pause_15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        // Markers 11 to 15 of the progress row are hidden, and marker ejer10 is tinted red above.
        ImageView ivEjer11 = findViewById(R.id.ejer11);
        ivEjer11.setVisibility(View.GONE);
        ImageView ivEjer12 = findViewById(R.id.ejer12);
        ivEjer12.setVisibility(View.GONE);
        ImageView ivEjer13 = findViewById(R.id.ejer13);
        ivEjer13.setVisibility(View.GONE);
        ImageView ivEjer14 = findViewById(R.id.ejer14);
        ivEjer14.setVisibility(View.GONE);
        ImageView ivEjer15 = findViewById(R.id.ejer15);
        ivEjer15.setVisibility(View.GONE);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialization completes asynchronously; the empty callback means nothing here waits for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Requests from the listed test device ids are served test ads.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // The subscription flag only sets visibility. The post below still schedules loadBanner in
        // both cases.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Running after layout lets getAdSize read the container's real width instead of
                // 0.
                loadBanner();
            }
        });

        TextView text = findViewById(R.id.textPausa);
        text.setText(R.string.preparate);

        // Sound and voice switches come from the default preferences, not from PREF_FILE.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Length in seconds; 40 gives duracion = 40000 ms below and divisor 400 in the progress
        // formula.
        duration = Integer.parseInt("40");
        progressBar = findViewById(R.id.progressBar);
        // A 180-degree rotation flips the bar, so it empties toward the opposite edge as progress
        // falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        long duracion = duration * 1000;

        // Ticks are requested every 100 ms, so a pause takes effect within about one interval.
        countDownTimer = new CountDownTimer(duracion, 100) {

            public void onTick(long millisUntilFinished) {
                // A tick after pause or cancel leaves timeRemaining untouched and cancels this
                // timer, so the last live value is the resume point.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates: 39950 ms shows "39" and 999 ms shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // millisUntilFinished / (duration * 10) maps the span onto 100 steps: 40000 /
                    // 400 = 100, and 20000 / 400 = 50.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    // Guarda el tiempo restante hasta que el usuario presione el botón "pausa" o "continuar" para continuar desde ese mismo lugar
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelar el contador si el usuario presiona el botón "pausa" y salir del bucle
                    cancel();
                }
            }

            public void onFinish() {
                // A timer that reaches its end after a pause or close must not advance the workout
                // or play cues.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioNameTTS = ejercicioName;
                    ttsManager.initQueue(ejercicioNameTTS);
                }
                progressBar.setProgress(0);

                // The screen opened when the count ends and the one the right arrow opens are the
                // same.
                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity also finishes activities below this one in the task, so going
                // back from the exercise does not return here.
                finishAffinity();
            }
        };
        countDownTimer.start();

        // Closing only pauses. If the user stays, the timer remains stopped until the continue
        // button is pressed.
        ImageView closeWorkout = findViewById(R.id.buttonClose);
        closeWorkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows itself from its constructor, so the local reference is never
                // used.
                DialogCerrarRutina dialog = new DialogCerrarRutina(Pause_15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sharing pauses the count, so it is still stopped when the user returns from the
                // chooser.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The voice cue is spoken before the timer restarts.
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioNameTTS = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(ejercicioNameTTS);
                }

                gifImageView.startAnimation();
                // Reiniciar el temporizador con el tiempo restante
                isPaused = false;
                // Both flags are cleared so the new timer's ticks and onFinish are not blocked.
                isCanceled = false;
                // Read before cancelling. If no live tick has run yet, timeRemaining is 0 and the
                // new timer starts from 0 ms.
                long duracionRestante = timeRemaining;
                // The old timer is cancelled so two timers never update the same views.
                countDownTimer.cancel();
                // Replacing the field means later ticks, pauses and resumes act on this new
                // instance.
                countDownTimer = new CountDownTimer(duracionRestante, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));

                            // The divisor stays the full 40-second span, so the bar continues
                            // where it stopped: 12000 ms left gives 30.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            // Guarda el tiempo restante hasta que el usuario presione el botón "pausa" o "continuar" para continuar desde ese mismo lugar
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Cancelar el contador si el usuario presiona el botón "pausa" y salir del bucle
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
                            String ejercicioNameTTS = ejercicioName;
                            ttsManager.initQueue(ejercicioNameTTS);
                        }
                        // The bar is forced to 0 because the last tick may have left it at 1 or 2.
                        progressBar.setProgress(0);

                        Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause only sets the flag. The running timer cancels itself on its next tick, and
                // timeRemaining keeps the last value.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioNameTTS = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(ejercicioNameTTS);
                }
            }
        });

        ImageView ejBack = findViewById(R.id.left);
        ejBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so a pending tick or onFinish of the running timer does
                // nothing after leaving.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioNameTTS = ejercicio0Name;
                    ttsManager.initQueue(ejercicioNameTTS);
                }
                Intent intent = new Intent(Pause_15.this, MainActivity9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish, unlike finishAffinity in onFinish, leaves earlier screens in the task.
                finish();
            }
        });

        ImageView ejNext = findViewById(R.id.right);
        ejNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flag handling as the left arrow; only the spoken name and target differ.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioNameTTS = ejercicioName;
                    ttsManager.initQueue(ejercicioNameTTS);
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

        // The GIF restarts on return only when not paused, so coming back from a paused info or
        // share screen keeps it still.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The GIF is stopped whenever the screen is hidden; onStart decides whether it restarts.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // The back key does not leave directly. It pauses and shows the close dialog, whose exit
        // button performs the navigation.
        DialogCerrarRutina dialog = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Called when leaving the activity.
     */
    @Override
    public void onPause() {
        // adView is null until loadBanner has run after layout, hence the checks here and in
        // onResume and onDestroy.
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
        // Setting isCanceled makes a still-scheduled tick cancel the timer and stops onFinish from
        // starting MainActivity15 after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Loads a banner ad.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Clearing first keeps only one AdView in the container if loadBanner is ever called
        // again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Create an ad request.
        AdSize adSize = getAdSize();
        // The size depends on the container width, which is why loadBanner is deferred until
        // layout.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Gets a valid ad size for an adaptive banner.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The container's width in pixels, which is 0 before it has been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Converts pixels to dp with truncation: a width of 1080 px at density 2.625 gives 411.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK chooses the banner height for this dp width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner, non-static class, so its listeners can set the activity's isCanceled and call
     * finish and startActivity.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context c) {
            final Dialog dialog = new Dialog(c);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Cancelling with the back key just dismisses the dialog; the countdown stays paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView cerrarDialog = dialog.findViewById(R.id.buttonCerrar);
            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button ok = dialog.findViewById(R.id.buttonContinuar);

            cerrarDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Exit marks the countdown cancelled so its next tick stops it, then finishes this
            // screen and opens Clase8ActivityNivel_3.
            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelar el contador si el usuario presiona el botón "cerrar" y salir del bucle
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase8ActivityNivel_3.class));
                }
            });

            // Continue only dismisses. isPaused stays true, so the countdown resumes only through
            // the continue icon on the screen.
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}
