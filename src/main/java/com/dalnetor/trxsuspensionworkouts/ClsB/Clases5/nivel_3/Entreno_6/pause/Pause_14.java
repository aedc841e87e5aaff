/*
 * Runs a 35-second rest countdown before an exercise, showing that exercise's title and looping
 * GIF, then plays a whistle, speaks the exercise name and opens MainActivity14. Any pause (pause
 * button, info or share screens, the close dialog, back press) sets isPaused, so the next timer
 * tick cancels the timer and timeRemaining keeps the last stored value. The continue button starts
 * a new timer from that value. The arrow buttons set isCanceled and jump to MainActivity13 or
 * MainActivity14. A banner ad and an interstitial are hidden or skipped when the monthly
 * subscription flag in the PREF_FILE preferences is set.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.Clase5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.DialogInfoClases5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.workouts.MainActivity13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_6.workouts.MainActivity14;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_14 extends AppCompatActivity {
    /**
     * Ad unit used only by loadBanner; the interstitial takes its unit id from a string resource
     * instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private TTSManager ttsManager;
    private ProgressBar progressBar;
    private SharedPreferences sharedPref;
    /**
     * ejercicio0Name is spoken when going back to the previous screen; ejercicioName is the
     * upcoming exercise, spoken when moving forward or when the countdown ends.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    private TextView textView;
    /**
     * Countdown length in seconds; it sets the timer length and is also the divisor in the
     * progress calculation.
     */
    private int duration;
    /**
     * Set by every action that leaves or suspends the countdown. A tick that sees it cancels the
     * timer, and onFinish returns early. Only the continue button clears it.
     */
    private boolean isPaused;
    /**
     * Marks the countdown as abandoned because of navigation, the exit dialog or destruction, so a
     * late tick or finish cannot start another screen.
     */
    private boolean isCanceled;
    private CountDownTimer countDownTimer;
    /**
     * Last millisUntilFinished stored by a tick that ran unpaused; the continue button restarts
     * from it. It stays 0 until such a tick has run.
     */
    private long timeRemaining;

    private GifImageView gifImageView;

    private InterstitialAd mInterstitialAd;

    public Pause_14() {
        this.ttsManager = null;
        this.isPaused = false;
        this.isCanceled = false;
        this.timeRemaining = 0;
    }

    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE. The subscription flags are read from this named file, not
     * from the default preferences that hold the sound settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    //get data from shared preference if purchased then return true else false
    public boolean getSubscribeItemValueFromPref(String mSubscribeItem) {
        SharedPreferences pref = getPreferenceObject();
        // A missing key counts as not subscribed, so ads show until a flag has been saved as true.
        return pref.getBoolean(mSubscribeItem, false);
    }

    //save the data to preference
    public void saveSubscribeItemValueToPref(String mSubscribeItem, boolean isPurchased) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes synchronously, so a read right after this call sees the new value.
        editor.putBoolean(mSubscribeItem, isPurchased).commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Constructing the dialog is presumably enough to show it, since the instance is
                // not kept; the countdown stops at its next tick.
                new DialogInfoClases5Nivel3Entreno6(Pause_14.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.trx_20);

        ejercicioName = getResources().getString(R.string.trx_07);
        ejercicioDesc = getResources().getString(R.string.trx_07);
        ejercicioGif = Gifs.trx_07;
        ejercicioVideo = "s-ImSgX1Fl4";

        ((TextView) findViewById(R.id.titulo)).setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        
        ImageView imageViewEjercicios = findViewById(R.id.ejer14);
        imageViewEjercicios.setImageResource(R.drawable.ic_ejercicios);
        imageViewEjercicios.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_05);

        // Copied into final locals so the anonymous listener below can capture them.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String g = ejercicioGif;
        final String v = ejercicioVideo;

        LinearLayout buttonInfo = (LinearLayout) findViewById(R.id.info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_14.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        Log.d(TAG,"Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here. The banner is still created and loaded in
        // loadBanner either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting waits until the container has been through layout, so getAdSize can usually read
        // a real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        ((TextView) findViewById(R.id.textPausa)).setText(R.string.preparate);
        // Default preferences hold the user's sound settings: "pito" for the whistle and "voz" for
        // spoken cues, both on when unset.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Countdown length: 35 seconds becomes 35000 ms below.
        duration = Integer.parseInt("35");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar makes it empty toward the opposite side as the progress value falls.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        long millisInFuture = duration * 1000;

        // Ticks every 100 ms. Pausing works by cancelling this timer from inside onTick, not by
        // suspending it.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Divides the remaining ms by duration*10, giving a 0–100 scale: 35000/350 =
                    // 100 at the start and 17500/350 = 50 halfway.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // Almacenar el tiempo restante
                } else {
                    // A paused or cancelled state stops the timer without updating timeRemaining,
                    // so resuming continues from the last unpaused tick.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guards against a finish that arrives after a pause or a navigation, which would
                // otherwise open MainActivity14 a second time.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = ejercicioName;
                    ttsManager.initQueue(mensaje);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Pause_14.this, MainActivity14.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task, so back from
                // the exercise screen does not return to this rest screen.
                finishAffinity();
            }
        };

        countDownTimer.start();

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closing only opens the confirmation dialog; setting isPaused stops the countdown
                // whether or not the user then exits.
                new DialogCerrarRutina(Pause_14.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(mensaje);
                }
                // Resumes the animation and clears both flags before the new timer starts;
                // otherwise its first tick would cancel it straight away.
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                long millisInFuture = timeRemaining; // Tiempo restante

                // Cancels the old timer explicitly, in case it is still running because no tick
                // has seen the pause yet.
                countDownTimer.cancel();
                // Same tick and finish logic as the first timer, but started from timeRemaining;
                // progress still divides by the full duration, so the bar resumes at the level
                // where it stopped.
                countDownTimer = new CountDownTimer(millisInFuture, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished; // Almacenar el tiempo restante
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
                            String mensaje = ejercicioName;
                            ttsManager.initQueue(mensaje);
                        }
                        progressBar.setProgress(0);
                        Intent intent = new Intent(Pause_14.this, MainActivity14.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };

                countDownTimer.start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only the flag is set here; the running timer notices it on its next tick, about
                // 100 ms later, and cancels itself.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(mensaje);
                }
            }
        });

        ImageView atras = (ImageView) findViewById(R.id.left);
        atras.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // Both flags are set so the running timer cancels itself and its onFinish cannot
                // also navigate after this screen finishes.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = ejercicio0Name;
                    ttsManager.initQueue(mensaje);
                }
                Intent intent = new Intent(Pause_14.this, MainActivity13.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish, unlike finishAffinity in onFinish, closes only this activity.
                finish();
            }
        });

        ImageView siguiente = (ImageView) findViewById(R.id.right);
        siguiente.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String mensaje = ejercicioName;
                    ttsManager.initQueue(mensaje);
                }
                Intent intent = new Intent(Pause_14.this, MainActivity14.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The result is kept in mInterstitialAd only on success; a failure leaves it null, so
        // mostrarAnuncioInt shows nothing.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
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
        // Returning from the detail or share screen keeps the GIF still while paused; it restarts
        // only through the continue button.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action: instead of leaving, it opens the exit confirmation and
        // pauses the countdown.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    private void mostrarAnuncioInt() {
        // Shows the interstitial only when the monthly flag is unset and an ad has loaded by now.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Pause_14.this);
            }
        }
    }

    /**
     * The constructor builds and shows the dialog itself. The instance is not stored, and its
     * buttons act on the enclosing activity.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so tapping outside or pressing back dismisses the dialog but leaves
            // isPaused set; the user must press continue to resume.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView imageViewCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            imageViewCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The routine's overview screen is started before the ad is shown and before
                    // this activity finishes.
                    Intent intent = new Intent(getApplicationContext(), Clase5Nivel3Entreno6.class);
                    startActivity(intent);
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                            getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                    // Marking the countdown cancelled stops any timer still running before finish
                    // tears the screen down.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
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

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so every lifecycle forward checks
        // for null first.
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
        // Setting isCanceled makes any tick that still arrives cancel the timer, and onFinish
        // return, without opening another screen.
        isCanceled = true;
        super.onDestroy();
    }


    private void loadBanner() {

        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Removing old views keeps a single banner in the container if this method runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }


    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Uses the container's own width so the banner fits the space it actually has.
        float adWidthPixels = adContainerView.getWidth();

        // The container may not be laid out yet; fall back to the screen width
        if (adWidthPixels == 0) {
            // A container that is GONE (for subscribers) or not yet measured reports 0, so the
            // full screen width is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units, which the adaptive size expects: 1080 px
        // at density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
