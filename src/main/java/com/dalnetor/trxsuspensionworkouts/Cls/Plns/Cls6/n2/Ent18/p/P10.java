/*
 * Runs one timed exercise screen: it shows the exercise title, GIF and icons, then counts down
 * from 40 seconds with a progress bar and a numeric label. When the countdown finishes it
 * optionally whistles and speaks ejercicioName, then moves on to M10. The shared flags isPaused
 * and isCanceled are the only link between the buttons and the running CountDownTimer: buttons set
 * them, the timer's tick cancels itself when either is set, and the play button rebuilds a timer
 * from timeRemaining. A subscription flag stored under SubsActivity.monthlyId in private
 * preferences decides whether the banner container is visible and whether the interstitial shows
 * on exit. The left and right arrows jump to M9 or M10 at once.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.p;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.Clase6Nivel2Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.DialogInfoClases6Nivel2Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent18.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P10 extends AppCompatActivity {
    @SuppressLint("StaticFieldLeak")
    private AdView adView;
    private GifImageView gifImageView;
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;

    /**
     * ejercicio0Name is spoken when moving back to M9. ejercicioName is the title and is spoken
     * when moving on to M10.
     */
    String ejercicioName;
    String ejercicio0Name;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Mode 0 passed with this file name is Context.MODE_PRIVATE. These preferences hold
     * subscription flags and are separate from the default preferences that hold the whistle and
     * voice switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the item was never stored, so a user counts as unsubscribed until true is
     * saved.
     */
    public boolean getSubscribeItemValueFromPref(String item ){
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(item,false);
    }
    public void saveSubscribeItemValueToPref(String item ,boolean value){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(item ,value);
        // commit() writes to storage synchronously before returning, so a read made right after
        // sees the value.
        editor.commit();
    }

    private SharedPreferences sharedPref;
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * isPaused is cleared only by the play button. isCanceled marks that the screen is being left.
     * Either flag makes the timer cancel itself and keeps onFinish from navigating.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last tick processed while running. The play button restarts the
     * countdown from this value.
     */
    private long timeRemaining = 0;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting isPaused before the dialog opens makes the running timer cancel itself
                // on its next tick, so the countdown holds while the info is read.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases6Nivel2Entreno18(P10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.z78);
        ejercicioName = getResources().getString(R.string.z38);
        ejercicioDesc = getResources().getString(R.string.Desc_z38);
        ejercicioGif = Gifs.z38;
        ejercicioVideo = "8XToAM3I8YE";

        TextView tituloTextView = findViewById(R.id.titulo);
        tituloTextView.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView mEjer = findViewById(R.id.ejer10);
        mEjer.setImageResource(R.drawable.ic_ejercicios);
        mEjer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView mImage = findViewById(R.id.image);
        mImage.setImageResource(R.drawable.clases_06);

        // Final copies let the click listener below capture the values.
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
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Gather a reference to the banner container.
        adContainerView = findViewById(R.id.ad_view_container);

        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Si monthly es verdadero(tienes membresia). No publicidad.
            adContainerView.setVisibility(View.GONE);
        } else {
            // Si mothly es false, carga publicidad porque no tienes membresía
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

        TextView pausa = findViewById(R.id.textPausa);
        pausa.setText(R.string.preparate);


        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Exercise length in seconds. The timer is built from it as 40 × 1000 = 40000 ms, with a
        // 100 ms interval.
        duration = Integer.parseInt("40");
        progressBar = findViewById(R.id.progressBar);
        // The rotation makes the bar drain from the opposite end, since progress falls as time
        // runs out.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // One TTS manager is initialised here and reused by every spoken cue on this screen.
        ttsManager.init(this);

        countDownTimer = new CountDownTimer(duration * 1000L, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // When the screen is paused or canceled, this branch cancels the timer and leaves
                // timeRemaining at the last running value.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 39999 ms shows as 39 and the label reads 0
                    // during the final second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Dividing by duration*10 maps the countdown onto 0..100. With duration 40:
                    // 40000/400 = 100 at the start, and 20000/400 = 50 halfway through.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // This guard covers a pause or cancel that landed just before the end. Without it,
                // a paused or abandoned screen would still whistle and open M10.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and voice default to on when the keys pito and voz were never set in the
                // default preferences.
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String queue = ejercicioName;
                    ttsManager.initQueue(queue);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                // remove the transition animation
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task with the
                // same affinity, so pressing back in M10 does not return here.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView shareButton = findViewById(R.id.buttonShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                String appUrl = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, appUrl);

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView buttonPlay = findViewById(R.id.continuar);
        buttonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String queue = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(queue);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The old timer is cancelled before the new one is built, so only one countdown
                // drives the label and the bar. Pressing play while the timer is running restarts
                // it from the last tick's value.
                countDownTimer.cancel();
                // The progress formula still divides by the full duration. A timer resumed at
                // 20000 ms therefore starts the bar at 50, not 100.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            this.cancel();
                        }
                    }
                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String queue = ejercicioName;
                            ttsManager.initQueue(queue);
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

        ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String queue = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(queue);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes the running timer cancel itself on its next tick and
                // keeps its onFinish from launching M10 as well.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String queue = ejercicio0Name;
                    ttsManager.initQueue(queue);
                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Unlike the timer's finish path, this finishes only this activity and leaves the
                // rest of the task in place.
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String queue = ejercicioName;
                    ttsManager.initQueue(queue);
                }
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Load an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is requested while the exercise runs so it can be ready when exit is
        // confirmed. mInterstitialAd stays null if loading fails, and mostrarAnuncioInt checks for
        // that.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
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
        // The GIF resumes only when not paused, so returning from the detail screen or the share
        // sheet keeps a paused exercise still.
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
        // Back never leaves directly: it pauses the exercise and asks through the confirmation
        // dialog.
        new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Confirmation dialog that builds and shows itself in its constructor. As an inner class it
     * calls the activity's finishAffinity, startActivity and mostrarAnuncioInt directly.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context mContext) {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar_ = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Exit finishes this task's same-affinity activities, reopens
                    // Clase6Nivel2Entreno18 and may then show the interstitial. Setting isCanceled
                    // keeps any pending onFinish from opening M10.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel2Entreno18.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View r) {
                    // Continuing only closes the dialog. The exercise stays paused until the play
                    // button is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    private void mostrarAnuncioInt() {
        boolean memberValue = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // The interstitial shows only to non-subscribers, and only once the load callback has
        // stored an ad. Otherwise nothing happens.
        if (!memberValue && mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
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
        // Marks the screen canceled, so a timer still scheduled cancels itself on its next tick
        // and its onFinish returns early.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        AdRequest adRequest;

        // Create the banner view and place it in the container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means repeated calls leave a single banner in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The ad size has to be set before loadAd. It is computed here, after the container has
        // had its layout pass.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels. It is 0 before layout, or when the container is GONE for
        // subscribers, which leads to the screen-width fallback.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent pixels: 1080 px at density 3.0 gives an adWidth
        // of 360.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
    }

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
}
