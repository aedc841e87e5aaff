/*
 * Shows a 10-second "get ready" screen for the exercise named by R.string.z37, with its title, GIF
 * and a countdown drawn as text and a progress bar. When the countdown ends, it optionally
 * whistles and speaks the exercise name, then opens M15 and calls finishAffinity. The isPaused and
 * isCanceled flags are shared by the timer callbacks, the buttons and the lifecycle methods. A
 * paused timer cancels itself on its next tick, and Continue builds a new timer from
 * timeRemaining. Left opens M7, right skips straight to M15, and close or back opens a dialog
 * whose exit button returns to C4N1E3. A banner ad container is hidden when the monthly
 * subscription flag is stored as true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent3.p;

import android.app.Dialog;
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent3.C4N1E3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent3.DialogInfoClases4Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent3.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent3.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity{

    private static final String TAG = "MyActivity";
    /**
     * This file holds the subscription flag, separate from the default shared preferences that
     * hold the "pito" and "voz" sound switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * The countdown length in seconds, used both for the timer length and to scale the progress
     * bar.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    private GifImageView gifImageView;

    private TTSManager ttsManager = null;
    /**
     * Setting isPaused makes any running timer cancel on its next tick, while the last
     * timeRemaining is kept for Continue.
     */
    private boolean isPaused = false;
    /**
     * isCanceled marks that the screen is being left, so a timer that still finishes will skip its
     * sounds and navigation.
     */
    private boolean isCanceled = false;
    /**
     * The milliseconds left at the last unpaused tick, which is the starting length of the timer
     * that Continue creates.
     */
    private long timeRemaining = 0;
    private com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer countDownTimer;

    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the flag was never saved.
     */
    public boolean getSubscribeItemValueFromPref(String keyFlag) {
        return getPreferenceObject().getBoolean(keyFlag, false);
    }

    /**
     * commit writes synchronously, and its boolean result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String keyFlag, boolean value) {
        getPreferenceEditObject().putBoolean(keyFlag, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonInfo = (ImageView) findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing here stops the timer on its next tick, and it stays stopped after the
                // dialog closes until Continue is pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases4Nivel1Entreno3(P15.this);
            }
        });

        /**
         * EJERCICIOS PARA POSTERIOR REPRODUCCION
         **/
        ejercicio0Name = getResources().getString(R.string.z102);
        ejercicioName = getResources().getString(R.string.z37);
        ejercicioDesc = getResources().getString(R.string.Desc_z37);
        ejercicioGif = Gifs.z37;
        ejercicioVideo = "rOmAC7jScvU";

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(P15.this).load(ejercicioGif).into(gifImageView);

        ImageView icon = (ImageView) findViewById(R.id.ejer8);
        icon.setImageResource(R.drawable.ic_ejercicios);
        icon.setColorFilter(ContextCompat.getColor(this.getApplicationContext(), R.color.colorRojo), android.graphics.PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_04);

        LinearLayout layoutInfo = (LinearLayout) findViewById(R.id.info);
        layoutInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                // The four values are passed as extras under the keys titulo, desc, gif and video.
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo",ejercicioName);
                intent.putExtra("desc",ejercicioDesc);
                intent.putExtra("gif",ejercicioGif);
                intent.putExtra("video",ejercicioVideo);
                startActivity(intent);
            }
        });

        // ADS
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adContainerView = findViewById(R.id.ad_view_container);
        // The flag defaults to false, so ads are shown unless the monthly flag is stored as true.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until the container has been laid out, so getAdSize can read
        // its real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        /**
         * TABATA
         **/
        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        duration = Integer.parseInt("10"); // Segundos
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // Rotating by 180 degrees draws the fill from the opposite side of the bar.
        progressBar.setRotation(180);
        textView = (TextView)findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        // Temporizador
        countDownTimer = new com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long l) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 7500 ms left shows as "7".
                    textView.setText(String.valueOf(l / 1000));
                    // For example, 7500 / (10 * 10) = 75, which is the percent of the full
                    // duration still left when the bar's max is 100.
                    int progress = (int) (l / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = l;
                } else {
                    // Cancelling leaves timeRemaining at its last unpaused value, so Continue can
                    // resume from there.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Without this guard, a timer left on pause or cancel could still open M15.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound switches default to true when unset.
                if (sharedPref.getBoolean("pito", true))
                {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true))
                {
                    String txtHeadsUp = ejercicioName;
                    ttsManager.initQueue(txtHeadsUp);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                // finishAffinity closes this activity and those below it in the task, whereas left
                // and right use finish().
                finishAffinity();
            }
        }.start();

        /** BOTONES **/
        // Cerrar
        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Constructing the dialog also shows it, and setting isPaused keeps the countdown
                // stopped while the dialog is open.
                new DialogCerrarRutina();
                gifImageView.stopAnimation();
                isPaused = true;

            }
        });

        // Compartir
        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;

                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        // Continuar
        ImageView buttonPlay = (ImageView) findViewById(R.id.continuar);
        // Continue replaces the timer rather than restarting it, and its onFinish repeats the
        // first timer's, so the two must be kept in step.
        buttonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPref.getBoolean("voz", true))
                {
                    String txtWeiter = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(txtWeiter);
                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // Cancelling the old timer first keeps two timers from ticking and both reaching
                // onFinish and opening M15 twice, since pressing Continue while running is
                // allowed.
                countDownTimer.cancel();

                // Temporizador
                countDownTimer = new com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long l) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(l / 1000));
                            int progress = (int) (l / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = l;
                        } else {
                            cancel();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true))
                        {
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true))
                        {
                            String txtHeadsUp = ejercicioName;
                            ttsManager.initQueue(txtHeadsUp);
                        }
                        progressBar.setProgress(0);

                        Intent intent = new Intent(P15.this, M15.class);
                        startActivity(intent);
                        overridePendingTransition(0,0);
                        finishAffinity();
                    }
                }.start();
            }
        });

        // Pausa
        ImageView buttonPause = (ImageView) findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gifImageView.stopAnimation();
                isPaused = true;

                if (sharedPref.getBoolean("voz", true))
                {
                    String txtPause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(txtPause);
                }
            }
        });

        // Left
        ImageView buttonLeft = (ImageView) findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set so the running timer cancels itself and its onFinish cannot
                // also open M15 after M7 is started.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true))
                {
                    String txtHeadsUp = ejercicio0Name;
                    ttsManager.initQueue(txtHeadsUp);
                }

                Intent intent = new Intent(P15.this, M7.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        // Right
        ImageView buttonRight = (ImageView) findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with left, the flags keep the countdown from firing a second jump to M15.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true))
                {
                    String txtHeadsUp = ejercicioName;
                    ttsManager.initQueue(txtHeadsUp);
                }

                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // A paused screen keeps its GIF still when it becomes visible again.
        if (!isPaused) {
            gifImageView.startAnimation();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        gifImageView.stopAnimation();
    }

    @Override
    public void onBackPressed()  {
        new DialogCerrarRutina();
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /** ADS **/
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * The ad is paused before the activity's own pause handling, and resumed after it in onResume.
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
        // Setting the flag here means a timer that outlives the activity does nothing when it
        // finishes.
        isCanceled = true;
        super.onDestroy();
    }

    // Ad Request.
    private void loadBanner() {
        // Each call creates a fresh AdView, and removeAllViews keeps the container from holding
        // more than one.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Ad Size.
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Dividing by the density turns pixels into dp.
        float density = outMetrics.density;

        // The width is 0 when the container has not been laid out yet, so the screen width is used
        // instead.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Dividing pixels by density gives dp, for example 1080 px / 2.625 = 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner class, so its buttons can set isCanceled, call finish and start activities on this
     * screen, and constructing it shows the dialog.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina() {
            final Dialog dialog = new Dialog(P15.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);

            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing leaves isPaused true, so the countdown stays stopped until
                    // Continue is pressed on the main screen.
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // isCanceled is set before finishing, so the suspended countdown cannot
                    // navigate after the exit.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), C4N1E3.class));

                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

    }

}
