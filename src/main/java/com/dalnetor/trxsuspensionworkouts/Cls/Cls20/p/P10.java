/*
 * Runs one timed exercise screen in a workout sequence. It shows the exercise name and GIF, counts
 * down 40 seconds on a label and a progress bar, then plays a whistle and speaks the name if the
 * settings allow it, opens M10, and finishes this activity together with the earlier activities of
 * its affinity. The info, dialog, share, pause, close and back controls each stop the GIF and set
 * isPaused. Only the continuar button builds a new timer, starting from timeRemaining. The left
 * and right arrows set isCanceled and go straight to M9 or M10. The banner is hidden, and the
 * interstitial is skipped, when a subscription flag is stored in the MyPrfTRX preferences file.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p;

import android.app.Dialog;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {
    /**
     * ejercicio0Name is spoken when the left arrow goes back to M9. ejercicioName is the title and
     * is also spoken on finishing or moving right. onCreate sets all five fields before anything
     * reads them.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private GifImageView gifImageView;

    private ProgressBar progressBar;
    /**
     * A count in seconds. It builds the millisecond total and is also the divisor in the progress
     * formula, so the bar's scale follows it.
     */
    private int duration;
    /**
     * These are the default shared preferences, a different file from PREF_FILE. The "pito" and
     * "voz" toggles are read at the moment each sound would play, so a changed setting applies to
     * the next sound.
     */
    private SharedPreferences sharedPref;
    private TextView textView;

    private TTSManager ttsManager = null;

    /**
     * A tick updates the views only while both flags are false, and onFinish acts only then too.
     * isPaused is cleared only by continuar. isCanceled is set when the screen is left.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Holds the milliseconds left at the last accepted tick and stays 0 until a tick arrives.
     * continuar uses it as the length of the new timer.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;



    /**
     * This stays null until the load callback delivers an ad, and it is reset to null if loading
     * fails. mostrarAnuncioInt checks it before showing.
     */
    private InterstitialAd mInterstitialAd;


    // Device ids for the target publisher MobileAds test devices.
    private static final String TEST_DEVICE_HASH_ID = "ABCDEF012345";

    /**
     * Created only inside loadBanner, which runs from a posted Runnable. Until then it is null, so
     * the lifecycle methods check it first.
     */
    private AdView adView;
    private FrameLayout adContainerView;




       private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
        private static final String TAG = "MyActivity";



    /* Storing settings into sharepreferences.  */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is MODE_PRIVATE. Both helpers open the same PREF_FILE through the application
     * context.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so the user counts as not subscribed and ads stay visible.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }

    /**
     * commit writes synchronously and returns whether it succeeded, and that result is ignored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value);
        editor.commit();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locking to portrait means rotating the device does not recreate the activity, so the
        // running countdown is not rebuilt.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);


        // The current exercise's name, description, GIF and video id come from fixed resources.
        // The video id only travels to DetailActCls.
        ejercicio0Name = getResources().getString(R.string.z41);
        ejercicioName = getResources().getString(R.string.z42);
        ejercicioDesc = getResources().getString(R.string.Desc_z42);
        ejercicioGif = Gifs.z42;
        ejercicioVideo = "KM56YRZ-RJ8";

        TextView titulo = (TextView)findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView)findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer = (ImageView) findViewById(R.id.ejer10);
        ejer.setImageResource(R.drawable.ic_ejercicios);
        // Only the ejer10 indicator is tinted with colorRojo, using SRC_IN so the icon's shape
        // takes the solid color.
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_20);

        // These final locals are what the anonymous listener below captures when the activity is
        // created.
        final String titles = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String vid = ejercicioVideo;

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // isPaused stays true after the user returns from the detail screen, so onStart
                // keeps the GIF still and the countdown needs continuar to resume.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titles);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", vid);
                startActivity(intent);
            }
        });
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Requests from devices in this list are served as test ads.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList(TEST_DEVICE_HASH_ID))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);
        // The subscription flag read here comes from PREF_FILE under the key
        // SubsActivity.monthlyId.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Post the call to load the banner ad so that we know the ad container's width. This step
        // is necessary because the width is used to calculate the size of the ad.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        TextView textPausa = (TextView)findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);
        //****************************   Contador   *****************************************//

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // The string is parsed to 40, so durationInMilliseconds is 40 × 1000 = 40000. That product
        // is computed in int before it widens to long.
        final String timer = "40";
        duration = Integer.parseInt(timer);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees flips which way it fills and drains on screen.
        progressBar.setRotation(180f);
        textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // The TTS helper is set up before any timer or button can call initQueue on it.
        ttsManager.init(this);

        long durationInMilliseconds = duration * 1000;

        ImageView info2 = (ImageView) findViewById(R.id.buttonInfoClases);
        info2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                gifImageView.stopAnimation();
                isPaused = true;
                // Building the dialog shows it at once. isPaused is set first, so the countdown
                // halts while the list is open.
                new DialogInfoClases20NoEquip(P10.this);
            }
        });



        // Only continuar stops this timer directly. Other handlers set isPaused or isCanceled, and the next
        // tick, at most 100 ms later, cancels it. timeRemaining keeps the last tick's value so
        // continuar can resume from there.
        countDownTimer = new CountDownTimer(durationInMilliseconds, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Worked example: at 25300 ms left, the label shows 25300 / 1000 = "25" and
                    // progress is 25300 / (40 × 10) = 63. At the start, 40000 gives 100.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Returning here keeps a paused or left screen from playing sounds or opening M10.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both toggles default to true, so a setting that was never saved means sound on.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String name = ejercicioName;
                    ttsManager.initQueue(name);
                }

                // Progress is cleared explicitly because the last tick may have left it above 0.
                progressBar.setProgress(0);

                final Intent intent;
                intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // finishAffinity closes this activity and the earlier ones of its affinity in the
                // task, unlike the plain finish the arrows use.
                finishAffinity();
            }
        };

        countDownTimer.start();

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Building the close dialog shows it at once. The GIF stop and the pause happen
                // right after.
                new DialogCerrarRutina();
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                gifImageView.stopAnimation();
                // Sharing also pauses, and the countdown stays halted after the chooser returns.
                isPaused = true;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if (sharedPref.getBoolean("voz", true)) {
                    String weiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(weiter);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The old timer is cancelled so two timers never update the same views or both
                // launch M10.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Because duration is unchanged, progress keeps its full 40-second scale. For
                // example, at 18000 ms left the bar resumes at 18000 / 400 = 45, not 100. This
                // body repeats the first timer's, so a change to one needs the same change in the
                // other.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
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
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String name = ejercicioName;
                            ttsManager.initQueue(name);
                        }
                        progressBar.setProgress(0);
                        final Intent intent;
                        intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0,0);
                        finishAffinity();
                    }
                };

                countDownTimer.start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                gifImageView.stopAnimation();
                // Pausing only sets the flag. The countdown stops on its next tick, and
                // timeRemaining keeps the last accepted value.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v){
                // Both flags are set before navigating so the old timer stops and its onFinish
                // cannot open M10 as a second navigation. finish() closes only this activity.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String name = ejercicio0Name;
                    ttsManager.initQueue(name);
                }
                final Intent intent;

                intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v){
                // Same as the left arrow, but it speaks the current name and goes forward to M10.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String name = ejercicioName;
                    ttsManager.initQueue(name);
                }

                final Intent intent;

                intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial's unit id comes from a string resource, separate from the banner's
        // AD_UNIT_ID.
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
        // The GIF restarts when the screen becomes visible again unless paused; the countdown
        // keeps its paused state.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the GIF whenever the screen is hidden pairs with onStart, which restarts it
        // only when not paused.
        gifImageView.stopAnimation();
    }







    @Override
    public void onBackPressed() {
        // super is never called, so back never leaves directly. It opens the confirm dialog and
        // pauses instead.
        new DialogCerrarRutina();
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * An inner class, so its listeners can reach isCanceled, mostrarAnuncioInt and finish on the
     * enclosing activity. Constructing it is what shows the dialog.
     */
    private class DialogCerrarRutina{
        private DialogCerrarRutina(){
            final Dialog dialog = new Dialog(P10.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order here: open Cl20Act, try the interstitial, mark the screen cancelled so
                    // the timer's onFinish returns early, then dismiss and finish.
                    startActivity(new Intent(getApplicationContext(), Cl20Act.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                    dialog.dismiss();
                    finish();

                }
            });

            // Only dismisses. isPaused stays true, so the countdown resumes only through the
            // activity's continuar button.
            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    private void mostrarAnuncioInt(){

        // A subscribed user sees nothing. A non-subscribed user also sees nothing if no ad has
        // loaded yet.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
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
        // Marking the screen cancelled makes a still-running timer cancel on its next tick and
        // skip onFinish, so nothing navigates after the activity is destroyed.
        isCanceled = true;
        super.onDestroy();
    }

    /** Called when loading the banner */
    private void loadBanner() {
        // Each call builds a new AdView and clears the container first, so only one banner is ever
        // attached.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the size of the banner */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This is nonzero only after layout, which is why loadBanner is posted to the container.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp. For example, a width of 1080 px at density 2.75 gives 392.7,
        // truncated to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive banner size
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}
