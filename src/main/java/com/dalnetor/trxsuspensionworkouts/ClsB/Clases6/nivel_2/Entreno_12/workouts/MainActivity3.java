/*
 * Runs one timed exercise of a suspension-training routine: a title, an animated GIF, a 40-second
 * countdown with a progress bar, and optional spoken and whistle cues, then a hand-off to a pause
 * screen. The button handlers and the CountDownTimer callbacks share the isPaused and isCanceled
 * flags. Any handler that sets a flag makes the running timer cancel itself on its next tick and
 * skip onFinish. The resume button builds a fresh timer from the last recorded timeRemaining. A
 * countdown that finishes unpaused calls onCountdownFinish, which replaces this activity with
 * Pause_4. Banner and interstitial ads are requested, and a stored monthly subscription flag hides
 * the banner container and skips the interstitial.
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
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.Clase6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.DialogInfoClases6Nivel2Entreno12;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.pause.Pause_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_12.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

@SuppressWarnings("ALL")
public class MainActivity3 extends AppCompatActivity {
    /**
     * Names the private preferences file that holds the subscription flags. The "voz" and "pito"
     * settings come from a different store, the default preferences held in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences sharedPref;
    private TextView textView;
    private ProgressBar progressBar;
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * Read by every onTick and onFinish. While true, a running timer cancels itself within one 100
     * ms tick and never reaches onCountdownFinish.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is being left through a side button, the exit button or onDestroy. Like
     * isPaused, it makes the timers stop and suppress their finish action.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Holds the last millisUntilFinished seen by an unpaused tick. It is the starting length for
     * the timer the resume button creates.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    String ejercicioNext;

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously and returns only after the write completes.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);// Establecer la orientación a vertical

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        // The dialog shows itself from its constructor, so the instance is not kept. Setting
        // isPaused makes the countdown stop on its next tick.
        buttonInfo.setOnClickListener(view -> {
            gifImageView.stopAnimation();
            isPaused = true;

            DialogInfoClases6Nivel2Entreno12 dialog = new DialogInfoClases6Nivel2Entreno12(MainActivity3.this);
        });

        ejercicioName = getResources().getString(R.string.trx_02);
        // The description is read from the same string resource as the name.
        ejercicioDesc = getResources().getString(R.string.trx_02);
        ejercicioGif = Gifs.trx_02;
        ejercicioVideo = "S8EtXsz4uhk";
        ejercicioNext = getResources().getString(R.string.trx_01);

        ImageView img = findViewById(R.id.image);
        img.setImageResource(R.drawable.clases_b_06);

        TextView txtView = findViewById(R.id.titulo);
        txtView.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // These effectively final locals are captured by the info-panel lambda below, which
        // forwards them as extras to the detail screen.
        String titulo = ejercicioName;
        String desc = ejercicioDesc;
        String gif = ejercicioGif;
        String video = ejercicioVideo;
        ImageView imgTool = findViewById(R.id.ejer3);
        imgTool.setImageResource(R.drawable.ic_tool_8);
        LinearLayout linearLayoutInfo = findViewById(R.id.info);
        linearLayoutInfo.setOnClickListener(view -> {
            gifImageView.stopAnimation();
            isPaused = true;

            Intent intent = new Intent(MainActivity3.this, DetailActCls.class);
            intent.putExtra("titulo", titulo);
            intent.putExtra("desc", desc);
            intent.putExtra("gif", gif);
            intent.putExtra("video", video);
            startActivity(intent);
        });

        // Inicializar sharedPref
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Exercise length in seconds. It drives both the timer length (40 × 1000 = 40000 ms) and
        // the progress scale.
        duration = Integer.parseInt("40");

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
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

        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the container's layout pass, so getAdSize can read
        // a measured width instead of 0.
        adContainerView.post(MainActivity3.this::loadBanner);

        //Botón Continuar
        ImageView buttonResume = findViewById(R.id.continuar);
        // The resume button is the only path that restarts a stopped countdown; closing a dialog
        // does not restart it.
        buttonResume.setOnClickListener(view -> {
            gifImageView.startAnimation();

            isPaused = false;
            isCanceled = false;

            // This local shadows the field. The new timer starts from the value saved by the last
            // tick, while its own ticks write back to the field through MainActivity3.this.
            long timeRemaining = this.timeRemaining;

            // Cancels the previous timer before a new one is created, so two timers never drive
            // the same views at once. countDownTimer is assigned near the end of onCreate, before
            // any click can arrive.
            countDownTimer.cancel();
            countDownTimer = new CountDownTimer(timeRemaining, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (isPaused || isCanceled) {
                        cancel();
                    } else {
                        // Integer division floors the seconds shown, so 39999 ms displays as 39.
                        textView.setText(String.valueOf(millisUntilFinished / 1000));
                        // Porcentaje del tiempo restante respecto a la duración total
                        int progress = (int) (millisUntilFinished / (duration * 10L));
                        progressBar.setProgress(progress);
                        MainActivity3.this.timeRemaining = millisUntilFinished;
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
            // Spoken cues default to on when "voz" has never been stored.
            if(sharedPref.getBoolean("voz", true)) {
                String weiter = getResources().getString(R.string.sn_weiter);
                ttsManager.initQueue(weiter);
            }
        });

        //Botón Pause
        ImageView pause = findViewById(R.id.pausa);
        // Pausing only sets the flag. The timer cancels itself on its next tick, and timeRemaining
        // keeps the value from the tick before, so resuming loses at most about one tick.
        pause.setOnClickListener(view -> {
            gifImageView.stopAnimation();

            if (sharedPref.getBoolean("voz", true)) {
                String pausa = getResources().getString(R.string.sn_pause);
                ttsManager.initQueue(pausa);
            }
            isPaused = true;
        });

        //Botones pause Left
        ImageView left = findViewById(R.id.left);
        // The left button announces the current exercise and opens Pause_3. Both flags are set
        // first so the dying timer cannot fire onCountdownFinish after navigation.
        left.setOnClickListener(view -> {
            isPaused = true;
            isCanceled = true;
            if (sharedPref.getBoolean("voz", true)) {
                String pausa = getResources().getString(R.string.pausa);
                String ejercicio = ejercicioName;
                ttsManager.initQueue(pausa + ejercicio);
            }

            Intent intent = new Intent(MainActivity3.this, Pause_3.class);
            startActivity(intent);
            // A zero transition makes the switch to the pause screen appear instant.
            overridePendingTransition(0, 0);
            // finish() removes this screen from the back stack, so Back on the pause screen does
            // not return here.
            finish();
        });

        //Botones pause Right
        ImageView right = findViewById(R.id.right);
        // The right button mirrors the left one but announces the next exercise and opens Pause_4.
        // That is the same destination a finished countdown reaches.
        right.setOnClickListener(view -> {
            isPaused = true;
            isCanceled = true;
            if (sharedPref.getBoolean("voz", true)) {
                String pausa = getResources().getString(R.string.pausa);
                String ejercicio = ejercicioNext;
                ttsManager.initQueue(pausa + ejercicio);
            }

            Intent intent = new Intent(MainActivity3.this, Pause_4.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        });

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(view -> {
            // The confirmation dialog is shown by its constructor. The countdown pauses behind it
            // and needs the resume button afterwards.
            DialogCerrarRutina dialog = new DialogCerrarRutina(MainActivity3.this);
            gifImageView.stopAnimation();

            isPaused = true;
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(view -> {
            gifImageView.stopAnimation();
            isPaused = true;

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            startActivity(Intent.createChooser(intent, "Share with"));

        });

        // Inicializar vistas y variables
        progressBar = findViewById(R.id.progressBar);
        // The 180-degree rotation flips the bar, so the shrinking remaining-time value appears to
        // empty from the other side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // Inicializar el TTSManager
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Computed in int milliseconds: 40 × 1000 = 40000 with the 100 ms tick interval below.
        long millisInFuture = duration * 1000;

        // The first timer starts as soon as onCreate runs, before the activity is visible.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Porcentaje del tiempo restante respecto a la duración total
                    int progress = (int) (millisUntilFinished / (duration * 10L));
                    progressBar.setProgress(progress);
                    MainActivity3.this.timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // A pause or cancel that lands between the last tick and the finish is still
                // honoured here.
                if (isPaused || isCanceled) {
                    return;
                }
                onCountdownFinish();
            }
        }.start();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest1 = new AdRequest.Builder().build();

        // mInterstitialAd stays null until this callback succeeds and is reset to null on failure.
        // mostrarAnuncioInt checks for null before showing.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest1,
                new InterstitialAdLoadCallback() {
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
        // The GIF restarts only when not paused. Returning from the detail or info screen
        // therefore leaves the animation stopped, matching the stopped timer.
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
        // Back opens the exit confirmation instead of leaving, and it pauses the countdown.
        DialogCerrarRutina dialog = new DialogCerrarRutina(MainActivity3.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Reached only from an unpaused, uncancelled onFinish. It sets the bar to 0 because the last
     * tick may have shown a small non-zero value.
     */
    private void onCountdownFinish() {
        progressBar.setProgress(0);

        // The whistle plays only when "pito" is unset or true, and it plays before the spoken
        // announcement is queued.
        if (sharedPref.getBoolean("pito", true)) {
            SoundPool.playWhistle(getApplicationContext());
        }

        if (sharedPref.getBoolean("voz", true)) {
            String pausa = getResources().getString(R.string.pausa);
            String ejercicio = ejercicioNext;
            ttsManager.initQueue(pausa + ejercicio);
        }

        Intent intent = new Intent(MainActivity3.this, Pause_4.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }


    /**
     * Exists only for its constructor, which builds, wires and shows the exit confirmation dialog.
     * Callers ignore the instance.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            Dialog dialog = new Dialog(context);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or a tap outside dismisses the dialog, but isPaused stays true, so the
            // countdown remains stopped until the resume button.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(view -> dialog.dismiss());

            buttonSalir.setOnClickListener(view -> {
                dialog.dismiss();
                // finishAffinity closes this task's stacked activities before the routine overview
                // screen starts. The interstitial, if any, is shown afterwards.
                finishAffinity();
                startActivity(new Intent(MainActivity3.this.getApplicationContext(), Clase6Nivel2Entreno12.class));
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                } else {
                    mostrarAnuncioInt();
                }
                // Marks the screen as cancelled so no timer callback can navigate after the exit.
                isCanceled = true;
            });

            // Continuing only dismisses the dialog. The countdown and animation restart through
            // the resume button.
            buttonContinuar.setOnClickListener(view -> dialog.dismiss());

            dialog.show();
        }
    }

    private static final String TAG = "MyActivity";

    // The BannerAd view is a child of the FrameLayout in your layout.
    private FrameLayout adContainerView;

    // Start with banner ad object set to null.
    private AdView adView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    @Override
    public void onPause() {
        if (adView != null) {
            // Pausing the banner while the activity is not in the foreground stops its refresh
            // work.
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity after the ad overlay closes.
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
        // The flag is set before teardown, so any tick still queued stops its timer instead of
        // touching destroyed views.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Begin loading the banner ad.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first, so a repeated call replaces the banner rather than stacking
        // a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Step 2 - Determine the screen width (less decorations) to use for the ad
        // width.
        AdSize adSize = getAdSize();

        // Step 3 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 4 - Create an ad request to load the ad.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Step 5 - Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Step 1 - Determine the screen width (less decorations) to use for the ad
        // width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth is in physical pixels and returns 0 when no layout has happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units for the adaptive size. For example, 1080 px
        // at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Create and return the adaptive ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private InterstitialAd mInterstitialAd;

    /**
     * Shows the interstitial only for non-subscribers and only when one has loaded; otherwise it
     * returns without effect.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            } else {
            }
        }
    }
}
