/*
 * Runs a ten-second get-ready countdown before one exercise, showing that exercise's title and
 * animated image. It also offers a banner ad for non-subscribers and controls for pause, resume,
 * skip back, skip forward, share, info and exit. Three fields tie everything together: isPaused,
 * isCanceled and timeRemaining. Handlers set the flags, the running timer cancels itself on its
 * next tick when either flag is set, and resume builds a new timer from the last remaining time.
 * When a countdown ends while not paused, a whistle and the spoken exercise name play as
 * preferences allow, then M15 starts and finishAffinity runs.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent4.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent4.C4N3E4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent4.DialogInfoClases4Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent4.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent4.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {
    private TTSManager ttsManager = null;
    /**
     * Countdown length in seconds. It also sets the progress divisor, so with 10 each tick's
     * progress is the remaining milliseconds divided by 100.
     */
    private int duration;
    private ProgressBar progressBar;
    private TextView textView;
    private SharedPreferences sharedPref;
    /**
     * While isPaused or isCanceled is true, the current timer cancels itself on its next tick and
     * its finish does nothing. isCanceled is also set whenever the screen is left, so a timer
     * still running afterwards cannot navigate.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Remaining milliseconds from the last tick that ran while not paused. Resume starts its new
     * timer from this value, and it stays 0 until the first such tick.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;
    private GifImageView gifImageView;
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;

    /**
     * Private preference file (mode 0) that holds the subscription flags. It is separate from the
     * default preferences in sharedPref, which hold the whistle and voice settings.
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
     * Returns false for an item that was never saved.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        return getPreferenceObject().getBoolean(itemName, false);
    }

    /**
     * commit writes synchronously, so the flag is stored by the time this returns.
     */
    public void saveSubscribeItemValueToPref(String itemName, boolean bFlag) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemName , bFlag).commit();
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so the screen is not recreated on rotation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView buttonInfoClases = findViewById(R.id.buttonInfoClases);
        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the exercise list pauses the countdown. Only the resume button starts a
                // new timer afterwards.
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases4Nivel3Entreno4(P15.this);
            }
        });

        // ejercicio0Name is spoken when going back with the left arrow. ejercicioName is spoken
        // when the countdown ends or the right arrow is used.
        ejercicio0Name = getResources().getString(R.string.z52);
        ejercicioName = getResources().getString(R.string.z55);
        ejercicioDesc = getResources().getString(R.string.Desc_z55);
        ejercicioGif = Gifs.z55;
        ejercicioVideo = "yadSyxuu0DA";

//TITULO----------------------------------------------------------------------------------------
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

//GIF--------------------------------------------------------------------------------------------
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView imageView1 = findViewById(R.id.ejer8);
        imageView1.setImageResource(R.drawable.ic_ejercicios);
        imageView1.setColorFilter(ContextCompat.getColor(P15.this.getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_04);

//INFORMACION------------------------------------------------------------------------------------
        final String nom = ejercicioName;
        final String des = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        LinearLayout info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P15.this, DetailActCls.class);
                intent.putExtra("titulo", nom);
                intent.putExtra("desc", des);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

