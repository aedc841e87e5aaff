/*
 * Runs one timed exercise step inside a workout sequence. A 10-second countdown starts in
 * onCreate, drives the number label and a rotated progress bar, and on completion optionally
 * whistles and speaks the exercise name, then opens M15 as the next screen. The isPaused and
 * isCanceled flags, shared by every listener and both timer instances, are how pause, the info
 * screens, navigation and teardown stop the running countdown. Continue rebuilds the timer from
 * timeRemaining, the value recorded on the last unpaused tick. Separately, an adaptive banner ad
 * is loaded once the ad container has been laid out.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.C4N2E4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.DialogInfoClases4Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent4.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P15 extends AppCompatActivity{

    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Countdown length in seconds; also the divisor in the progress formula, so the two stay
     * consistent when it changes.
     */
    private int duration;
    private AdView adView;
    private FrameLayout adContainerView;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * isPaused stops ticks and finish handling until continue clears it; isCanceled marks that the
     * screen is being left, through the arrow buttons, the exit dialog or onDestroy.
     */
    private boolean isPaused;
    private boolean isCanceled;
    /**
     * Milliseconds left as of the last tick that ran while not paused; continue uses it as the new
     * timer's length.
     */
    private long timeRemaining;
    private CountDownTimer countDownTimer;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Separate file from the default preferences read into sharedPref, which hold the voice and
     * whistle switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A key that was never stored reads as false, so the ad container stays visible until the
     * subscription flag has been saved as true.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);
        isPaused = false;
        isCanceled = false;
        timeRemaining = 0;

        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Only the flag is set here; the next tick of the running timer sees it and
                // cancels, and nothing restarts the countdown when the dialog closes, so the user
                // must press continue.
                isPaused = true;
                new DialogInfoClases4Nivel2Entreno4(P15.this);
            }
        });

        // ejercicio0Name is only spoken when stepping back with the left arrow; ejercicioName is
        // shown as the title and spoken on finish and on the right arrow.
        ejercicio0Name = getResources().getString(R.string.z52);
        ejercicioName = getResources().getString(R.string.z55);
        ejercicioDesc = getResources().getString(R.string.Desc_z55);
        ejercicioGif = Gifs.z55;
        ejercicioVideo = "yadSyxuu0DA";
        TextView ejercicio = (TextView) findViewById(R.id.titulo);
        ejercicio.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer8 = (ImageView) findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_04);

        // Final local copies are required for capture by the anonymous listener below.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing here waits for initialization before the
        // banner is requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers only get the container hidden; loadBanner is still posted below in both
        // cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // post runs after the view is laid out, so getAdSize can read a measured container width
        // instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        TextView textoPausa = (TextView) findViewById(R.id.textPausa);
        textoPausa.setText(R.string.preparate);


        sharedPref = PreferenceManager.getDefaultSharedPreferences(P15.this);
        // Always 10, giving a 10 000 ms countdown.
        duration = Integer.parseInt("10");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it drain from the opposite end as the value drops.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Ticks arrive every 100 ms against 10 000 ms. The label uses integer division, so 9 950
        // ms shows "9", and the label reads 0 during the last second.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            public void onTick(long millisUntilFinished) {
                // A paused or canceled state cancels this timer from inside its own tick;
                // timeRemaining then keeps its last unpaused value.
                if (!(isPaused || isCanceled)) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // millis / (duration*10) maps the remaining time onto 0–100: 10 000 / 100 =
                    // 100 at the start and 5 000 / 100 = 50 halfway.
                    int progress = (int) (millisUntilFinished / (duration*10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }
            public void onFinish() {
                // Guards the case where pause or navigation happened after the last tick, so the
                // next screen is not opened twice or behind the user's back.
                if (isPaused || isCanceled) return;
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so back from M15 does not return into the finished sequence.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    // Spoken before the timer restarts; both the voice and whistle switches
                    // default to on when unset.
                    String weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The old timer is cancelled before being replaced, so two timers never tick
                // against the same label and flags.
                countDownTimer.cancel();
                // Resumes from the last recorded tick, for example 6 400 ms. The progress still
                // divides by duration*10, so the bar continues from 64 rather than restarting at
                // 100.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!(isPaused || isCanceled)) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration*10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) return;
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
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

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing only sets the flag; the timer itself stops at its next tick, at most 100
                // ms later.
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before leaving, so any tick or finish still pending from the
                // timer does nothing.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String left = ejercicio0Name;
                    ttsManager.initQueue(left);
                }
                // Goes back to M7 and plain finish() closes only this screen, unlike the
                // finishAffinity used when the countdown completes.
                Intent intent = new Intent(P15.this, M7.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String right = ejercicioName;
                    ttsManager.initQueue(right);
                }
                // Skips ahead to the same M15 that the finished countdown opens, but without the
                // whistle.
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
        // onStart also runs after returning from the detail or share screens; a paused exercise
        // keeps its GIF still until continue is pressed.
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
        // Back opens the exit confirmation instead of leaving, and pauses the countdown while it
        // is shown.
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }
    /**
     * An inner (non-static) class, so its buttons can set the activity's isCanceled flag and call
     * finish and startActivity on it directly.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button)dialog.findViewById(R.id.buttonSalir);
            Button buttonContinue = (Button)dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled is set before finishing, so a countdown still running cannot open
                    // M15 after the user chose to exit to C4N2E4.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), C4N2E4.class));
                }
            });
            buttonContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes the dialog; isPaused stays true, so the countdown resumes only
                    // through the continue button.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume, wrapping the
        // ad's activity lifecycle inside the activity's own.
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
        // Set during teardown, so any timer callback that still fires makes no UI changes and
        // starts no activity.
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Creates a fresh AdView each call and clears the container first, so the container holds at
     * most one banner.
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
     * Converts the container width from pixels to dp for the adaptive size. If the container has
     * not been measured (width 0, as when it is GONE), the full screen width is used instead; for
     * example, 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
