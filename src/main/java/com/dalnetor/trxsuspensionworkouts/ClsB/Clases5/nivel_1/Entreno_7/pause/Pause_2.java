/*
 * Runs a 40-second rest countdown between two exercises of a workout, showing the name and
 * animated GIF of the next exercise while a progress bar and a seconds counter drain. A custom
 * CountDownTimer is paused by setting flags that its own onTick checks, and resumed by rebuilding
 * it from the last remaining time. When the countdown ends, or the Right button is pressed, the
 * screen moves on to MainActivity2. Left goes back to MainActivity1. The close and back actions
 * open an exit dialog. Banner and interstitial ads are loaded here, and a monthly subscription
 * flag in preferences hides or skips them.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.pause;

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
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.Clase5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.DialogInfoClases5Nivel1Entreno7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_7.workouts.MainActivity2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_2 extends AppCompatActivity {

    /**
     * Text-to-speech helper, set up in onCreate and used to speak the next exercise's name and the
     * pause and continue prompts when the "voz" preference is on.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by Pause, Info, Share, Close, back and the arrow buttons. The running timer reads it on
     * its next tick and cancels itself, so stopping takes effect within about 100 ms.
     */
    private boolean isPaused = false;
    /**
     * Marks the countdown as abandoned (navigation, exit or destroy). onFinish checks it as well
     * as isPaused, so a timer still running after leaving cannot start MainActivity2.
     */
    private boolean isCanceled = false;
    private com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished seen by an active tick. The Continue button restarts the countdown
     * from this value, and it stays 0 until the first tick has run.
     */
    private long timeRemaining = 0;

    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Rest length in seconds. It sets both the initial timer length and the divisor that scales
     * remaining milliseconds to progress.
     */
    private int duration;

    /**
     * Name of the private preferences file that holds the subscription flags. The sound and voice
     * options live in the default preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";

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

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Missing keys read as false, so an unknown subscription counts as not subscribed and ads stay
     * enabled.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    /**
     * commit() writes synchronously and returns only after the value is stored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // Opens the class info dialog after stopping the GIF and pausing the countdown. Only the
        // constructor is called and no reference is kept.
        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases5Nivel1Entreno7 dialogInfoClases5Nivel1Entreno7 = new DialogInfoClases5Nivel1Entreno7(Pause_2.this);
            }
        });

        // ejercicio0Name is the exercise spoken when going back with Left. ejercicioName is the
        // upcoming exercise, used as the title and spoken when the rest ends or Right is pressed.
        ejercicio0Name = getResources().getString(R.string.trx_11);
        ejercicioName = getResources().getString(R.string.trx_15);
        ejercicioDesc = getResources().getString(R.string.trx_15);
        ejercicioGif = Gifs.trx_15;
        ejercicioVideo = "1vX7DHlMyOo";
        // The shared layout has more exercise indicators than this workout needs, so indicators 11
        // to 15 are hidden.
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
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        ImageView ejer2 = findViewById(R.id.ejer2);
        ejer2.setImageResource(R.drawable.ic_ejercicios);
        ejer2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);
        
        // These four values travel to the detail screen as the extras "titulo", "desc", "gif" and
        // "video". Opening that screen pauses the countdown.
        final String titulo2 = ejercicioName;
        final String desc2 = ejercicioDesc;
        final String gif2 = ejercicioGif;
        final String video2 = ejercicioVideo;
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_2.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc2);
                intent.putExtra("gif", gif2);
                intent.putExtra("video", video2);
                startActivity(intent);
            }
        });

        Log.d("MyActivity", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The request configuration is set before any ad request in this method is built, so both
        // the banner and the interstitial use it.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly subscription flag decides whether the banner container is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Deferred until the container has been laid out, so getAdSize can read its real width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // The "pito" (whistle) and "voz" (voice) options are read from the default preferences,
        // and both default to enabled.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(Pause_2.this);

        String getDuration = "40";
        duration = Integer.parseInt(getDuration);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(Pause_2.this);
        // 40 s becomes 40000 ms, counted down in 100 ms steps.
        long time = duration * 1000;
        countDownTimer = new com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer(time, 100) {
            public void onTick(long millisUntilFinished) {
                // Pausing works by cancelling from inside the tick. The remaining time is kept in
                // timeRemaining, and the Continue button starts a fresh timer from it.
                if (isPaused) {
                    cancel();
                } else {
                    if (isCanceled) {
                        cancel();
                    } else {
                        // Integer division truncates, so 39950 ms shows as "39" and the final
                        // second shows as "0".
                        String v = String.valueOf(millisUntilFinished / 1000);
                        textView.setText(v);
                        // Divides by duration*10 so the bar runs from 100 down to 0. For example,
                        // 40000/(40*10) = 100 and 20000/400 = 50. Combined with the 180° rotation,
                        // the bar drains visually from the opposite side.
                        int progress_value = (int) (millisUntilFinished / (duration * 10));
                        progressBar.setProgress(progress_value);
                        timeRemaining = millisUntilFinished;
                    }
                }
            }
            public void onFinish() {
                // Guards against a finish that comes after a pause or cancel, which would
                // otherwise advance to the next exercise while the user is paused or has already
                // left.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String say = ejercicioName;
                    ttsManager.initQueue(say);
                }
                progressBar.setProgress(0);
                // finishAffinity closes this screen together with the activities below it in the
                // task, so only the next exercise screen remains. The transition animation is
                // turned off so the change looks instant.
                Intent intent = new Intent(Pause_2.this, MainActivity2.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the exit confirmation and pauses. The dialog's Continue button only
                // dismisses it, so the countdown stays paused until the on-screen Continue is
                // pressed.
                new DialogCerrarRutina(Pause_2.this);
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
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                Pause_2.this.startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        // Resumes the countdown from timeRemaining with a new timer of the same behaviour, so a
        // pause/continue pair loses at most one tick of time.
        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)) {
                    String say = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(say);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long time = timeRemaining;
                // The old timer is cancelled before the new one starts, so two timers never drive
                // the text and progress bar at once.
                countDownTimer.cancel();
                countDownTimer = new com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer(time, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (isPaused) {
                            cancel();
                        } else {
                            if (isCanceled) {
                                cancel();
                            } else {
                                String v = String.valueOf(millisUntilFinished / 1000);
                                textView.setText(v);
                                // duration is unchanged, so the bar keeps the same scale after
                                // resuming. For example, 15000 ms left shows 15000/400 = 37.
                                int progress_value = (int) (millisUntilFinished / (duration * 10));
                                progressBar.setProgress(progress_value);
                                timeRemaining = millisUntilFinished;
                            }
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
                            String say = ejercicioName;
                            ttsManager.initQueue(say);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_2.this, MainActivity2.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        // Stops the GIF and sets the pause flag. The timer notices it on its next tick, and the
        // spoken "pause" prompt depends on the voice setting.
        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String say = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(say);
                }
            }
        });

        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back to the previous exercise sets both flags, so the old timer neither
                // ticks on nor fires onFinish. Only this screen is finished.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String sayL = ejercicio0Name;
                    ttsManager.initQueue(sayL);
                }
                Intent intent = new Intent(Pause_2.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the rest and opens the next exercise directly. It uses finish() rather
                // than finishAffinity(), unlike the natural end of the countdown.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String sayR = ejercicioName;
                    ttsManager.initQueue(sayR);
                }
                Intent intent = new Intent(Pause_2.this, MainActivity2.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Preloads an interstitial so that it is ready when the exit dialog's Exit button calls
        // mostrarAnuncioInt. If loading fails, the field is null and nothing is shown.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the GIF when coming back to the screen only if the user had not paused. After
        // visiting the detail or share screens the GIF stays stopped, matching the paused timer.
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
     * Builds and shows the exit confirmation in its constructor. Callers simply instantiate it,
     * and the close icon and Continue button only dismiss it.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Tapping outside or pressing back dismisses it just like the close icon, leaving the
            // countdown paused.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Clears the task first, then opens the workout's overview screen. For users
                    // without the monthly flag, the interstitial is then shown over it.
                    finishAffinity();
                    Intent intent = new Intent(getApplicationContext(), Clase5Nivel1Entreno7.class);
                    startActivity(intent);
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Ensures that a timer still alive after leaving cannot finish and launch the
                    // next exercise.
                    isCanceled = true;
                }
            });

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
    public void onBackPressed() {
        // Back does not leave the screen directly. It opens the exit dialog and pauses the
        // countdown, like the close button.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private InterstitialAd mInterstitialAd;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    private AdView adView;
    private GifImageView gifImageView;

    /**
     * Shows the preloaded interstitial only when there is no monthly subscription and an ad has
     * actually loaded. Otherwise it does nothing.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_2.this);
            }
        }
    }
    @Override
    public void onPause() {
        // The banner is paused and resumed with the activity. adView stays null until loadBanner
        // has run, hence the checks.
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
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marks the countdown as cancelled so a leftover timer does its own cancel on its next
        // tick and skips onFinish.
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Creates a new AdView sized to the container and loads it. Earlier children are removed
     * first, so repeated calls never stack banners.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Converts the available width from pixels to dp for an adaptive banner. For example, a 1080
     * px container at density 3.0 gives 360 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // Before layout the container has no width yet; use the screen width instead
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
