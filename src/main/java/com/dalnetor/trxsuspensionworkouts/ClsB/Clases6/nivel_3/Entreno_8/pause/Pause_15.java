/*
 * Runs a 30-second rest countdown before the next exercise and shows that exercise's name and gif.
 * On expiry it plays a whistle and speaks the name, according to the "pito" and "voz" preferences,
 * then opens MainActivity15 and closes the task's earlier activities. Pausing is cooperative: the
 * info, detail, pause, close, share and back actions set isPaused, and the running timer cancels
 * itself on its next tick, having saved the remaining milliseconds in timeRemaining. The continue
 * button starts a fresh timer from that saved value, while the left and right arrows cancel and
 * jump to MainActivity7 or MainActivity15. A banner ad is loaded after layout and shown unless the
 * stored monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_8.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_8.Clase6Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_8.DialogInfoClases6Nivel3Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_8.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_8.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_15 extends AppCompatActivity {

    private GifImageView gifImageView;
    private TextView textView;
    private ProgressBar progressBar;
    /**
     * ejercicioName is both the screen title and the text spoken when the countdown ends or the
     * right arrow is pressed.
     */
    String ejercicioName, ejercicioDesc, ejercicioVideo, ejercicioGif;
    /**
     * Name of the exercise reached by the left arrow, spoken when that arrow is pressed.
     */
    String ejercicio0Name;
    /**
     * Created and initialised in onCreate before either timer or any button can queue speech on
     * it.
     */
    private TTSManager ttsManager = null;
    /**
     * Countdown length in seconds; besides the total time it sets the progress divisor, so both
     * timers report progress against the same full length.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private boolean isPaused = false; // flag para controlar si se está pausando el temporizador
    private boolean isCanceled = false; // flag para controlar si se ha cancelado el temporizador
    private CountDownTimer countDownTimer;
    /**
     * Updated on every unpaused tick, so after a pause it holds the last value seen before the
     * flag, which is where the continue button resumes.
     */
    private long timeRemaining = 0; // almacena el tiempo restante

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Private file holding subscription flags, separate from the default preferences that hold the
     * whistle and voice settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        // A missing key reads as false, so a device with no stored subscription shows the ad
        // container.
        return pref.getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously and returns only after the value is stored.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView info = findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the workout list pauses the countdown. Closing that dialog does not
                // clear isPaused, so only the continue button resumes.
                gifImageView.stopAnimation();
                isPaused = true; // cambiamos el flag isPaused a true al pausar el temporizador
                DialogInfoClases6Nivel3Entreno8 dialog = new DialogInfoClases6Nivel3Entreno8(Pause_15.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_05);
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";
        // These finals are captured by the detail listener below and passed on as intent extras.
        final String titulo = ejercicioName;
        final String desc =ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        TextView name = findViewById(R.id.titulo);
        name.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer8 = findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN tints only the icon's opaque pixels, marking the eighth step indicator in red as
        // the current one.
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView img = findViewById(R.id.image);
        img.setImageResource(R.drawable.clases_b_06);

        LinearLayout info2=findViewById(R.id.info);
        info2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // The detail screen opens over this one with the countdown paused, so returning
                // shows the same paused time.
                isPaused = true; // cambiamos el flag isPaused a true al pausar el temporizador
                Intent intent = new Intent(Pause_15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        ImageView ejer9 = findViewById(R.id.ejer9);
        // Indicators for steps nine to fifteen are removed, leaving eight, matching the eight
        // exercises in the workout list dialog.
        ejer9.setVisibility(View.GONE);
        ImageView ejer10 = findViewById(R.id.ejer10);
        ejer10.setVisibility(View.GONE);
        ImageView ejer11= findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ImageView ejer12 = findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ImageView ejer13 = findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ImageView ejer14 = findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ImageView ejer15 = findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Configure test devices.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);
        // True only when the monthly subscription key is stored as true; the banner is still
        // requested in both cases, and only the container's visibility differs.
        if( getSubscribeItemValueFromPref(SubsActivity.monthlyId) ) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView txt = findViewById(R.id.textPausa);
        txt.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Evaluates to 30, the rest length in seconds.
        duration =  Integer.parseInt("30");

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it fill from the opposite end, so the falling
        // progress value drains toward that side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);
        // 30 * 1000 gives 30000 ms; it is computed as int and then widened to long.
        long totalTime = duration * 1000;
        // Ticks every 100 ms so the progress bar moves smoothly, while the number text changes
        // about once a second.
        countDownTimer = new CountDownTimer(totalTime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) { // comprobamos si se está pausando o cancelando
                    // Integer division floors the seconds, e.g. 12,400 ms left shows 12.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // For 30 seconds the divisor is 300, so 30000 ms gives 100 and 15000 ms gives
                    // 50, a percentage of the whole countdown.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // almacenamos el tiempo restante
                } else {
                    // The timer stops itself here once a flag is set, so button handlers only need
                    // to flip flags. timeRemaining keeps the value from the last unpaused tick.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A finish arriving after a pause or cancel must not whistle or navigate, or the
                // screen would change while the user has stopped it or left it.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task, so pressing
                // back on the exercise screen does not come back here.
                finishAffinity();
            }
        }.start();

        ImageView closePause = findViewById(R.id.buttonClose);
        closePause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit dialog pauses the countdown. Its close and continue buttons only
                // dismiss it, so the countdown stays stopped until the continue button on this
                // screen.
                DialogCerrarRutina dialogCerrar = new DialogCerrarRutina(Pause_15.this);
                gifImageView.stopAnimation();
                isPaused = true; // cambiamos el flag isPaused a true al pausar el temporizador
            }
        });

        ImageView shareReadNotice = findViewById(R.id.buttonShare);
        shareReadNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sharing pauses the countdown so it does not expire while the chooser is open.
                isPaused = true; // cambiamos el flag isPaused a true al pausar el temporizador
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        // The continue button restarts the countdown from timeRemaining and announces the resume
        // phrase when voice is enabled.
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String texto = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(texto);
                }
                gifImageView.startAnimation();
                // reanudamos el temporizador con el tiempo restante
                isPaused = false;
                isCanceled = false;
                long totalTimeRestante = timeRemaining;
                // The old timer is cancelled before it is replaced, so two timers never tick
                // together and only one finish can navigate. Pressing continue while running
                // restarts from the last stored tick.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(totalTimeRestante, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) { // comprobamos si se está pausando o cancelando
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // The divisor uses the full duration, not the remainder, so resuming
                            // at 15000 ms continues at 50 instead of jumping back to 100.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // almacenamos el tiempo restante
                        } else {
                            cancel();
                        }
                    }

                    // Same finish steps as the first timer; a change to one should be copied to
                    // the other.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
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

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pausing only sets the flag. The timer notices it on its next tick, at most about
                // 100 ms later, and stores no further time.
                isPaused = true; // cambiamos el flag isPaused a true al pausar el temporizador
                if (sharedPref.getBoolean("voz", true)) {
                    String textoPausar = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textoPausar);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting both flags makes the old timer cancel on its next tick and ignore its
                // finish, so it cannot open MainActivity15 after the user moved back.
                isPaused = true; //CANCELAMOS CRONOMETRO PREViO
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String textojer0 = ejercicio0Name;
                    ttsManager.initQueue(textojer0);
                }
                Intent intent = new Intent(Pause_15.this, MainActivity7.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // Plain finish here, unlike the natural end, so the activities below this one stay
                // in the task.
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Skips the rest of the countdown and opens the next exercise at once, without the
                // whistle that the natural finish plays.
                isPaused = true; //CANCELAMOS CRONOMETRO PREVIO
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String textojer2 = ejercicioName;
                    ttsManager.initQueue(textojer2);
                }
                Intent intent = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

    }
    @Override
    protected void onStart() {
        super.onStart();
        // The gif animation follows visibility: it is started in onStart unless the timer is
        // paused, and stopped in onStop.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the gif when the screen is hidden pairs with the restart in onStart.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Maneja el evento para cuando se presiona el botón atrás
        DialogCerrarRutina dialogCerrar = new DialogCerrarRutina(Pause_15.this);
        gifImageView.stopAnimation();
        // Back never leaves directly; it opens the exit confirmation and pauses the countdown.
        isPaused = true; // cambiamos el flag isPaused a true al pausar el temporizador
    }

    /**
     * A non-static inner class, so its buttons can set the activity's isCanceled and call its
     * finish.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView close = dialog.findViewById(R.id.buttonCerrar);
            Button salir = dialog.findViewById(R.id.buttonSalir);
            Button continuar = dialog.findViewById(R.id.buttonContinuar);

            close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            salir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // isCanceled is set before finishing so any pending tick or finish call does
                    // nothing once the workout screen opens.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno8.class));
                }
            });

            continuar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView stays null until loadBanner runs after layout, which is why every lifecycle
        // method here checks it first.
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
        // Marks the countdown cancelled so a callback arriving after destruction does not start
        // another activity.
        isCanceled = true;
        super.onDestroy();
    }

    /** Loads a banner ad. */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a repeated loadBanner call from stacking a second
        // AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Gets an anchored adaptive banner ad size based on the ad container's current width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels; it is 0 until the container has been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, e.g. 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The returned size is adaptive to the current orientation, which here is always portrait
        // because onCreate locks it.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
