/*
 * Runs one timed exercise step: it shows the exercise's name and GIF and counts down 40 seconds on
 * a text label and a progress bar. When the countdown ends, it plays a whistle and speaks the name
 * according to user settings, then jumps to M10. The isPaused and isCanceled flags are shared by
 * the button listeners, lifecycle callbacks and timer callbacks. Pausing only sets them, and the
 * timer cancels itself on its next tick, while continue replaces the timer with one built from
 * timeRemaining. The arrow buttons skip to M9 or M10, and the close dialog leaves for
 * Clase6Nivel3Entreno22 and may show an interstitial ad. A subscription flag in PREF_FILE hides
 * the banner container and suppresses the interstitial.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.Clase6Nivel3Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.DialogInfoClases6Nivel1Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent22.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity  {
    /**
     * Subscription flags are read from this private file, which is separate from the default
     * preferences that hold the "pito" and "voz" sound settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    String ejercicioGif;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicio0Name;
    String ejercicioVideo;
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    private AdView adView;
    private FrameLayout adContainerView;
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Countdown length in seconds; it is also the progress divisor, so it must keep the original
     * length even after a resume.
     */
    private int duration;
    private GifImageView gifImageView;
    /**
     * Every pausing action sets this flag and only the continue button clears it; the timer reads
     * it on each tick.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen through the arrows, the close dialog or onDestroy, so a timer
     * that is still running cannot finish and start M10.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last tick that ran while not paused; continue restarts from this
     * value. It stays 0 until the first such tick.
     */
    private long timeRemaining = 0;

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String subscribeItemName) {
        // A key that was never written reads as false, so a user counts as not subscribed until
        // the flag is saved.
        return getPreferenceObject().getBoolean(subscribeItemName, false);
    }

    public void saveSubscribeItemValueToPref(String subscribeItemName, boolean inpuValue) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(subscribeItemName, inpuValue);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locking to portrait means rotation does not recreate the activity, which would rerun
        // onCreate and restart the countdown from 40.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_ejercicio);

        ImageView buttonInfoClases = (ImageView) findViewById(R.id.buttonInfoClases);

        buttonInfoClases.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info dialog pauses the step: the GIF stops now, and once isPaused is set the
                // timer cancels itself on its next tick.
                P10.this.gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases6Nivel1Entreno22 dialogInfoClases1 = new DialogInfoClases6Nivel1Entreno22((P10.this));
            }
        });

        // ejercicio0Name is the name spoken when stepping back to M9; the other values describe
        // this step and are passed to DetailActCls.
        ejercicio0Name = getResources().getString(R.string.z70);
        ejercicioName = getResources().getString(R.string.z78);
        ejercicioDesc = getResources().getString(R.string.Desc_z78);
        ejercicioGif = Gifs.z78;
        ejercicioVideo = "P4JLDGwpY1w";

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        ImageView ejer10 = (ImageView) findViewById(R.id.ejer10);
        ejer10.setImageResource(R.drawable.ic_ejercicios);
        ejer10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        LinearLayout info = (LinearLayout) findViewById(R.id.info);
        final String titulo2 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                P10.this.gifImageView.stopAnimation();
                isPaused = true;
                // Opening the detail screen pauses the step, and because isPaused stays true,
                // onStart does not restart the GIF on return.
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // For subscribers only the container is hidden; loadBanner still runs below and fills it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Lógica para anuncio banner

        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Posting delays loadBanner until the container has been laid out, so getAdSize
                // reads its real width instead of 0.
                loadBanner();
            }
        });

        TextView textPausa = (TextView) findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        duration = Integer.parseInt("40");

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it fill and drain from the opposite end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // TTS is set up before the timer starts because the timer's onFinish speaks through it.
        ttsManager.init(this);

        // The int product is widened to long: 40 * 1000 = 40000 ms.
        final long durationMillis = duration * 1000;

        // Built with the total length and a 100 ms step; the callbacks below check the shared
        // flags instead of being stopped from outside.
        countDownTimer = new CountDownTimer(durationMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 39999 ms shows "39" and the label reads 0
                    // during the last second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));

                    // Progress is measured against the original length. With duration 40 the
                    // divisor is 400, so 40000 ms gives 100 and 20000 ms gives 50. After a resume,
                    // the new timer's remaining time keeps the bar at the same point.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished;
                } else {
                    // Pausing or leaving takes effect here, one tick after the flag was set.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A paused or abandoned step neither sounds nor navigates, even when the timer
                // reaches its end.
                if (isPaused || isCanceled) {
                    return;
                }
                // Both sound settings default to on when their keys are absent.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, so M10 starts without this step behind it; the zero transition
                // removes the switch animation.
                finishAffinity();
            }
        }.start();

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows itself when constructed, and the step stays paused while it is
                // open.
                final DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P10.this);
                P10.this.gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);

        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                P10.this.gifImageView.stopAnimation();
                isPaused = true;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");

                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView continuar = (ImageView) findViewById(R.id.continuar);

        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                // Continue also works while the timer is running; in that case it restarts from
                // the remaining time recorded at the last tick.
                P10.this.gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // If no unpaused tick has run yet, timeRemaining is still 0 and the new timer
                // starts with zero length.
                final long durationMillis2 = timeRemaining;

                // The old timer is cancelled first because the flags were just cleared. Left
                // running, it would keep ticking and could also run onFinish, starting M10 twice.
                countDownTimer.cancel();
                // Same callbacks as the first timer, so a change to either body must be made in
                // both.
                countDownTimer = new CountDownTimer(durationMillis2, 100) {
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
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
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

        ImageView pausa = (ImageView) findViewById(R.id.pausa);

        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                P10.this.gifImageView.stopAnimation();
                // Only the flag is set here; the timer stops on its next tick, which leaves the
                // last timeRemaining in place for continue.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
            }
        });

        ImageView left = (ImageView) findViewById(R.id.left);

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Both flags are set so the running timer cancels on its next tick and returns
                // early if it finishes.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicio0Name;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                // finish() ends only this activity, unlike the finishAffinity used when the timer
                // ends.
                finish();
            }
        });

        ImageView right = (ImageView) findViewById(R.id.right);

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Same target as a finished countdown, but without the whistle and with finish()
                // instead of finishAffinity.
                isCanceled = true;
                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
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
        // The loaded ad, or null on failure, is kept for mostrarAnuncioInt, which shows nothing
        // while it is null.
        InterstitialAd.load(P10.this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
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
		// The GIF restarts only when not paused, so returning from the detail screen or the share
		// chooser leaves it frozen to match the paused timer.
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
		// Back opens the close dialog instead of leaving; super is not called, so the back key
		// never finishes the activity by itself.
		final DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(this);
		P10.this.gifImageView.stopAnimation();
        isPaused = true;
    }

    private void mostrarAnuncioInt() {
        // Subscribers never see the interstitial, and an ad that has not loaded is skipped.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(P10.this);
            }
        }
    }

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
        // Marks the step as abandoned, so timer callbacks that arrive after destruction cancel or
        // return early.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {

        // Each call creates a new AdView, and removeAllViews leaves the container holding only
        // this one.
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

        // Width in pixels; a width of 0 means the container has not been laid out yet, in which
        // case the full screen width is used.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp with truncation: 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

	// Diálogo para cerrar la rutina
	private class DialogCerrarRutina {
        /**
         * Builds and shows the close-routine dialog as soon as it is constructed; as an inner
         * class it calls P10's finishAffinity and mostrarAnuncioInt and sets its isCanceled
         * directly.
         */
        private DialogCerrarRutina(Context context) {
			final Dialog dialog = new Dialog(context);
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
                    // The close image and Continuar only dismiss the dialog. isPaused stays true,
                    // so the countdown resumes only when the screen's continue button is pressed.
                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The task is cleared first, then the routine screen is started and the
                    // interstitial is shown over it; setting isCanceled stops the paused timer
                    // from later starting M10.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), Clase6Nivel3Entreno22.class));
                    mostrarAnuncioInt();
                    isCanceled = true;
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
