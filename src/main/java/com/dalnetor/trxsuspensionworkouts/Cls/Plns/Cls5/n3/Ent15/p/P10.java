/*
 * Runs one timed exercise step as a portrait-only activity. It shows the exercise name and GIF,
 * counts down 40 seconds with a progress bar, and on completion plays a whistle, speaks the
 * exercise name and moves to M10. Pausing works through the shared isPaused/isCanceled flags,
 * which every running CountDownTimer checks on each tick. Resuming builds a fresh timer from
 * timeRemaining, the last value a tick recorded. Left and right controls jump to M9 or M10, and
 * the exit dialog leaves for Clase5Nivel3Entreno15, possibly showing an interstitial. A
 * subscription flag in PREF_FILE hides the banner container and suppresses the interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.p;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.Clase5Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.DialogInfoClases5Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;
    private InterstitialAd mInterstitialAd;
    /**
     * Countdown length in seconds. It is also the base of the progress divisor, so changing it
     * rescales the bar along with the timer.
     */
    private int duration;
    /**
     * ejercicioName is the current exercise and ejercicio0Name the previous one, which the left
     * control speaks before opening M9. ejercicioDesc, ejercicioGif and ejercicioVideo are handed
     * to the detail screen.
     */
    String ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo, ejercicio0Name;
    /**
     * Default app preferences holding the pito and voz toggles. This is a different store from
     * PREF_FILE, which holds the subscription flag.
     */
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Running timers check these two flags on every tick and cancel themselves when either is set.
     * A stop can lag by up to one 100 ms tick.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick taken while not paused. continuar restarts from here,
     * so a resume loses at most the part of one 100 ms tick since then.
     */
    private long timeRemaining = 0;

    private GifImageView gifImageView;

    /**
     * Name of the private preferences file where subscription state is stored, keyed by the ID
     * string passed to the helpers below.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user counts as unsubscribed until true has been stored
     * under that ID.
     */
    public boolean getSubscribeItemValueFromPref(String subsMonthlyId) {
        return getPreferenceObject().getBoolean(subsMonthlyId, false);
    }

    /**
     * commit() writes synchronously on the calling thread. Its boolean success result is ignored
     * here.
     */
    public void saveSubscribeItemValueToPref(String subsMonthlyId, boolean isSubscribe) {
        getPreferenceEditObject().putBoolean(subsMonthlyId, isSubscribe).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With orientation locked, rotating the device does not recreate the activity, which would
        // rerun onCreate and restart the 40-second timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);

        // Opening the info dialog pauses the countdown through isPaused. Closing the dialog does
        // not clear the flag, so the timer resumes only through continuar.
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases5Nivel3Entreno15(P10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.z64);
        ejercicioName = getResources().getString(R.string.z65);
        ejercicioDesc = getResources().getString(R.string.Desc_z65);
        ejercicioGif = Gifs.z65;
        // Passed unchanged to the detail screen under the key "video".
        ejercicioVideo = "BCW8kgr8D9c";

        TextView titulo = (TextView) findViewById(R.id.titulo);

        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);

        Glide.with(P10.this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejercicios = (ImageView) findViewById(R.id.ejer10);
        ejercicios.setImageResource(R.drawable.ic_ejercicios);
        ejercicios.setColorFilter(ContextCompat.
                getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imagen = (ImageView) findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_05);

        // The listener below captures these locals, so it sends the values as they stand at this
        // point.
        String titulo2 = ejercicioName;
        String desc2 = ejercicioDesc;
        String gif2 = ejercicioGif;
        String video2 = ejercicioVideo;

        LinearLayout imageTitulo = (LinearLayout) findViewById(R.id.info);
        // Tapping the title area pauses the countdown before opening the detail screen. Otherwise
        // the timer would keep running and could finish while the user reads.
        imageTitulo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc2);
                intent.putExtra("gif", gif2);
                intent.putExtra("video", video2);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Requests coming from the listed test device ID receive test ads. The configuration
        // applies to ad requests made after this call.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers get the container set to GONE, so it takes no space in the layout.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);
        // The audio toggles are read from these preferences again at every use, so a changed
        // setting takes effect within the same session.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String detailDuration = "40";
        // 40 here becomes 40 seconds, which becomes 40,000 ms in millis below.
        duration = Integer.parseInt(detailDuration);

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes a falling progress value drain from the opposite end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        // A single TTSManager voices every spoken cue in this activity: pause, resume and exercise
        // names.
        ttsManager = new TTSManager();
        ttsManager.init(this);
        long millis = duration * 1000L;
        countDownTimer = new CountDownTimer(millis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    this.cancel(); // Stop the timer if it's paused or canceled
                } else {
                    // Integer division truncates, so 39,950 ms shows 39, and the label reads 0
                    // throughout the final second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000L));
                    // duration * 10 is the number of milliseconds per percent. With 40 s, 40,000 /
                    // 400 = 100 at the start and 20,000 / 400 = 50 halfway, so the bar shows the
                    // percent remaining.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // Both "pito" and "voz" count as on when unset.
                boolean isOn = sharedPref.getBoolean("pito", true);
                if (isOn) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                Boolean vozOn = sharedPref.getBoolean("voz", true);
                if (vozOn) {
                    String textoVozEjercicio = ejercicioName;
                    ttsManager.initQueue(textoVozEjercicio);
                }
                // M10 is started before finishAffinity closes this activity and those beneath it
                // in the task that share its affinity. As a result, back from M10 does not return
                // to this step.
                progressBar.setProgress(0);
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);

        // Shows the exit dialog and pauses. Choosing to stay only dismisses the dialog, so the
        // timer stays paused until continuar.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);

        // Sharing pauses first because the chooser covers this screen while the countdown would
        // otherwise keep running.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        // Resuming clears both flags before the new timer starts. The new timer's first tick would
        // cancel itself if either flag were still set.
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean vozOn = sharedPref.getBoolean("voz", true);
                if (vozOn) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                long millis = timeRemaining;
                // Cancelling the old timer first matters when continuar is tapped while a timer is
                // already running. Without it, two timers would both update the bar and both fire
                // onFinish.
                countDownTimer.cancel();
                // Uses the same tick and finish logic as the first timer. Progress still divides
                // by the full duration, so resuming at 20,000 ms continues the bar at 50 instead
                // of refilling it.
                countDownTimer = new CountDownTimer(millis, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            this.cancel(); // Stop the timer if it's paused or canceled
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000L));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        boolean isOn = sharedPref.getBoolean("pito", true);
                        if (isOn) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        Boolean vozOn = sharedPref.getBoolean("voz", true);
                        if (vozOn) {
                            String textoVozEjercicio = ejercicioName;
                            ttsManager.initQueue(textoVozEjercicio);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finishAffinity();

                    }
                }.start();

            }
        });

        // Pause only sets the flag. The running timer notices on its next tick, cancels itself,
        // and leaves timeRemaining at the value from its last unpaused tick.
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Boolean vozOn = sharedPref.getBoolean("voz", true);
                if (vozOn) {
                    String textoVozPause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textoVozPause);
                }
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting both flags makes the running timer stop, and its onFinish returns early
                // instead of also starting M10.
                isPaused = true;
                isCanceled = true;

                Boolean vozOn = sharedPref.getBoolean("voz", true);
                if (vozOn) {
                    String textoVozEjercicio = ejercicio0Name;
                    ttsManager.initQueue(textoVozEjercicio);
                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finish() closes only this activity, unlike the finishAffinity used on
                // completion, so the activities beneath stay in the back stack.
                finish();
            }
        });

        // Skipping ahead goes to the same M10 as a finished countdown, but without the whistle.
        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Boolean vozOn = sharedPref.getBoolean("voz", true);
                if (vozOn) {
                    String textoVozEjercicio = ejercicioName;
                    ttsManager.initQueue(textoVozEjercicio);
                }
                Intent intent = new Intent(P10.this, M10.class);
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

        // The interstitial is preloaded here so it is ready if the user exits. A failed load
        // leaves mInterstitialAd null, which mostrarAnuncioInt treats as nothing to show.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The animation restarts on return only when not paused. Coming back from the detail
        // screen or the share chooser therefore keeps the GIF frozen to match the paused timer.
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
     * Back is replaced by the exit dialog. super is not called, so pressing back does not by
     * itself close the activity.
     */
    @Override
    public void onBackPressed() {
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * As an inner class, its listeners reach this activity's finishAffinity, startActivity and
     * mostrarAnuncioInt, and can set isCanceled.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaving the routine: finishAffinity clears this part of the task, the class
                    // screen is started, an interstitial may show, and isCanceled keeps the paused
                    // timer from navigating later.
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno15.class));
                    mostrarAnuncioInt();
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

    /**
     * Shows the preloaded interstitial only to non-subscribers, and only once a load has
     * succeeded.
     */
    private void mostrarAnuncioInt() {
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

    /**
     * adView stays null until loadBanner runs after layout, so both lifecycle hooks guard against
     * calling it early.
     */
    @Override
    public void onPause() {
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
        // isCanceled makes any still-scheduled timer stop on its next tick, or return early from
        // onFinish, instead of starting M10 from a destroyed activity.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs from the post queued in onCreate, after layout, so getAdSize can read the container's
     * width. removeAllViews keeps a repeated load from stacking banners.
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
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // The width is 0 when the container has not been laid out or is GONE for subscribers. In
        // that case the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The adaptive size takes dp, so pixels are divided by density: for example, 1080 px at
        // density 2.75 gives 392 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    }
}