//ADMOB------------------------------------------------------------------------------------------
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Reads the flag stored under SubsActivity.monthlyId in MyPrfTRX, which defaults to false.
        // A true value hides the ad container.
        boolean isSubscribed = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (isSubscribed){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting delays loadBanner until the container has been laid out, so getAdSize can read
        // the container's real width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

//TEXTO------------------------------------------------------------------------------------------
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

//CRONOMETRO-------------------------------------------------------------------------------------
        sharedPref = PreferenceManager.getDefaultSharedPreferences(P15.this);
        // duration is 10, so the first timer runs for 10000 ms.
        duration = Integer.parseInt("10");

        progressBar = findViewById(R.id.progressBar);
        // The bar is rotated 180 degrees, so it empties from the opposite end as the progress
        // value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        ttsManager.init(P15.this);

        // The timer ticks every 100 ms with l as the remaining milliseconds. For example, at l =
        // 7450 the label shows 7 through integer division and progress is 7450 / (10 * 10) = 74.
        countDownTimer = new CountDownTimer(duration * 1000, 100) {
            @Override
            public void onTick(long l) {
                if (isPaused || isCanceled) {
                    // timeRemaining is not updated on this tick, so it keeps the value from the
                    // last tick that ran while not paused.
                    cancel();
                }
                else {
                    textView.setText(String.valueOf(l / 1000));
                    int progress = (int) (l / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = l;
                }
            }

            @Override
            public void onFinish() {
                // Without this guard, a timer reaching zero after a pause or exit would still play
                // sounds and move to M15.
                if (isPaused || isCanceled) {
                    return;
                }
                // The "pito" and "voz" keys default to true, so the whistle and speech play unless
                // turned off in settings.
                if (sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)){
                    String texto  = ejercicioName;
                    ttsManager.initQueue(texto);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity together with those below it in the task
                // that share its affinity, so going back from M15 does not return to this
                // countdown.
                finishAffinity();
            }
        }.start();

//BOTONES DE OPCIONES----------------------------------------------------------------------------
        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exit dialog opens first, then the animation and countdown pause behind it.
                new DialogCerrarRutina(P15.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;

                // Shares a fixed store link as plain text through the system chooser, pausing the
                // countdown first.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";

                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });

//BOTONES DE CONTROL-----------------------------------------------------------------------------
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)){
                    String texto  = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(texto);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;
                // The current timer is cancelled before a new one is built from timeRemaining, so
                // only one timer object is kept in countDownTimer.
                countDownTimer.cancel();
                // This timer repeats the original tick and finish logic exactly, so a change to
                // one must be copied to the other.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {
                    @Override
                    public void onTick(long l) {
                        if (isPaused || isCanceled) {
                            cancel();
                        } else {
                            textView.setText(String.valueOf(l / 1000));
                            int progress = (int) (l / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = l;
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if (sharedPref.getBoolean("pito", true)){
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if (sharedPref.getBoolean("voz", true)){
                            String texto  = ejercicioName;
                            ttsManager.initQueue(texto);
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


        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                // Only the flag is set here. The running timer stops itself on its next tick,
                // within about 100 ms.
                isPaused = true;
                if (sharedPref.getBoolean("voz", true)){
                    String texto  = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texto);
                }
            }
        });


        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are set before leaving, so the old timer neither ticks nor navigates
                // again. finish() closes only this activity, unlike finishAffinity when the
                // countdown ends on its own.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)){
                    String texto  = ejercicio0Name;
                    ttsManager.initQueue(texto);
                }
                Intent intent = new Intent(P15.this, M7.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });

        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping forward goes to the same M15 screen that the countdown reaches when it
                // ends, but without the whistle.
                isPaused = true;
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)){
                    String texto  = ejercicioName;
                    ttsManager.initQueue(texto);
                }
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The animation restarts on return only when the countdown was not paused, so a paused
        // screen stays frozen.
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
        new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Inner class so its buttons can set isCanceled and finish the surrounding activity.
     * Constructing it builds and shows the dialog.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(final Context c) {
            final Dialog dialog = new Dialog(c);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCanceled is set before finishing, so the paused timer can never fire its
                    // finish once C4N3E4 starts.
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    startActivity(new Intent(getApplicationContext(), C4N3E4.class));
                }
            });

            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continuing only closes the dialog. The countdown stays paused until the
                    // resume button is pressed.
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so these lifecycle forwards check
        // for null first.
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
        // Marks the countdown cancelled so any timer still pending stops at its next tick and
        // skips its finish.
        isCanceled = true;
        super.onDestroy();

    }

    /**
     * Creates a new AdView each time and replaces whatever the container already holds, so
     * repeated calls never stack banners.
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

        // Falls back to the screen width when the container has not been measured yet. For
        // example, 1080 px at density 2.625 gives 1080 / 2.625 = 411 dp.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Asks the ads library for an anchored adaptive banner size for the current orientation at
        // that dp width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
