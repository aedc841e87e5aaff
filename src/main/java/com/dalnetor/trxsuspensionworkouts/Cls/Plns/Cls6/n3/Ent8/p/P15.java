/*
 * Runs one timed exercise of a routine: a 30-second countdown updates a number and a progress bar,
 * then whistles, announces the exercise name and moves on to M15. Pause, info, share, close and
 * back all set the shared isPaused flag. The running CountDownTimer notices that flag on its next
 * tick, cancels itself, and leaves timeRemaining behind so the continuar button can start a new
 * timer from there. The left and right buttons set both flags and jump straight to M7 or M15. A
 * banner ad is loaded into a container that is hidden when the monthly subscription flag is stored
 * as true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent8.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent8.Clase6Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent8.DialogInfoClases6Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent8.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent8.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P15 extends AppCompatActivity {

    /**
     * Subscription flags live in this named file, while the sound and voice switches "pito" and
     * "voz" are read from the default shared preferences.
     */
    public final static String PREF_FILE = "MyPrfTRX";

    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private GifImageView gifImageView;

    /**
     * Each timer checks isPaused and isCanceled on every 100 ms tick and cancels itself, so setting
     * a flag stops it within one tick. timeRemaining keeps the last tick's milliseconds so
     * continuar can start a new timer from there.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    private long timeRemaining = 0;

    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    String ejercicioName, ejercicio0Name, ejercicioDesc, ejercicioGif, ejercicioVideo;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * A missing key reads as false, so the banner container stays visible until a purchase is
     * recorded.
     */
    public boolean getSubscribeItemValueFromPref(String itemId) {
        return getPreferenceObject().getBoolean(itemId, false);
    }

    public void saveSubscribeItemValueToPref(String itemID, boolean value) {
        // commit() writes synchronously on the calling thread.
        getPreferenceEditObject().putBoolean(itemID, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation is locked to portrait, so the activity is not recreated by rotation partway
        // through a countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the info dialog pauses the workout: the running timer cancels on its
                // next tick. Closing the dialog does not resume it; only the continuar button
                // restarts the timer.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel3Entreno8(P15.this);
            }
        });

        //nombre del ejercicio
        ejercicio0Name = getResources().getString(R.string.z102);
        ejercicioName = getResources().getString(R.string.z37);
        ejercicioDesc = getResources().getString(R.string.Desc_z37);
        ejercicioGif = Gifs.z37;
        ejercicioVideo = "rOmAC7jScvU";
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        //cargar imagen
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer8 =  findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        // The eighth slot is tinted red to mark the current position, and slots nine to fifteen
        // are hidden below because this routine has eight exercises.
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView image =  findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        // These final locals are captured by the listener and hold the field values as they are at
        // this point in onCreate.
        final String titulo2 = ejercicioName;
        final String DescEjercicio2 = ejercicioDesc;
        final String imgEjercicio2 = ejercicioGif;
        final String videoEjercicio2 = ejercicioVideo;

        LinearLayout layoutInfoEjercicio = findViewById(R.id.info);
        layoutInfoEjercicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", DescEjercicio2);
                intent.putExtra("gif", imgEjercicio2);
                intent.putExtra("video", videoEjercicio2);
                startActivity(intent);
            }
        });
        ImageView ejercicio9 =  findViewById(R.id.ejer9);
        ejercicio9.setVisibility(View.GONE);
        ImageView ejercicio10 =  findViewById(R.id.ejer10);
        ejercicio10.setVisibility(View.GONE);
        ImageView ejercicio11 =  findViewById(R.id.ejer11);
        ejercicio11.setVisibility(View.GONE);
        ImageView ejercicio12 =  findViewById(R.id.ejer12);
        ejercicio12.setVisibility(View.GONE);
        ImageView ejercicio13 =  findViewById(R.id.ejer13);
        ejercicio13.setVisibility(View.GONE);
        ImageView ejercicio14 =  findViewById(R.id.ejer14);
        ejercicio14.setVisibility(View.GONE);
        ImageView ejercicio15 =  findViewById(R.id.ejer15);
        ejercicio15.setVisibility(View.GONE);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }});
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // The stored flag decides only whether the container is visible; loadBanner is still
        // posted below in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // The banner size depends on the container width, so wait until it is laid out.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        TextView textPausa =  findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // duration is in seconds, so mil_Second becomes 30 × 1000 = 30000 ms.
        duration = Integer.parseInt("30");
        progressBar = findViewById(R.id.progressBar);
        // A half-turn rotation makes the bar fill and drain from the opposite end to its default.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        final long mil_Second = duration * 1000;
        // The second argument is the tick interval: 100 ms.
        countDownTimer = new CountDownTimer(mil_Second, 100) {
            @Override
            public void onTick(long l) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(l / 1000));
                    // With l as milliseconds left, dividing by duration × 10 gives a percentage.
                    // For example, l = 15000 gives 15000 / 300 = 50, and the label shows 15000 /
                    // 1000 = "15".
                    progressBar.setProgress((int) (l / (duration * 10)));
                    timeRemaining = l;
                } else {
                    // A set flag stops this timer here, and the last value stays in timeRemaining.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // This guard stops a timer that reaches zero after a pause, or after a left, right
                // or exit, from also launching M15.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both "pito" and "voz" default to true, so sound and voice stay on until the user
                // turns them off.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                        String ejercicioName = P15.this.ejercicioName;
                        ttsManager.initQueue(ejercicioName);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the same task, so
                // back from M15 does not return to this countdown.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close dialog only pauses. Leaving happens in its Salir button, and its
                // Continuar button just dismisses it with isPaused still true.
                new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {

                    String SnMensaje = getResources().getString(R.string.sn_weiter);

                    ttsManager.initQueue(SnMensaje);
                }
                gifImageView.startAnimation();
                // Both flags are cleared before the new timer starts, or its first tick would
                // cancel it at once.
                isPaused = false;
                isCanceled = false;

                // cdt is the milliseconds recorded at the last completed tick. Pressing this while
                // already running restarts the countdown from that value.
                long cdt = timeRemaining;

                // The old timer is cancelled first so that two timers never run together, each
                // updating the views and each able to start M15.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(cdt, 100) {
                    @Override
                    public void onTick(long l) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(l / 1000));
                            progressBar.setProgress((int) (l / (duration * 10)));
                            timeRemaining = l;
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
                        Intent intent = new Intent(P15.this, M15.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing only stops the GIF and sets the flag; the timer cancels itself on its
                // next tick.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {

                    String SnMensaje = getResources().getString(R.string.sn_pause);

                    ttsManager.initQueue(SnMensaje);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before leaving, so the running timer cancels and its onFinish
                // cannot also start M15. Only this activity finishes, unlike the timeout path.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioName = P15.this.ejercicio0Name;
                    ttsManager.initQueue(ejercicioName);
                }
                Intent intent = new Intent(P15.this, M7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This skips ahead to the same M15 that the timeout reaches, but it uses finish()
                // rather than finishAffinity().
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String ejercicioName = P15.this.ejercicioName;
                    ttsManager.initQueue(ejercicioName);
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
        // After returning from the info screen or share sheet, the GIF restarts only if the
        // workout is not paused. Since those actions set isPaused, it stays still until continuar
        // is pressed.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The animation is stopped while the activity is not visible, whether or not the workout
        // is paused.
        gifImageView.stopAnimation();

    }

    @Override
    public void onBackPressed()
    {
        // Back opens the exit confirmation and pauses instead of leaving at once.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * As an inner class, this dialog can set the activity's isCanceled flag and call its finish()
     * and startActivity().
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context){

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            // btns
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
                    // Setting isCanceled before finishing makes the running timer cancel on its
                    // next tick and keeps onFinish from navigating.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    // finish() only marks the activity to close, so starting the routine screen
                    // afterwards still works from this context.
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno8.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing leaves isPaused true, so the countdown stays stopped until
                    // continuar is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The ad view is created only once loadBanner runs, so each lifecycle call checks it for
        // null.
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
        // Marking the workout as cancelled makes any timer still running cancel on its next tick
        // instead of navigating from a destroyed activity.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps repeated loads from stacking more than one AdView in
        // it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container width is 0 until layout has happened, which is why loadBanner is posted to
        // run after layout.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to density-independent units for the adaptive size; for example,
        // 1080 px at density 2.75 gives (int) 392.7 = 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
