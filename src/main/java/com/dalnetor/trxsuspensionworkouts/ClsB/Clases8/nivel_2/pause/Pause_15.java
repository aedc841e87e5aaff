/*
 * Runs a timed pause screen before the next exercise: a 50-second countdown updates a text label
 * and a reversed progress bar, then it optionally whistles, speaks the exercise name and jumps to
 * MainActivity15 while finishing the task's activities. The flags isPaused and isCanceled are
 * shared by the timer callbacks, the buttons, the close dialog and the lifecycle methods. A tick
 * that sees either flag stops the countdown, and onFinish checks them so it does not navigate. The
 * continue button rebuilds the timer from timeRemaining, the last value a tick stored. A banner ad
 * is loaded after layout, and its container is hidden when the saved monthly subscription flag is
 * set.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_2.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_2.Clase8ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_2.DialogInfoClases8Nivel2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_2.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_2.workouts.MainActivity9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Pause_15 extends AppCompatActivity {

    // Log tag.
    private static final String TAG = "MyActivity";
    //MyPreference
    public static final String PREF_FILE = "MyPrfTRX";

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    // The banner ad variable.
    private AdView adView;
    // Container in the layout that holds the banner ad.
    private FrameLayout adContainerView;

    /**
     * Default shared preferences, read for the whistle ("pito") and voice ("voz") switches; both
     * default to true when unset.
     */
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Countdown length in seconds; it is also the divisor in the progress formula, which keeps the
     * bar on a 0–100 scale.
     */
    private int duration;

    /**
     * ejercicio0Name is spoken by the left button, while ejercicioName is used for the title and
     * is spoken by the right button and when the countdown ends.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private GifImageView gifImageView;

    private TTSManager ttsManager = null;
    /**
     * When true, the next tick cancels the timer; it is set by every control that leaves or
     * interrupts the screen.
     */
    private boolean isPaused = false;
    /**
     * Marks that the screen is being left, so a late onFinish returns without whistling or
     * navigating.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Updated on each tick that runs and used as the starting length when the continue button
     * rebuilds the timer.
     */
    private long timeRemaining = 0;


    /**
     * Called when the activity is first created.
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The GIF stops right away, and the countdown stops on its next tick; only the
                // continue button starts it again.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases8Nivel2 dialogInfoClases8Nivel2 = new DialogInfoClases8Nivel2(Pause_15.this);
            }
        });

        // All three texts come from the same resource in this screen.
        ejercicio0Name = getResources().getString(R.string.trx_01);
        ejercicioName = getResources().getString(R.string.trx_01);
        ejercicioDesc = getResources().getString(R.string.trx_01);
        ejercicioGif = Gifs.trx_01;
        // Passed unchanged to DetailActCls as the "video" extra.
        ejercicioVideo = "zo6UENcKIsg";

        TextView title = findViewById(R.id.titulo);
        title.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif).into(gifImageView);

        ImageView icon = findViewById(R.id.ejer10);
        icon.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape and alpha but replaces its colour with the red resource.
        icon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView headerImage = findViewById(R.id.image);
        headerImage.setImageResource(R.drawable.clases_b_08);

        // Data passed to the detail screen
        final String titulo = ejercicioName;
        // These final locals hold the values read above, and the info listener sends them as
        // extras.
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The screen pauses before leaving, so onStart does not restart the GIF on return,
                // because isPaused is still true.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent a = new Intent(Pause_15.this, DetailActCls.class);
                a.putExtra("titulo", titulo);
                a.putExtra("desc", desc);
                a.putExtra("gif", gif);
                a.putExtra("video", video);
                startActivity(a);
            }
        });

        ImageView i11 = findViewById(R.id.ejer11);
        ImageView i12 = findViewById(R.id.ejer12);
        ImageView i13 = findViewById(R.id.ejer13);
        ImageView i14 = findViewById(R.id.ejer14);
        ImageView i15 = findViewById(R.id.ejer15);
        // Slots 11 to 15 are hidden so the strip matches the ten exercises listed in the info
        // dialog.
        i11.setVisibility(View.GONE);
        i12.setVisibility(View.GONE);
        i13.setVisibility(View.GONE);
        i14.setVisibility(View.GONE);
        i15.setVisibility(View.GONE);
        //======================================================================
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty; nothing waits for initialization before the banner is
        // requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers a test device id with the ads SDK before any request is built.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration
                        .Builder()
                        .setTestDeviceIds(
                                Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        //        Create the banner ad view.

        adContainerView = findViewById(R.id.ad_view_container);
        // Defaults to false when the key is absent, so the ad container stays visible unless the
        // subscription flag was saved as true.
        boolean monthly_3 = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if(monthly_3) {
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // need banner aspect ratio and container width
        // to request an appropriately sized banner.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        //======================================================================

        TextView tText = findViewById(R.id.textPausa);
        tText.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        final String preferenceTime = "50";
        // Gives 50 seconds; the string is parsed rather than read from settings.
        duration = Integer.parseInt(preferenceTime);

        progressBar = findViewById(R.id.progressBar);
        // The bar is rotated 180 degrees, so it drains from the opposite side as the remaining
        // value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        //inittts
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 50 * 1000 gives 50000 ms, counted down in 100 ms ticks.
        long preTime = duration * 1000;
        countDownTimer = new CountDownTimer(preTime, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The timer checks the flags and cancels itself. A pause therefore takes
                // effect within about one tick.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // The label shows whole seconds; at 12345 ms it shows 12.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // The divisor is duration * 10 = 500, so 50000 ms gives 100, 25000 ms gives 50
                    // and 12345 ms gives 24 after integer division.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // A paused or left screen must not whistle or navigate, so the method stops here.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {

                    String mText = ejercicioName;
                    ttsManager.initQueue(mText);
                }

                progressBar.setProgress(0);
                Intent a = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(a);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task, so back from
                // MainActivity15 does not return into the pause chain.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The close dialog opens first, and then the screen pauses; the timer stops on its
                // next tick.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_15.this);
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
                // Shares the store listing address as plain text through a chooser, after pausing
                // the screen.
                Intent a = new Intent(Intent.ACTION_SEND);
                a.setType("text/plain");
                a.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(a, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Speaks the resume cue only when voice is enabled.
                if (sharedPref.getBoolean("voz", true)) {
                    String mText = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(mText);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The timer restarts from the last value a tick stored, so the label and bar
                // continue where they stopped. The old timer is cancelled before it is replaced,
                // so two timers never count down together.
                long preTime = timeRemaining;
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(preTime, 100) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // Uses the original duration, so the bar keeps the same 0–100 scale
                            // after a resume.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    @Override
                    public void onFinish() {
                            // This is the same guard as in the first timer; leaving the screen
                            // while it runs prevents navigation here.
                            if (isPaused || isCanceled) {
                                return;
                            }
                            if (sharedPref.getBoolean("pito", true)) {
                                SoundPool.playWhistle(getApplicationContext());
                            }

                            if (sharedPref.getBoolean("voz", true)) {
                                String mText = ejercicioName;
                                ttsManager.initQueue(mText);
                            }

                        progressBar.setProgress(0);
                        Intent a = new Intent(Pause_15.this, MainActivity15.class);
                        startActivity(a);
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
                // The animation stops at once and the countdown halts on its next tick; the
                // remaining time stays in timeRemaining.
                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String mText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(mText);
                }
            }
        });

        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both flags are set, so the running timer cancels on its next tick and any
                // onFinish returns early, which keeps this screen from navigating twice.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {

                    String mText = ejercicio0Name;
                    ttsManager.initQueue(mText);
                }
                // Goes back to the previous exercise screen, MainActivity9, and finishes only this
                // activity.
                Intent a = new Intent(Pause_15.this, MainActivity9.class);
                startActivity(a);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Skips the rest of the pause and goes straight to MainActivity15, using finish
                // instead of finishAffinity.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String mText = ejercicioName;
                    ttsManager.initQueue(mText);
                }
                Intent a = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(a);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    //START / STOP GIF
    @Override
    protected void onStart() {
        super.onStart();
        // The GIF restarts only when the screen was not paused before it stopped.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The animation stops whenever the screen is hidden; onStart decides whether it resumes.
        gifImageView.stopAnimation();
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back never leaves directly; it opens the confirm dialog and
        // pauses instead.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(Pause_15.this);
        gifImageView.stopAnimation();
        isPaused = true;    }

    /**
     * This is an inner class, so its listeners can set the activity's isCanceled flag and call
     * finish.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog (context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            final ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);
            final Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            final Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // isCanceled is set first so a pending onFinish does nothing; then this screen
                    // finishes and Clase8ActivityNivel_2 opens.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase8ActivityNivel_2.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Dismissing leaves isPaused true, so the countdown stays stopped until the
                    // screen's continue button is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
    //==============================================================================================

    //PREFERENCE
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String itemName) {

        // Returns false when the item was never saved.
        return getPreferenceObject().getBoolean(itemName, false);
    }

    public void saveSubscribeItemValueToPref(String itemName, boolean value) {

        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemName, value);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }
    //==============================================================================================
    // BANNER

    @Override
    public void onPause() {
        // adView stays null until loadBanner runs after layout, hence the check.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    // Called when returning to the activity
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Called before the activity is destroyed.
    @Override
    public void onDestroy() {
        AdView mAdView = adView;
        if (mAdView != null) {
            // Marking the screen as canceled keeps any timer callback that arrives after
            // destruction from acting.
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    // Creates the banner ad view and starts loading an ad into the container.
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps only one ad view in it if loadBanner runs again.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // Get an ad request with the ad size and initiate the ad loading.

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The width reads 0 until the container has been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // The width is converted to density-independent pixels; for example, 1080 px at density
        // 2.75 gives 392 after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // An anchored adaptive banner that scales with the width is used.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }
}
