/*
 * Runs one timed exercise screen in a suspension-training workout: it shows the exercise title,
 * image and animated GIF, counts down 40 seconds, and fills a progress bar as time runs out. A
 * CountDownTimer drives the display and stops itself on a later tick once isPaused or isCanceled
 * is set. The continue button builds a fresh timer from the saved timeRemaining. When the
 * countdown ends normally, onCountdownFinish plays a whistle and speaks the next exercise, then
 * opens the Pause_9 screen. The side arrows instead jump to Pause_8 or Pause_9. A banner ad is
 * loaded after layout, and its container is hidden when the stored subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.workouts;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.Clase6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.DialogInfoClases6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.pause.Pause_8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.pause.Pause_9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class MainActivity8 extends AppCompatActivity {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Exercise data filled in onCreate. ejercicioName is spoken by the left arrow, and
     * ejercicioNext is spoken whenever the screen moves on to Pause_9.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Exercise length in seconds. It sets the first timer's length and the progress divisor used
     * by both timers.
     */
    private int duration;
    /**
     * Default shared preferences, read for the "voz" (spoken cues) and "pito" (whistle) flags.
     * Both default to true when unset. This is a different store from PREF_FILE.
     */
    private SharedPreferences sharedPref;
    public static final String PREF_FILE = "MyPrfTRX";
    private TTSManager ttsManager = null;
    /**
     * Set by every button that leaves or covers the screen. While true, the next timer tick
     * cancels the timer, and only the continue button clears it again.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left for good. It stops the running timer and keeps onFinish
     * from opening the next screen after the activity is closing.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last active tick. The continue button uses it as the length of the
     * replacement timer.
     */
    private long timeRemaining = 0;
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Reads a subscription flag from PREF_FILE. A missing key counts as false, so ads show until a
     * true value is stored.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * Writes synchronously with commit(), so the value is on disk when this returns. The boolean
     * result of commit() is ignored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait. A rotation would recreate the activity and start a new
        // 40-second timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView info = (ImageView) findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the GIF and pauses the timer before the info dialog opens, so the
                // countdown does not run behind it.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno12(MainActivity8.this);
            }
        });

        //Informacion
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";
        ejercicioNext = getResources().getString(R.string.trx_07);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(MainActivity8.this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Final copies, because the anonymous click listener below needs effectively final locals
        // to capture.
        final String title = ejercicioName;
        final String description = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

          ImageView ejermain_title = (ImageView) findViewById(R.id. ejer8);
        ejermain_title.setImageResource(R.drawable.ic_tool_8);

        LinearLayout infogif = (LinearLayout) findViewById(R.id.info);
        infogif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses before opening the detail screen. When the user comes back, onStart
                // leaves the GIF still because isPaused is true, and the timer stays stopped until
                // continue is pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(MainActivity8.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", description);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parses to 40, giving a 40000 ms countdown and a progress divisor of 400.
        duration = Integer.parseInt("40"); // Duración del ejercicio en segundos.

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Monthly subscribers get the ad container hidden. Everyone else sees it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Oculta el contenedor de anuncios
            adContainerView.setVisibility(View.GONE);
        } else {
            // Muestra el contenedor de anuncios
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Posted so that it runs after layout. That way getAdSize can read the
                        // container's real width instead of 0.
                        loadBanner();
                    }
                });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resumes from the saved remaining time rather than from the full duration.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                final long remaining = timeRemaining;
                // Cancels any previous timer first, so two timers never tick into the same views.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(remaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Calculate the progress for the new countdown
                            int progress = (int) (millisUntilFinished / (MainActivity8.this.duration * 10));
                            // Uses the same divisor as the first timer, so the bar continues where
                            // it stopped. For example, a pause at 23500 ms shows "23" and progress
                            // 58 (23500 / 400), and resuming at 23500 keeps both.
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // The pause flag is only checked here, so the timer can run up to one
                            // more 100 ms interval after pausing. timeRemaining keeps the last
                            // active value.
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // A timer that reaches zero after a pause or cancel must not move to the
                        // next screen.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        onCountdownFinish();
                    }
                }.start();
                // ttsManager is created at the end of onCreate. Clicks only arrive after that, so
                // it is already set here.
                if (sharedPref.getBoolean("voz", true)) {
                    String play = getResources().getString(R.string.sn_weiter) ;
                    ttsManager.initQueue(play);
                }
            }
        });

        ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only sets the flag. The running timer cancels itself on its next tick.
                gifImageView.stopAnimation();
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.sn_pause) ;
                    ttsManager.initQueue(pausa);
                }
                isPaused = true;
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the timer, announces the current exercise, and goes back to Pause_8. It
                // finishes this activity so it drops off the back stack.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.pausa) + ejercicioName;
                    ttsManager.initQueue(pausa);
                }
                Intent intent = new Intent(MainActivity8.this, Pause_8.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips ahead: same steps as the left arrow, but it announces the next exercise
                // and opens Pause_9, which is the same target as a normal finish.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pausa = getResources().getString(R.string.pausa) + ejercicioNext;
                    ttsManager.initQueue(pausa);
                }
                Intent intent = new Intent(MainActivity8.this, Pause_9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView close = (ImageView) findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog builds and shows itself in its constructor, so the returned reference
                // is not needed.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(MainActivity8.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView share = (ImageView) findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pauses while the share chooser covers the screen.
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotates the bar by 180 degrees so it drains in the opposite direction. Progress goes
        // from 100 at 40000 ms to 0 at the end.
        progressBar.setRotation(180f);

        textView = findViewById(R.id.timer);

        // Must be initialised before any listener that speaks can run.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 40 * 1000 = 40000 ms.
        final long durationInMillis = duration * 1000;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms. The text shows whole seconds, rounded down, so 39950 ms displays
        // "39".
        countDownTimer = new CountDownTimer(durationInMillis, 100) {  // Se actualizará el cronómetro cada 100 ms
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));  // Actualizamos el texto del temporizador
                    // Calculamos el progreso y lo actualizamos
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
                onCountdownFinish();
            }
        }.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF when returning to the screen, unless the user paused. This keeps a
        // paused exercise visually frozen.
        if (!isPaused) {
            gifImageView.startAnimation();
        }

    }
    @Override
    protected void onStop() {
        super.onStop();
        // Stops the GIF while the screen is not visible. The timer keeps its own state through the
        // flags.
        gifImageView.stopAnimation();

    }
    @Override
    public void onBackPressed() {
        // Back opens the close-routine dialog and pauses, instead of leaving the screen.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    /**
     * Normal end of the exercise. It clears the bar, plays the optional whistle and voice cue,
     * then replaces this screen with Pause_9 with no transition animation.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }
        if (sharedPref.getBoolean("voz", true)) {
            String pausa = getResources().getString(R.string.pausa) + ejercicioNext;
            ttsManager.initQueue(pausa);
        }
        startActivity(new Intent(MainActivity8.this, Pause_9.class));
        overridePendingTransition(0, 0);
        finish();

    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // adView stays null until loadBanner has run, so every lifecycle call on it is guarded.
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Stops any timer that is still running, and blocks it from navigating after the activity
        // is destroyed.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Works out the banner width in dp from the container's pixel width. For example, 1080 px at
     * density 2.75 gives an ad width of 392 dp.
     */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A container that has not been laid out reports width 0. In that case the full
            // display width is used.
            adWidthPixels = widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Creates the banner view, puts it alone in the container, sizes it to the container, and
     * starts an asynchronous ad request.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Removes any earlier content so the container holds only this banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();

        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);


        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }

    /**
     * Confirmation dialog for quitting the routine. It is built and shown in its constructor, and
     * its buttons act on the enclosing activity's state.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or an outside tap just dismisses it. The exercise then stays
            // paused until continue is pressed.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView dialogCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button dialogSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button dialogContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            dialogCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialogSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blocks any pending timer callback before leaving.
                    isCanceled = true;
                    dialog.dismiss();
                    // Closes this activity and those below it in the task, then opens the
                    // Clase6Nivel2Entreno12 screen.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno12.class));

                }
            });
            dialogContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes the dialog. The timer stays stopped because isPaused is still
                    // true, so the user has to press the continue button to resume.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}
