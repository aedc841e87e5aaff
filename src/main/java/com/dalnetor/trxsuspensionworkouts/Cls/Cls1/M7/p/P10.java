/*
 * Runs one timed exercise: a 40-second countdown drives a text label and a progress bar. When the
 * countdown ends, the screen optionally whistles and speaks the exercise name, then starts M10 and
 * finishes. Pause, continue, info, share, close and the arrows share two flags, isPaused and
 * isCanceled, which every timer callback checks. timeRemaining is the only link between a stopped
 * timer and the new one that continue builds. A subscription flag in a private preference file
 * hides the banner and suppresses the interstitial shown when the user exits the routine.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.C1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.DC1ActM7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M7.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P10 extends AppCompatActivity {

    TextView textView;
    ProgressBar progressBar;

    /**
     * Subscription state is kept in this named file, apart from the default preferences that hold
     * the whistle and voice switches.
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
     * A key that was never saved reads as false, so ads stay on until the flag is stored as true.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously on the calling thread, and its boolean result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /** SharedPreferences */
    private SharedPreferences sharedPref;

    /** TimeProgress 1 */
    private int duration;
    /**
     * Each tick checks the flags and calls cancel(), so
     * a pause takes effect on the next tick, up to 100 ms later. Continue starts a new timer from
     * timeRemaining instead of reusing the old one.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Holds the last millisUntilFinished recorded by an unpaused tick and is the start length of
     * every timer built by continue. It is 0 until the first such tick.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;

    /**
     * Name of the previous exercise, spoken only by the left arrow. The four fields below describe
     * the current exercise.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /** Voz */
    private TTSManager ttsManager = null;

    private GifImageView gifImageView;

    /** AdMob */
    private AdView adView;
    private FrameLayout adContainerView;

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private InterstitialAd mInterstitialAd;
    private static final String TAG = "MyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);


        // All exercise data is fixed here. The title, picture, detail screen and spoken name all
        // read these five fields, so change them together.
        ejercicio0Name =getResources().getString(R.string.z28);
        ejercicioName =getResources().getString(R.string.z34);
        ejercicioDesc =getResources().getString(R.string.Desc_z34);
        ejercicioGif = Gifs.z34;
        ejercicioVideo= "3HQdnyGzHEU";

        /** TITULO EJERCICIO */
        TextView titulo;
        titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView)findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        /** image */
        ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        /** image main */
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_01);

        // Local copies captured by the info listener below. They keep the values held at this
        // point.
        String titu = ejercicioName;
        String des = ejercicioDesc;
        String g = ejercicioGif;
        String v = ejercicioVideo;

        /** INFO DEL EJERCICIO */
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.info);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opening the detail screen pauses the workout. Because isPaused stays true,
                // onStart leaves the picture stopped on return, and the user resumes with
                // continue.
                gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", g);
                intent.putExtra("video", v);
                startActivity(intent);
            }
        });

        /** INFO */
        ImageView info = (ImageView) findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // The DC1ActM7 constructor shows its own dialog, so no further call is needed. The
                // pause set above remains after the dialog closes.
                final DC1ActM7 dialog = new DC1ActM7(P10.this);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Marks the listed device id as a test device for every later ad request in this method,
        // banner and interstitial alike.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Subscribers get the container set to GONE. The posted task below still runs loadBanner
        // in either case.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){

            adContainerView.setVisibility(View.GONE); }else{
            adContainerView.setVisibility(View.VISIBLE); }

        /** AdContainer */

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

        /** SharedPreference 1 */
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Parses the same 40 that DC1ActM7 shows. It sets the first timer's length (40 000 ms) and
        // is the divisor for the percentage in both timers.
        duration = Integer.parseInt("40");
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The 180-degree rotation only mirrors how the bar is drawn. The value still counts down
        // from 100.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);

        /** Voz */
        ttsManager = new TTSManager();
        ttsManager.init(this);

        /** Timer */

        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled){
                    // Integer division floors the shown seconds: 39 999 ms displays 39.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // duration * 10 is 400, so the percentage runs from 40 000 / 400 = 100 down to
                    // 0. For example, 20 000 ms gives 50 and 399 ms gives 0.
                    int percent = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(percent);
                    timeRemaining = millisUntilFinished;
                }
                else {
                    cancel();
                }
            }

            public void onFinish() {
                // Returns early after a pause, an arrow press, an exit or destruction, so the
                // screen never moves on by itself in those cases.
                if (isPaused || isCanceled){
                    return;
                }

                /** Timer sound */
                if(sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext()); }

                /** Voz0 */
                if(sharedPref.getBoolean("voz", true)) {
                    String txtToSpeak = ejercicioName;
                    ttsManager.initQueue(txtToSpeak); }

                progressBar.setProgress(0);

                // finishAffinity also finishes the activities below this one in the task that
                // share its affinity. The arrow buttons use finish(), which closes only this one.
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                finishAffinity();
            }
        }.start();

        /** BUTTONS NAV */
        /** Close */
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close dialog shows itself on construction. The pause set right after stops
                // the timer at its next tick while the dialog is open.
                final DialogCerrarRutina dialog = new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true; } });

        /** Share */
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with")); } });

        /** Continuar */
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Continue always builds a fresh timer from timeRemaining. Pressed while the timer
                // is running, it restarts from the last recorded tick.
                if(sharedPref.getBoolean("voz", true)) {
                    String sonido = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(sonido); }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // If the pause came less than one tick ago, the old timer has not yet cancelled
                // itself. With both flags now cleared, it would keep ticking beside the new one
                // without this call.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled){
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // The divisor still uses the full 40 seconds, so the bar resumes where
                            // it stopped rather than refilling: 12 000 ms left shows 30.
                            int percent = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(percent);
                            timeRemaining = millisUntilFinished;
                        }
                        else {
                            cancel();
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled){
                            return;
                        }
                        if(sharedPref.getBoolean("pito", true)){
                            SoundPool.playWhistle(getApplicationContext()); }

                        if(sharedPref.getBoolean("voz", true)) {
                            String txtToSpeak = ejercicioName;
                            ttsManager.initQueue(txtToSpeak);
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

        /** Pausa */
        ImageView pausar = (ImageView)findViewById(R.id.pausa);
        pausar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the flag changes here. The running timer cancels itself at its next tick,
                // leaving timeRemaining at the last recorded value.
                gifImageView.stopAnimation();
                isPaused = true;

                if(sharedPref.getBoolean("voz", true)) {
                    String sonido = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sonido); }
            }
        });

        /** PREVIOUS */
        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags before leaving makes any later tick cancel the timer and any
                // onFinish return early, so this screen cannot also start M10.
                isPaused = true;
                isCanceled = true;

                String txtToSpeak01 = ejercicio0Name;
                if(sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(txtToSpeak01); }

                final Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        /** NEXT */
        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                // The left arrow speaks the previous exercise's name, while this arrow speaks the
                // current one before moving on.
                String txtToSpeak01 = ejercicioName;
                if(sharedPref.getBoolean("voz", true)) {
                    ttsManager.initQueue(txtToSpeak01); }

                final Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();

            }
        });

        /** INTERSTITIAL */
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adInt = new AdRequest.Builder().build();

        // The loaded ad is kept in mInterstitialAd. It stays null until loading succeeds and is
        // set back to null on failure, and mostrarAnuncioInt checks for null before showing.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adInt,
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
        /** END INTERSTITIAL */
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A paused workout stays frozen when the activity becomes visible again, for example after
        // the detail screen closes.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        gifImageView.stopAnimation();
    }

    /** Cerrar Rutina */
    @Override
    public void onBackPressed() {
        // Back never leaves directly: it pauses and opens the close dialog, and only that dialog's
        // exit button finishes the activity.
        final DialogCerrarRutina dialog = new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true; }

    /** DialogCerrarRutina */
    private class DialogCerrarRutina {

        /**
         * As an inner class, its listeners call the activity's startActivity and finish directly
         * and set its isCanceled flag. The constructor ends by showing the dialog.
         */
        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            /** Buttons */
            ImageView ok = dialog.findViewById(R.id.buttonCerrar);
            Button salir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button continuarEntreno = dialog.findViewById(R.id.buttonContinuar);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { dialog.dismiss(); }
            });

            // Exit starts C1ActM7, shows the interstitial to non-subscribers, stops the timer for
            // good and finishes this activity. The close icon and the continue button only
            // dismiss, so isPaused stays true until the main continue control is pressed.
            salir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), C1ActM7.class);
                    startActivity(intent);

                    mostrarAnuncioInt();
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                }
            });

            continuarEntreno.setOnClickListener(new View.OnClickListener() {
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
        // The null check is needed because adView exists only after the posted loadBanner task has
        // run.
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
        // Marks the timer cancelled, so a tick that arrives after destruction cancels it and
        // onFinish starts nothing.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {

        // The new AdView replaces whatever the container held, so calling this again does not
        // stack banners.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels. loadBanner is posted from onCreate so that the container has
        // normally been measured by this point.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts to density-independent pixels for the adaptive size. For example, 1080 px at
        // density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // The subscribed branch is empty, so subscribers never see the interstitial. Others see it
        // only if loading has already succeeded.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        }else{
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }}
    }
}
