/*
 * Runs one timed exercise step of a workout class. It shows the exercise name and GIF, counts down
 * 40 seconds on a label and a rotated progress bar, then whistles, speaks the exercise name and
 * moves on to M15. The shared flags isPaused and isCanceled are how every button, the dialogs and
 * onDestroy stop the timer: the next tick cancels it and onFinish returns early. The continue
 * button starts a fresh timer from timeRemaining, the last ticked value. The left and right
 * buttons jump to M9 and M15 directly, and a banner ad is requested after layout.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls16.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.Cl16Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.DialogInfoClases16NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class P15 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    /**
     * Passed to every AdView that loadBanner builds.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Its laid-out width sets the banner size in getAdSize.
     */
    private FrameLayout adContainerView;

    /**
     * Stays null until the posted loadBanner runs, which is why the lifecycle methods check it
     * first.
     */
    private AdView adView;

    /**
     * Default preferences, read for the pito and voz switches; these are separate from PREF_FILE,
     * which holds the subscription flag.
     */
    private SharedPreferences sharedPref;

    private TextView textView;
    private ProgressBar progressBar;

    /**
     * Countdown length in seconds; it is also the base that maps remaining milliseconds to
     * progress.
     */
    private int duration;

    private GifImageView gifImageView;
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, info, class info, share, close and back controls. The running timer checks
     * it on each 100 ms tick and cancels itself. Only the continue button clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen or exiting through the dialog; like isPaused, it stops ticks and
     * makes onFinish skip navigation. The continue button also clears it.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds left at the last running tick; it is the start value for the timer that the
     * continue button builds.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;

    ImageView ejer8;
    ImageView ejer9;
    ImageView ejer10;
    ImageView ejer11;
    ImageView ejer12;
    ImageView ejer13;
    ImageView ejer14;
    ImageView ejer15;

    /**
     * ejercicio0Name is spoken only by the back button; the other four describe this step and are
     * handed to DetailActCls.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Private file (mode 0 is MODE_PRIVATE) that holds the subscription flag.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call opens the file and returns a new editor.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key){
        // A missing key reads as false, so ads show until true has been stored under that key.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value){
        // commit writes synchronously; its boolean result is ignored.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // The back button speaks this name; the remaining fields feed the title, GIF and detail
        // screen.
        this.ejercicio0Name = getResources().getString(R.string.z38);

       this.ejercicioName = getResources().getString(R.string.z15);
       this.ejercicioDesc = getResources().getString(R.string.Desc_z15);
       this.ejercicioGif = Gifs.z15;
       this.ejercicioVideo = "SzlE8B9SV6U";

        // Progress icons 11 to 15 are hidden, leaving ten; ejer10 is then drawn with the exercise
        // icon tinted red.
        ejer11 = (ImageView) findViewById(R.id.ejer11);
        ejer11.setVisibility(View.GONE);
        ejer12 = (ImageView) findViewById(R.id.ejer12);
        ejer12.setVisibility(View.GONE);
        ejer13 = (ImageView) findViewById(R.id.ejer13);
        ejer13.setVisibility(View.GONE);
        ejer14 = (ImageView) findViewById(R.id.ejer14);
        ejer14.setVisibility(View.GONE);
        ejer15 = (ImageView) findViewById(R.id.ejer15);
        ejer15.setVisibility(View.GONE);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer = (ImageView) findViewById(R.id.ejer10);
        ejer.setImageResource(R.drawable.ic_ejercicios);
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_16);

        // Final copies so the anonymous info listener can capture them.
        final String titu = ejercicioName;
        final String des = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout buttonInfo = (LinearLayout) findViewById(R.id.info);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening details pauses the countdown. Nothing resumes it on return, so the user
                // must press continue; onStart does not restart the GIF either.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", titu);
                intent.putExtra("desc", des);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        final ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The instance is not kept; its constructor shows the dialog, and the countdown
                // stays paused until continue is pressed.
                DialogInfoClases16NoEquip dialogInfoClases16NoEquip = new DialogInfoClases16NoEquip(P15.this);
            }
        });

        //ads
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The test device configuration is set before any ad request is built in loadBanner.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // The subscription flag only changes visibility; loadBanner is posted in both branches.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
        {
            adContainerView.setVisibility(View.GONE);
        }else {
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

        //ads

        final TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        this.sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Parsing the literal yields 40, matching the secs labels in DialogInfoClases16NoEquip.
        this.duration = Integer.parseInt("40");

        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar's fill is mirrored as progress falls over time.
        progressBar.setRotation(180);

        this.textView = (TextView) findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // TTS is set up before the timer starts, because onFinish and several buttons queue speech
        // through it.
        ttsManager.init(P15.this);

        // 40 × 1000 = 40000 ms in total, with a tick every 100 ms.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Stop the countdown if the user clicks on the "close" or "right" buttons.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division floors the label, so 39999 ms shows 39 and 999 ms shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // For duration 40 the divisor is 400, so 40000 ms gives 100, 20000 gives 50
                    // and 399 gives 0; the bar runs on a 0 to 100 scale of the full duration.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // Saved only on running ticks, so after a pause it holds the last value before
                    // the flag was seen.
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Without this guard, a paused or abandoned screen would still whistle and
                // navigate to M15.
                if (isPaused || isCanceled) {
                    return;
                }
                // Plays the whistle, as the countdown restarted by the continue button also does.
                if (sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)) {
                    String texto = ejercicioName;
                    ttsManager.initQueue(texto);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so steps do not pile up on the back stack.
                finishAffinity();
            }
        }.start();

        final ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                // The dialog is already showing; setting the flag afterward still stops the timer
                // on its next tick.
                isPaused = true;
            }
        });

        final ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Sharing pauses the countdown, and returning from the chooser does not resume it.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String share = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sendIntent.putExtra(Intent.EXTRA_TEXT, share);
                sendIntent.setType("text/plain");
                // The chooser lets the user pick a target app for the plain-text store link.
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView button = (ImageView) findViewById(R.id.continuar);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spoken cue is queued before the timer restarts.
                if (sharedPref.getBoolean("voz",true)) {
                    String texto = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(texto);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Resumes from the last ticked value. A new timer object is started on each press,
                // after the old one is cancelled.
                long millisInFuture = timeRemaining;
                // Cancelling first keeps a second timer from running alongside the new one if
                // continue is pressed while counting.
                countDownTimer.cancel();

                countDownTimer = new CountDownTimer(millisInFuture, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Stop the countdown if the user clicks on the "close" or "right" buttons.
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // The divisor still uses the full duration, not millisInFuture, so a
                            // timer resumed at 20000 ms starts the bar at 50, not 100.
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // These finish steps duplicate the first timer's; a change to one must be
                        // mirrored in the other.
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito",true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz",true)) {
                            String texto = ejercicioName;
                            ttsManager.initQueue(texto);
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

        ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                // Pause only raises the flag; the timer cancels itself on its next tick and keeps
                // timeRemaining for the continue button.
                isPaused = true;
                if (sharedPref.getBoolean("voz",true)) {
                    String texto = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texto);
                }
            }
        });

        ImageView buttonBack = (ImageView) findViewById(R.id.left);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are raised before leaving so the running timer stops at its next tick
                // and never reaches onFinish's navigation.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz",true)) {
                    String texto = ejercicio0Name;
                    ttsManager.initQueue(texto);
                }
                Intent intent = new Intent(P15.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Only this activity finishes here, unlike the end of the countdown, which uses
                // finishAffinity.
                finish();
            }
        });

        ImageView buttonNext = (ImageView) findViewById(R.id.right);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next announces this step's exercise name, just as the end of the countdown does,
                // before opening M15.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz",true)) {
                    String texto = ejercicioName;
                    ttsManager.initQueue(texto);
                }
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        });

    }

    /**
     * Restarts the GIF whenever the activity becomes visible, unless the countdown is still
     * paused.
     */
    protected void onStart() {
        super.onStart();
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    protected void onStop() {
        super.onStop();
        // Only the GIF stops; the flags are untouched, so the countdown keeps running while hidden
        // and can still open M15.
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behavior with the exit confirmation and pauses the countdown.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Makes any timer still running cancel on its next tick and skip onFinish.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Requests an anchored adaptive banner for the ad container.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any earlier AdView before adding the new one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get the ad size with screen width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units: 1080 px at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        // Anchored adaptive banner sized to the computed width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Non-static so its buttons can reach the enclosing activity's isCanceled, finish and
     * startActivity.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(final Context mContext) {

            final Dialog dialog = new Dialog(mContext);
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
                    // isCanceled keeps the paused timer from ever navigating. finish only
                    // schedules teardown, so startActivity for Cl16Act still runs from this
                    // activity.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), Cl16Act.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continuar only closes the dialog; the countdown stays paused until the
                    // screen's continue button is pressed.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

}
