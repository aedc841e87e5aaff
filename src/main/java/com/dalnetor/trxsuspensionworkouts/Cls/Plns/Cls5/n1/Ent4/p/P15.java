/*
 * Runs one timed step of a workout sequence as an activity. It shows the current exercise's title
 * and gif and counts down 10 seconds on a text label and a progress bar. When the count ends it
 * plays an optional whistle and spoken name, then jumps to the next screen. A single
 * CountDownTimer drives the step, and the flags isPaused and isCanceled, set by the pause, info,
 * close and arrow handlers, make the running timer cancel itself on its next tick and make
 * onFinish return without moving on. The continuar button rebuilds the timer from timeRemaining,
 * the value the last live tick stored. A banner ad is loaded after layout and hidden when a stored
 * subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent4.p;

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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent4.Clase5Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent4.DialogInfoClases5Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent4.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent4.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {

    private static final String TAG = "MyActivity";

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Named preference file that holds the subscription flag; it is separate from the default
     * preferences, where the sound and voice switches are read.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE. Both helpers reopen the file on every call rather than
     * caching it.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored flag is treated as unsubscribed and
     * sees the ad container.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously on the calling thread; its boolean result is ignored here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * ejercicio0Name is the previous exercise's name, which is spoken when the left arrow goes
     * back.
     */
    String ejercicioName, ejercicio0Name, ejercicioDesc, ejercicioGif, ejercicioVideo;
    private SharedPreferences sharedPref;
    private int duration;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * isPaused stops ticks and finishing but can be undone by continuar. isCanceled is set when
     * the screen is being left, so a timer still scheduled does nothing further.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran while not paused. It is 0 until the first such
     * tick, so a resume before that starts a timer of 0 ms.
     */
    private long timeRemaining = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Constructing the info dialog shows it. The countdown stays paused after it
                // closes until continuar is pressed.
                new DialogInfoClases5Nivel1Entreno4(P15.this);
            }
        });

        // Current exercise is z55 and the previous one is z52; these match rows 8 and 7 of the
        // info dialog.
        ejercicio0Name = getResources().getString(R.string.z52);
        ejercicioName = getResources().getString(R.string.z55);
        ejercicioDesc = getResources().getString(R.string.Desc_z55);
        ejercicioGif = Gifs.z55;
        ejercicioVideo = "yadSyxuu0DA";

        final TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        ImageView ejer8 = findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN tints the eighth step icon red, marking this screen's position in the sequence.
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        // Final copies are needed because the anonymous click listener below captures them.
        final String titulo1 = ejercicioName;
        final String desc1 = ejercicioDesc;
        final String gif1 = ejercicioGif;
        final String video1 = ejercicioVideo;

        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                // The detail screen receives the title, description, gif and video id as string
                // extras under these four keys.
                final Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo1);
                intent.putExtra("desc", desc1);
                intent.putExtra("gif", gif1);
                intent.putExtra("video", video1);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing here waits for initialization before the
        // banner is requested.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);
        // This only switches the container's visibility; loadBanner is still posted below in both
        // cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        final TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // The step length is 10 seconds; duration also sets the progress divisor in onTick.
        duration = Integer.parseInt("10");

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees flips the direction in which its fill is drawn.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);


        ttsManager = new TTSManager();
        ttsManager.init(this);


        // 1000 × 10 gives a 10,000 ms countdown, ticking every 100 ms.
        final long mills = 1000 * duration;
        countDownTimer = new CountDownTimer(mills, 100) {

            public void onTick(long millisUntilFinished) {
                // When a flag is set, the else branch cancels this timer from inside its own tick.
                // This is how pause takes effect, since the pause handlers never call cancel().
                if(!isPaused && !isCanceled){
                    // Integer division truncates the label, e.g. 7,500 ms left shows "7".
                    textView.setText(String.valueOf(millisUntilFinished  / 1000));

                    // The divisor is duration × 10 = 100, so progress runs from 100 down toward 0;
                    // for example, 7,500 ms left gives 75.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;

                } else {
                    cancel();
                }
            }

            public void onFinish() {
                // A flag set after the last tick still blocks the whistle, the speech and the
                // navigation.
                if (isPaused || isCanceled) {
                    return;
                }
                // The "pito" and "voz" switches both default to true when never stored.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)){
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                Intent ejercicio = new Intent(P15.this, M15.class);
                startActivity(ejercicio);
                P15.this.overridePendingTransition(0, 0);
                // finishAffinity() closes this activity and those below it with the same affinity
                // in the task, so back from M15 does not return to this step.
                P15.this.finishAffinity();
            }
        }.start();

        final ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Constructing the dialog shows it. Setting isPaused halts the countdown at its
                // next tick.
                final DialogCerrarRutina cuadroDialogo = new DialogCerrarRutina(P15.this);

                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        final ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });


        final ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The spoken cue is queued before the timer restarts.
                if (sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The new timer starts from timeRemaining, and onTick still divides by duration ×
                // 10, so the bar resumes on the full-step scale. For example, 4,300 ms left
                // resumes at 43.
                final long mills = timeRemaining;
                // The old timer is cancelled explicitly before it is replaced, in case it is still
                // scheduled.
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(mills, 100) {

                    public void onTick(long millisUntilFinished) {
                        if(!isPaused && !isCanceled){
                            textView.setText(String.valueOf(millisUntilFinished  / 1000));

                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);

                            timeRemaining = millisUntilFinished;

                        } else {
                            cancel();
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
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }

                        progressBar.setProgress(0);

                        Intent ejercicio = new Intent(P15.this, M15.class);
                        startActivity(ejercicio);
                        P15.this.overridePendingTransition(0, 0);
                        P15.this.finishAffinity();
                    }
                }.start();
            }
        });

        final ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pausing only sets the flag; the timer stops itself on its next tick, at most 100
                // ms later.
                gifImageView.stopAnimation();

                isPaused = true;

                if (sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        final ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both flags are set so the still-running timer neither ticks nor finishes while
                // this screen is being left.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }
                // Left goes back to M7 and closes only this activity with finish().
                Intent ejercicio = new Intent(P15.this, M7.class);
                startActivity(ejercicio);
                P15.this.overridePendingTransition(0, 0);
                finish();
            }
        });

        final ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Right skips straight to M15, the same screen the countdown reaches on finish,
                // but it closes only this activity.
                isPaused = true;
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                Intent ejercicio = new Intent(P15.this, M15.class);
                startActivity(ejercicio);
                P15.this.overridePendingTransition(0, 0);
                finish();
            }
        });

    }

    @Override
    protected void onStart(){
        super.onStart();
        // The gif restarts on return only if not paused, so coming back from the info or detail
        // screens keeps it still.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {

        // Back never closes the screen directly; it opens the exit dialog and pauses.
        final DialogCerrarRutina cuadroDialogo = new DialogCerrarRutina(P15.this);

        gifImageView.stopAnimation();
        isPaused = true;
    }

    /** Called when leaving the activity.  */
    @Override
    public void onPause() {
        // The ad is paused before super.onPause() and resumed after super.onResume(), so it only
        // runs while the activity is in the foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity.  */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed.  */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled keeps any timer callback that still arrives after destruction from
        // navigating or speaking.
        isCanceled = true;
        super.onDestroy();
    }

    /** Creates the banner ad view and starts loading an ad into it.  */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // Each call builds a fresh AdView and replaces whatever the container held.
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // This uses adaptive banners, which let the app optimize ad sizes programmatically.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Create an ad request to load an ad into the AdView.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad into the AdView.
        adView.loadAd(adRequest);
    }

    /**
     * Adaptive banners take their width in dp, computed here from the container's pixel width and
     * the screen density.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container width is read here; loadBanner is posted to run after layout, when this
        // width is available.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A width of 0 means the container has not been measured yet, so the full screen width
            // is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, 1,080 px at density 2.75 gives 392.7, which truncates to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner class so its buttons can set isCanceled and call finish() and startActivity on the
     * enclosing activity.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // isCanceled is set before finishing so the paused timer cannot later finish
                    // and open M15. The user then lands on the Clase5Nivel1Entreno4 screen.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel1Entreno4.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Dismissing leaves isPaused true, so the countdown stays stopped until
                    // continuar restarts it.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}
