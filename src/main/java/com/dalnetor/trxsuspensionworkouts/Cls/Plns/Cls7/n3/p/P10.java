/*
 * Runs one timed step of a workout sequence: it shows a name and GIF taken from resources, counts
 * down 50 seconds, and when the time runs out it plays a whistle, speaks a name and jumps to M10.
 * The left and right buttons jump to M9 or M10 at once. Pausing is shared through the isPaused and
 * isCanceled flags, which every timer callback checks; timeRemaining stores the last applied tick,
 * so the continue button can restart the countdown from that point. A banner ad loads once the
 * layout is done, inside a container hidden for subscribers, and an interstitial loaded up front
 * is shown on exit only to non-subscribers.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P10 extends AppCompatActivity {


    /**
     * These fields hold the current step's name, description, GIF source and video id; onCreate
     * fills them from resources and constants, and they feed the title, the detail screen and the
     * speech cues.
     */
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    /**
     * This name is spoken when the left button goes back to M9.
     */
    String ejercicio0Name;


    private GifImageView gifImageView;
    /**
     * This is the private preferences file that holds subscription flags, separate from the
     * default preferences in sharedPref that hold the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";


    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // Log tag.
    private static final String TAG = "MyActivity";

    // Ad container.
    private FrameLayout adContainerView;

    // Ad view.
    private AdView adView;

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * A missing key reads as false, so a user counts as unsubscribed and sees ads until the flag
     * is saved as true.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously and blocks until the preference is stored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }
    private ProgressBar progressBar;
    /**
     * The countdown length in seconds, set to 50 in onCreate; it also scales the progress bar,
     * because each tick divides by duration * 10.
     */
    private int duration;
    private TextView textView;
    private TTSManager ttsManager = null;
    /**
     * Every timer callback reads this flag: onTick cancels its timer when it is set, and onFinish
     * returns without moving on.
     */
    private boolean isPaused = false;
    /**
     * This flag is set when the activity is leaving (left, right, exit dialog or onDestroy), so a
     * timer that is still pending can never start M10 afterwards.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Holds the remaining milliseconds from the last tick that was applied; ticks that arrive
     * while paused don't write it, so the continue button resumes from the value before the pause.
     */
    private long timeRemaining = 0;

    private InterstitialAd mInterstitialAd;



    private SharedPreferences sharedPref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait, so a rotation won't recreate the activity and restart
        // the countdown from 50.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        ImageView info = findViewById(R.id.buttonInfoClases);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like every button that leaves the timer view, this handler stops the GIF and
                // sets isPaused, so the countdown stops until continuar is pressed.
                gifImageView.stopAnimation();
                isPaused = true;
                DialogInfoClases7Nivel3 dialog = new DialogInfoClases7Nivel3(P10.this);
            }
        });


        // The z88 name is the previous step's name and z63 the current one; these are positions 9
        // and 10 in DialogInfoClases7Nivel3's list.
        ejercicio0Name = getResources().getString(R.string.z88);
        ejercicioName = getResources().getString(R.string.z63);
        ejercicioDesc = getResources().getString(R.string.Desc_z63);
        ejercicioGif = Gifs.z63;
        ejercicioVideo = "W-whbDygCLM";




        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this)
                .load(ejercicioGif)
                .into(gifImageView);

        ImageView ejercicio10 = findViewById(R.id.ejer10);
        ejercicio10.setImageResource(R.drawable.ic_ejercicios);
        ejercicio10.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        ImageView imagen = findViewById(R.id.image);
        imagen.setImageResource(R.drawable.clases_07);


        // These final copies let the click listener below pass the values to DetailActCls as the
        // extras "titulo", "desc", "gif" and "video".
        final String title = ejercicioName;
        final String description = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout infoPlanboton = findViewById(R.id.info);
        infoPlanboton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(P10.this, DetailActCls.class);
                intent.putExtra("titulo", title);
                intent.putExtra("desc", description);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
        });

        // The request configuration is set before any ad request in this activity is built.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // When the monthly subscription flag is stored as true, the banner container is removed
        // from the layout; otherwise it stays visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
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

        // Starts the pause label with the "preparate" text.
        TextView textoPausado = findViewById(R.id.textPausa);
        textoPausado.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // The countdown length comes from the literal "50", so duration becomes 50 seconds.
        String tiempo = "50";

        duration = Integer.parseInt(tiempo);

        progressBar = findViewById(R.id.progressBar);
        // The bar is rotated by 180 degrees, so its fill is drawn from the opposite side as the
        // progress value falls toward 0.
        progressBar.setRotation(180);

        textView = findViewById(R.id.timer);

        // The speech manager is created before the countdown starts because onFinish may speak
        // through it.
        ttsManager = new TTSManager();
        ttsManager.init(this);
        countDowntimer(duration);

        ImageView buttonCerrar = findViewById(R.id.buttonClose);
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exit dialog is shown and the countdown pauses; the dialog's continue and
                // close buttons only dismiss it, so the user still has to press continuar to
                // resume.
                DialogCerrarRutina dialog = new DialogCerrarRutina(P10.this);
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        ImageView shareButton = findViewById(R.id.buttonShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                // Sends a fixed plain-text string through the system share chooser, after pausing
                // like the other buttons.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String link = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, link);

                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The "voz" setting defaults to true, so speech cues play unless the user has
                // turned them off.
                if (sharedPref.getBoolean("voz", true)) {

                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);

                }

                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // This local long shadows the duration field and holds milliseconds, not seconds.
                long duration = timeRemaining;
                // Any older timer is cancelled first, so two timers never write the display at
                // once.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(duration, 100) {

                    public void onTick(long millisUntilFinished) {
                        if (!isPaused && !isCanceled) {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            // P10.this.duration reaches the field past the local shadow. With 50
                            // seconds and 25000 ms left, 25000 / 500 gives a progress of 50, and a
                            // full 50000 ms gives 100.
                            int progress = (int) (millisUntilFinished / (P10.this.duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        } else {
                            // Once paused or cancelled, the timer cancels itself on its next tick,
                            // and timeRemaining keeps its last value.
                            this.cancel();
                        }
                    }

                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        // The "pito" setting defaults to true, so the whistle plays unless the
                        // user has turned it off.
                        if (sharedPref.getBoolean("pito", true)) {
                            SoundPool.playWhistle(getApplicationContext());
                        }


                        if (sharedPref.getBoolean("voz", true)) {
                            String nombreEj = ejercicioName;
                            ttsManager.initQueue(nombreEj);
                        }

                        progressBar.setProgress(0);
                        Intent intent = new Intent(P10.this, M10.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        // finishAffinity() closes this activity together with the activities below
                        // it in the task, so after M10 starts, back does not return to this step.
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
                // Only the flag and the GIF change here; the timer itself stops on its next tick,
                // when onTick sees isPaused.
                isPaused = true;

                if (sharedPref.getBoolean("voz", true)) {
                    String nombreEj = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(nombreEj);
                }
            }
        });

        ImageView izq = findViewById(R.id.left);
        izq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // isCanceled is set along with isPaused, so the running timer's onFinish can't
                // also start M10 after this activity finishes.
                isCanceled = true;

                if (sharedPref.getBoolean("voz", true)) {

                    String previousEx = ejercicio0Name;
                    ttsManager.initQueue(previousEx);

                }
                Intent intent = new Intent(P10.this, M9.class);
                startActivity(intent);
                overridePendingTransition( 0, 0);

                // finish() only closes this activity, unlike the finishAffinity() used when the
                // time runs out.
                finish();

            }
        });

        ImageView der = findViewById(R.id.right);
        der.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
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

        // The interstitial is requested up front; the callback stores it on success and sets it to
        // null on failure, so mostrarAnuncioInt shows it only if loading has completed.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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




    }

    @Override
    protected void onStart() {
        super.onStart();
        // The animation restarts only when not paused, so after returning from the detail or share
        // screen the GIF stays still until continuar.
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
        // super is not called, so the back button opens the exit dialog and pauses instead of
        // closing the activity.
        DialogCerrarRutina dialog = new DialogCerrarRutina(this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }



    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled keeps a timer that is still pending from starting M10 after the
        // activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container before adding the new AdView so that it holds a single ad view.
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
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's width is used, which is why loadBanner is posted to run after layout.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // If the container has not been measured yet, the full screen width in pixels is used
            // instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp; for example, 1080 px at density 2.625 gives 411.43, which
        // truncates to 411.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void mostrarAnuncioInt() {
        // The interstitial appears only for users without the monthly subscription flag, and only
        // if one has finished loading.
        if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            }
        }
    }

    private void countDowntimer(int duration){
        // Converts the seconds to milliseconds: 50 becomes 50000.
        long durationInMillis = duration * 1000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(durationInMillis, 100) {

            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // This uses the int parameter, which equals the field on the only call from
                    // onCreate.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    this.cancel();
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
                    String nombreEj = ejercicioName;
                    ttsManager.initQueue(nombreEj);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(P10.this, M10.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // This matches the continue-button timer: after the whistle and the spoken name,
                // the step hands off to M10 and clears the task below it.
                finishAffinity();
            }
        }.start();

    }

    /**
     * This inner class uses the activity's flags, finishAffinity() and mostrarAnuncioInt()
     * directly, and like DialogInfoClases7Nivel3 it does all its work in the constructor.
     */
    private class DialogCerrarRutina {

        private DialogCerrarRutina(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });

            buttonSalir.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                    // The exit path closes the task's activities, reopens C7ActN3, offers the
                    // interstitial, then sets isCanceled, so the paused timer stays inert.
                    finishAffinity();
                    startActivity(new Intent(getApplicationContext(), C7ActN3.class));
                    mostrarAnuncioInt();
                    isCanceled = true;

                }
            });


            buttonContinuar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // This button, like the close icon, only dismisses the dialog and leaves
                    // isPaused true.
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }


}
