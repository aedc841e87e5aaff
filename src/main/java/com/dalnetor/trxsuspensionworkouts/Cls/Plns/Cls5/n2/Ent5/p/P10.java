/*
 * Runs one timed exercise screen in a workout sequence. It shows the exercise title and GIF and
 * counts down 55 seconds with a text readout and a progress bar. At zero it plays a whistle and
 * speaks the exercise name when the "pito" and "voz" preferences allow, then starts M10 and closes
 * the activities below. Pause, play, the info dialog, the detail screen, share and the exit dialog
 * all coordinate through the isPaused and isCanceled flags, which the timer checks on each tick,
 * and through timeRemaining, which lets play restart from where the timer stopped. Banner and
 * interstitial ads are set up in onCreate, and the banner container is hidden for subscribers.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent5.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent5.Clase5Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent5.DialogInfoClases5Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent5.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent5.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {

    //ADS
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;
    private InterstitialAd mInterstitialAd;

    //Subscribe
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Unlike the subscription lookups, which read PREF_FILE, this field holds the default shared
     * preferences and supplies the "pito" and "voz" switches, both treated as on when absent.
     */
    private SharedPreferences sharedPref;
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, so only this app reads this file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    public boolean getSubscribeItemValueFromPref(String item) {
        // Returns false when the key was never stored, so a user with no saved record counts as
        // not subscribed and sees ads.
        return getPreferenceObject().getBoolean(item, false);
    }
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        // commit() writes synchronously before returning, so a read that follows sees the new
        // value.
        getPreferenceEditObject().putBoolean(item, value).commit();
    }

    //Voz
    private TTSManager ttsManager = null;

    /**
     * ejercicioName is spoken when moving forward (when time runs out or on the right button), and
     * ejercicio0Name when going back with the left button. The same z64 and z32 resources are rows
     * 10 and 9 of the info dialog.
     */
    String ejercicioName;
    String ejercicio0Name;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Holds whole seconds and also sets the progress divisor: progress = millis / (duration * 10)
     * maps the full run onto 100 down to 0.
     */
    private int duration;
    /**
     * Either flag makes the running timer cancel itself at its next tick and skip its finish
     * actions. isPaused is cleared again by play, while isCanceled is set when leaving the screen.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * The last millisUntilFinished recorded by a running tick. Play starts a new timer from it,
     * and it stays 0 until the first such tick.
     */
    private long timeRemaining = 0;
    private GifImageView gifImageView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag is set here. The timer cancels itself at its next tick, and
                // timeRemaining keeps the value from the last running tick.
                gifImageView.stopAnimation();
                isPaused = true;
                // Constructing the dialog is enough to show it; the reference is not needed
                // afterwards.
                DialogInfoClases5Nivel2Entreno5 dialog = new DialogInfoClases5Nivel2Entreno5(P10.this);
            }
        });

        ejercicio0Name = getResources().getString(R.string.z32);
        ejercicioName = getResources().getString(R.string.z64);
        ejercicioDesc = getResources().getString(R.string.Desc_z64);
        ejercicioGif = Gifs.z64;
        ejercicioVideo = "kJTcAzsC1Go";

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        // Only the ejer10 indicator is tinted with colorRojo on this screen.
        ImageView ejercicioTotal = findViewById(R.id.ejer10);
        ejercicioTotal.setImageResource(R.drawable.ic_ejercicios);
        ejercicioTotal.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        // These final copies let the anonymous listener capture the values as they were at
        // creation.
        final String title = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout layoutVideo = findViewById(R.id.info);
        layoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The extra keys "titulo", "desc", "gif" and "video" must match the keys
                // DetailActCls reads.
                Intent myIntent = new Intent(P10.this, DetailActCls.class);
                myIntent.putExtra("titulo", title);
                myIntent.putExtra("desc", desc);
                myIntent.putExtra("gif", gif);
                myIntent.putExtra("video", video);
                startActivity(myIntent);
            }
        });

        //ADS
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialization runs in the background, and the empty callback means nothing waits for it
        // before ads are requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The configuration is applied before any ad request, so the requests built later in
        // onCreate use it.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Subscription status is read from PREF_FILE under SubsActivity.monthlyId, and a true
        // value hides the ad container.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // post() runs loadBanner after the container has been laid out, so getAdSize can usually
        // read a nonzero width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Gives 55 seconds, which becomes a 55,000 ms countdown below.
        duration = Integer.parseInt("55");

        progressBar = findViewById(R.id.progressBar);
        // The bar is rotated 180 degrees, so as its value falls from 100 to 0 it drains toward the
        // end opposite the default.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        // Initializing the TTS
        ttsManager = new TTSManager();
        ttsManager.init(this);

        int durationInMilliseconds = duration * 1000;
        // The timer is built with the full duration in milliseconds and a 100 ms interval, and it
        // is started inside onCreate, so time starts running as soon as the screen opens.
        countDownTimer = new CountDownTimer(durationInMilliseconds, 100) {
            public void onTick(long millisUntilFinished) {
                // While running, each tick shows the whole seconds left by integer division and
                // records the time. For example, at 27,500 ms the text reads 27 and progress is
                // 27500 / 550 = 50. Once either flag is set, the tick cancels this timer instead,
                // so a stopped timer never touches the views.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progressValue = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progressValue);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }
            public void onFinish() {
                // This guard keeps a timer that ran out while paused, or after leaving, from
                // whistling or starting M10.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)){
                    String textName = ejercicioName;
                    ttsManager.initQueue(textName);
                }
                progressBar.setProgress(0);

                Intent i = new Intent(P10.this, M10.class);
                startActivity(i);
                overridePendingTransition(0, 0);

                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, leaving the just-started M10.
                finishAffinity();
            }
        }.start();

        final ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the exit dialog pauses the timer and GIF. Choosing continue there only
                // dismisses the dialog, so the user must press play to resume.
                DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        final ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing pauses first, so the time cannot run out while the chooser is open.
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareSub = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, shareSub);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        final ImageView buttonPlay = findViewById(R.id.continuar);
        buttonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play announces sn_weiter when voice is on and restarts the GIF before rebuilding
                // the timer.
                if (sharedPref.getBoolean("voz", true)) {
                    String textVoz = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(textVoz);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The old timer is cancelled before a replacement is built from the saved
                // remainder, and the new one repeats the same tick and finish logic. For example,
                // paused at 31,400 ms, play starts a fresh 31,400 ms countdown with the same 550
                // divisor, so the bar resumes at 57.
                long timerValue = timeRemaining;
                countDownTimer.cancel();
                countDownTimer = new CountDownTimer(timerValue, 100) {
                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progressValue = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progressValue);
                            timeRemaining = millisUntilFinished;
                        } else {
                            cancel();
                        }
                    }
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)){
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)) {
                            String textName = ejercicioName;
                            ttsManager.initQueue(textName);
                        }
                        progressBar.setProgress(0);

                        Intent i = new Intent(P10.this, M10.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);

                        finishAffinity();
                    }
                }.start();
            }
        });

        // Pause announces sn_pause when voice is on. Unlike play, it leaves the timer object in
        // place and relies on the tick check to stop it.
        final ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String textVoz = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textVoz);
                }
            }
        });

        ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set first, so the outgoing timer cancels itself at its next tick
                // and its onFinish cannot also start M10. finish() is used rather than
                // finishAffinity, so earlier activities stay in the task.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String textName = ejercicio0Name;
                    ttsManager.initQueue(textName);
                }
                Intent i = new Intent(P10.this, M9.class);
                startActivity(i);
                overridePendingTransition(0, 0);
                finish();
            }
        });

        ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the left button but moves forward to M10 and speaks the current
                // exercise's name.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String textName = ejercicioName;
                    ttsManager.initQueue(textName);
                }
                Intent i = new Intent(P10.this, M10.class);
                startActivity(i);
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
        // The interstitial loads in the background. mInterstitialAd stays null until loading
        // succeeds and is reset to null on failure, and mostrarAnuncioInt checks it before
        // showing.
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

    /**
     * The preview animates whenever the screen is visible, unless the countdown is paused.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The GIF stops on every stop, and onStart restarts it only when the timer is not paused.
        gifImageView.stopAnimation();
    }

    /**
     * This is an inner class so its buttons can call finishAffinity, startActivity and
     * mostrarAnuncioInt, and set isCanceled, on the enclosing activity. Like the info dialog, it
     * shows itself from its constructor.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView btnCloseDialog = dialog.findViewById(R.id.buttonCerrar);
            Button btnCerrar = dialog.findViewById(R.id.buttonSalir);
            Button btnContinuar = dialog.findViewById(R.id.buttonContinuar);

            btnCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Exit closes this task's activities, opens Clase5Nivel2Entreno5, shows the
            // interstitial if allowed, and sets isCanceled so a timer still running neither
            // updates views nor moves to M10.
            btnCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase5Nivel2Entreno5.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
                }
            });

            // Continue only dismisses the dialog, and the timer stays paused until play is
            // pressed.
            btnContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly: it opens the exit confirmation and pauses, and
        // super.onBackPressed is not called.
        DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P10.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, which is why pause, resume and
        // destroy check it.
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
        // Setting isCanceled stops a timer that outlives the activity: its next tick cancels it,
        // and its onFinish returns early.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps exactly one banner view inside it even if loadBanner
        // runs again.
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

        // Before layout the container has no width yet; fall back to the screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units for the adaptive size. For example, a 1080
        // px container at density 2.75 gives 392 after truncation.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt(){
        // The interstitial is skipped for subscribers and whenever no ad has finished loading.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

}
