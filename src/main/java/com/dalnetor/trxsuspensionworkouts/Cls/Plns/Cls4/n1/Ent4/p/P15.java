/*
 * Runs a ten-second get-ready countdown before one exercise. It shows the exercise's name and GIF
 * and updates a seconds label and a progress bar every 100 ms. When the countdown completes, it
 * can whistle and speak the name, then launches M15 and closes the task below it. The click
 * handlers and the timer callbacks share two flags, isPaused and isCanceled. Pausing only sets a
 * flag, and the timer cancels itself on its next tick. Continuing builds a fresh timer from
 * timeRemaining. A banner ad is loaded after layout, in a container that is hidden when the stored
 * monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4.C4N1E4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4.DialogInfoClases4Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P15 extends AppCompatActivity {

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Countdown length in seconds. It sets the timer's total and is also the divisor in the
     * progress formula, so it must stay nonzero.
     */
    private int duration;
    /**
     * When true, the next tick cancels the timer and onFinish does nothing. onStart also reads it
     * to decide whether the GIF should animate.
     */
    private boolean isPaused = false;

    /**
     * Set whenever the screen is being left (left, right, the exit dialog or onDestroy). It stops
     * a running timer and keeps onFinish from navigating.
     */
    private boolean isCanceled = false;

    private SharedPreferences sharedPref;
    public static final String PREF_FILE = "MyPrfTRX";

    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;

    private GifImageView gifImageView;

    private CountDownTimer countDownTimer;

    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Milliseconds left as of the last unpaused tick. The continue button starts its new timer
     * from this value.
     */
    private long timeRemaining = 0;

    private static final String TAG = "MyActivity";

    /**
     * Spoken on completion and on the right button, and also shown as the title and sent to the
     * detail screen.
     */
    String ejercicioName;
    /**
     * Spoken only by the left button, which goes to M7.
     */
    String ejercicio0Name;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);

        buttonInfoClases.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // gifImageView is assigned later in onCreate, but no click can arrive before
                // onCreate returns, so it is set by then. Opening the dialog pauses the timer, and
                // closing it does not resume it; the continue button has to do that.
                gifImageView.stopAnimation();
                isPaused = true;

                new DialogInfoClases4Nivel1Entreno4(P15.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.z52);
        ejercicioName = getResources().getString(R.string.z55);
        ejercicioDesc = getResources().getString(R.string.Desc_z55);
        ejercicioGif = Gifs.z55;
        // A fixed identifier that is passed as the "video" extra to the detail screen.
        ejercicioVideo = "yadSyxuu0DA";

        TextView title = findViewById(R.id.titulo);
        title.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejercicios = findViewById(R.id.ejer8);
        ejercicios.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape from its alpha channel and paints it entirely in the red
        // color.
        ejercicios.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_04);

        // Final copies let the anonymous listener below capture the values as they are at this
        // point.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                gifImageView.stopAnimation();
                isPaused = true;

                // Pauses first, so the countdown does not run out while the detail screen is open.
                // The four extra keys are what DetailActCls receives.
                Intent myIntent = new Intent(P15.this, DetailActCls.class);
                myIntent.putExtra("titulo" , titu);
                myIntent.putExtra("desc" , des);
                myIntent.putExtra("gif" , g);
                myIntent.putExtra("video" , v);
                startActivity(myIntent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing here waits for initialization before the
        // banner request is made.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // Applies the listed test device IDs to every ad request made after this call.
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.

        boolean activSub = getSubscribeItemValueFromPref(SubsActivity.monthlyId);

        // The flag is read from the PREF_FILE preferences, not from the default preferences held
        // in sharedPref. A missing key reads as false, so the ad container is shown.
        if (activSub) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // The banner loads even when the container is GONE. In that case its width is 0, and
        // getAdSize falls back to the screen width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView pausa = findViewById(R.id.textPausa);
        pausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // This yields 10, so totalTime below is 10000 ms.
        duration = Integer.parseInt("10");

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees draws it mirrored, so it shrinks from the opposite side as
        // progress falls.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Calcula el tiempo total del temporizador en milisegundos
        long totalTime = duration * 1000;

        // Ticks arrive every 100 ms. The seconds label uses integer division, so 9950 ms shows "9"
        // and the final second shows "0".
        countDownTimer = new CountDownTimer(totalTime, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Actualiza el tiempo restante en el TextView
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Dividing by duration*10 turns the remaining time into a 0–100 scale: with
                    // duration 10, 10000 ms gives 100 and 5300 ms gives 53.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    // Guarda el tiempo restante actual
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelling on a paused tick leaves timeRemaining at the value from the last
                    // unpaused tick, so continue resumes from there.
                    cancel();
                }
            }

            public void onFinish() {
                // Keeps a timer that ends just as the user pauses or leaves from starting the next
                // screen.
                if (isPaused || isCanceled) {
                    return;
                }

                // Both "pito" and "voz" default to true, so the whistle and voice play unless they
                // were explicitly turned off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String title = ejercicioName;
                    ttsManager.initQueue(title);
                }

                progressBar.setProgress(0);

                Intent myIntent = new Intent(P15.this, M15.class);
                startActivity(myIntent);
                overridePendingTransition(0, 0);
                // finishAffinity finishes this activity and the ones below it in the task with the
                // same affinity, so going back from M15 does not land here.
                finishAffinity();
            }
        };
        countDownTimer.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor shows the dialog itself, so the returned object is not used
                // again.
                DialogCerrarRutina dialogClose = new DialogCerrarRutina(P15.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pauses before sharing, so the countdown does not expire while the chooser or the
                // target app is in front.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                // The chooser lets the user pick the app that receives the fixed text.
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                // Clears both flags before building the new timer, so its first tick is not
                // cancelled at once.
                gifImageView.startAnimation();

                // Desactiva la bandera de pausa
                isPaused = false;
                isCanceled = false;

                // Inicia un nuevo temporizador con el tiempo restante
                long newTimeRemaining = timeRemaining;
                if (countDownTimer != null) {
                    // The old timer is cancelled first, so two timers cannot tick at once and both
                    // write timeRemaining.
                    countDownTimer.cancel();
                }
                // Example: paused at 6400 ms, the new timer runs for 6400 ms and the bar continues
                // from 64. Its callbacks repeat the first timer's, so a change to one must be made
                // to both.
                countDownTimer = new CountDownTimer(newTimeRemaining, 100) {

                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            // Actualiza el tiempo restante en el TextView
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            // Guarda el tiempo restante actual
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }

                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }

                        if (sharedPref.getBoolean("voz", true)) {
                            String title = ejercicioName;
                            ttsManager.initQueue(title);
                        }

                        progressBar.setProgress(0);

                        Intent myIntent = new Intent(P15.this, M15.class);
                        startActivity(myIntent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });

        ImageView pausar = findViewById(R.id.pausa);
        pausar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                gifImageView.stopAnimation();
                // The timer is not cancelled here. The tick that sees the flag, within about 100
                // ms, cancels it.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                // Both flags are set, so a tick or onFinish still pending does not launch M15 as
                // well. finish() closes only this activity, leaving earlier ones in the task.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String title = ejercicio0Name;
                    ttsManager.initQueue(title);
                }

                Intent myIntent = new Intent(P15.this, M7.class);
                startActivity(myIntent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String title = ejercicioName;
                    ttsManager.initQueue(title);
                }

                Intent myIntent = new Intent(P15.this, M15.class);
                startActivity(myIntent);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (!isPaused) {
            // Returning from the detail screen or the share target leaves isPaused true, so the
            // GIF stays still until continue is pressed.
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed(){

        // super.onBackPressed is not called, so the back key never leaves directly; it only opens
        // the exit dialog and pauses.
        DialogCerrarRutina dialogClose = new DialogCerrarRutina(P15.this);

        gifImageView.stopAnimation();
        isPaused = true;
    }

    public void onPause() {
        // adView stays null until the posted loadBanner call runs, hence the null checks in these
        // lifecycle methods.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Stops a timer that is still running at its next tick, so it cannot navigate after the
        // activity is destroyed.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {

        // Create a new ad view.

        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a repeated call from stacking a second AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Create an ad request.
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

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size. Example: 1080 px at density 2.625 gives 411
        // dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // Método para obtener un objeto SharedPreferences
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    // Método para obtener un objeto SharedPreferences.Editor
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    // Método para obtener el valor de un elemento de suscripción a partir de las preferencias
    public boolean getSubscribeItemValueFromPref(String nameInPref) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(nameInPref, false);
    }

    // Método para guardar el valor de un elemento de suscripción en las preferencias
    public void saveSubscribeItemValueToPref(String nameInPref, boolean isSubscribe) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes the value synchronously and returns its result, which is ignored here.
        editor.putBoolean(nameInPref, isSubscribe).commit();
    }

    /**
     * An inner, non-static class, so its handlers can set the activity's isCanceled and call
     * finish and startActivity on it.
     */
    private class DialogCerrarRutina
    {

        private DialogCerrarRutina(final Context context)
        {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close and continue buttons only dismiss the dialog. Neither resumes the
                    // countdown, which still needs the screen's continue button.
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Setting the flag first ensures that a timer still ticking cannot launch M15
                    // after this screen opens C4N1E4.
                    isCanceled = true;

                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), C4N1E4.class));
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
}
