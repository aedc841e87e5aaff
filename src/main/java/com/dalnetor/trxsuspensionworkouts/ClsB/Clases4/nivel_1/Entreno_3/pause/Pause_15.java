/*
 * Runs the ten-second get-ready break before the next exercise: it shows that exercise's name and
 * animation, counts down with a bar and a seconds label, then plays a whistle and speaks the name
 * (each if enabled) and starts MainActivity15. Two shared flags, isPaused and isCanceled, drive
 * pausing: any control that pauses or leaves sets them, the running CountDownTimer cancels itself
 * on its next tick when either is set, and Continue starts a new timer from the saved
 * timeRemaining. Left and right skip to MainActivity7 or MainActivity15, and a banner ad loads
 * unless a monthly subscription flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3.pause;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3.Clase4Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3.DialogInfoClases4Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3.workouts.MainActivity15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_3.workouts.MainActivity7;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Pause_15 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Both helpers open PREF_FILE in mode 0 (private). This store holds subscription flags and is
     * separate from the default preferences in sharedPref, which hold the sound settings.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when productId was never stored, so a fresh install counts as not subscribed
     * and the ad container stays visible.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        return getPreferenceObject().getBoolean(productId, false);
    }
    /**
     * commit() writes synchronously and returns only after the write, so a read straight
     * afterwards sees the new value.
     */
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        getPreferenceEditObject().putBoolean(productId, value).commit();
    }

    public static final String PREF_FILE = "MyPrfTRX";

    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Break length in seconds. The progress maths divides milliseconds by duration*10, so the bar
     * runs from 100 down to 0 over the break whatever the length.
     */
    private int duration;
    /**
     * isPaused stops the countdown but lets Continue resume it, and isCanceled marks that the
     * screen is being left. Either one makes onTick cancel the timer and makes onFinish skip the
     * whistle, speech and navigation.
     */
    private boolean isPaused =false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the last unpaused tick. Continue builds its new timer from this value,
     * and it stays 0 until the first tick has run.
     */
    private long timeRemaining = 0;

    /**
     * ejercicio0Name is only spoken when Left opens MainActivity7. The other fields describe the
     * coming exercise and are shown or forwarded to the detail screen.
     */
    String ejercicio0Name;
    String ejercicioName;
    String ejercicioDesc;
    String ejercicioGif;
    String ejercicioVideo;
    private GifImageView gifImageView;
    private AdView adView;
    private FrameLayout adContainerView;
    private SharedPreferences sharedPref;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking to portrait avoids the configuration change that would recreate the activity and
        // run onCreate again, starting a fresh ten-second timer in the middle of the break.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);


        // Info stops the animation, pauses the countdown at its next tick, and opens the workout's
        // exercise list; only Continue restarts the timer afterwards.
        final ImageView buttonInfo = findViewById(R.id.buttonInfoClases);
        buttonInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                new DialogInfoClases4Nivel1Entreno3(Pause_15.this);
            }
        });

        // The break's content is fixed here. The coming exercise is trx_06 and its animation key
        // matches it, and ejercicioVideo is forwarded unchanged as the "video" extra.
        ejercicio0Name = getResources().getString(R.string.trx_05);
        ejercicioName = getResources().getString(R.string.trx_06);
        ejercicioDesc = getResources().getString(R.string.trx_06);
        ejercicioGif = Gifs.trx_06;
        ejercicioVideo = "k7OD8v9VTC8";

        final TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);

        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        // SRC_IN replaces the icon's colours with colorRojo while keeping its shape, which marks
        // the ejer8 icon red on this screen.
        final ImageView ejer8 = findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo),
                PorterDuff.Mode.SRC_IN);

        final ImageView buttonImage = findViewById(R.id.image);
        buttonImage.setImageResource(R.drawable.clases_b_04);

        final String titulo2 = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        // Tapping the info row pauses the break and opens DetailActCls with the coming exercise's
        // title, description, animation key and video value as string extras.
        final LinearLayout buttonGo = findViewById(R.id.info);
        buttonGo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent intent = new Intent(Pause_15.this, DetailActCls.class);
                intent.putExtra("titulo", titulo2);
                intent.putExtra("desc", desc);
                intent.putExtra("gif", gif);
                intent.putExtra("video", video);
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The initialisation result is ignored, and loading the banner does not wait for this
        // callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The request configuration is set before any ad request is built, so it applies to the
        // banner loaded later from the post callback.
        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
        String[] testDeviceIds = {"ABCDEF012345"};
        List<String> testDevices = Arrays.asList(testDeviceIds);
        builder.setTestDeviceIds(testDevices);
        MobileAds.setRequestConfiguration(builder.build());

        adContainerView = findViewById(R.id.ad_view_container);
        // When the monthly subscription flag is true in PREF_FILE, the container is hidden. Since
        // the flag defaults to false, ads show when nothing is stored.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // The banner size depends on the container width, so wait until it is laid out.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        final TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);

        // Default preferences hold the sound toggles: "pito" for the whistle and "voz" for spoken
        // cues, and both count as on when never set.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(Pause_15.this);
        duration = Integer.parseInt("10");

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees makes it empty from the opposite end as the progress value
        // falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);

        ttsManager = new TTSManager();
        // The speech manager is initialised once here, before any initQueue call from the timer or
        // the buttons.
        ttsManager.init(this);

        // The timer runs for duration*1000 ms (10000 here) and ticks every 100 ms.
        countDownTimer = new CountDownTimer(duration  * 1000, 100) {

            public void onTick(long millisUntilFinished) {

                // The timer stops itself from inside its own tick, so any control only has to set
                // a flag. After that, the label and bar keep their last values.
                if(isPaused || isCanceled){
                    cancel();
                } else {
                    // With 7350 ms left, the label shows 7 because integer division floors the
                    // value, and progress is 7350 / (10*10) = 73.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    // The remaining time is saved on every unpaused tick so Continue can resume
                    // from it.
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                if(sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)){
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);

                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity, so Back from the exercise does not land on this break. The zero
                // transition makes the switch instant.
                Intent intent1 = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent1);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();

        // Close opens the confirmation dialog and pauses the countdown while it is shown.
        final ImageView buttonCerrarDialogo = findViewById(R.id.buttonClose);
        buttonCerrarDialogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogCerrarRutina();
                gifImageView.stopAnimation();
                isPaused = true;
            }
        });

        // Share pauses the break and offers a plain-text store link through the system chooser.
        final ImageView buttonCompartir = findViewById(R.id.buttonShare);
        buttonCompartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gifImageView.stopAnimation();
                isPaused = true;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });
        final ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_weiter);
                    ttsManager.initQueue(text);
                }
                gifImageView.startAnimation();
                isPaused = false;
                isCanceled = false;

                // The old timer is cancelled before being replaced. Otherwise, pressing Continue
                // while it is still running would leave two timers updating the views and both
                // reaching onFinish.
                countDownTimer.cancel();
                // The replacement starts from timeRemaining, but progress still divides by the
                // full duration. With 4300 ms left, the bar resumes at 43 instead of refilling to
                // 100.
                countDownTimer = new CountDownTimer(timeRemaining, 100) {

                    public void onTick(long millisUntilFinished) {

                        if(isPaused || isCanceled){
                            cancel();
                        } else {
                            textView.setText(String.valueOf(millisUntilFinished / 1000));
                            int progress = (int) (millisUntilFinished / (duration * 10));
                            progressBar.setProgress(progress);
                            timeRemaining = millisUntilFinished;
                        }
                    }

                    // This is the same finish path as the first timer: whistle, spoken name, then
                    // MainActivity15 with the task cleared.
                    public void onFinish() {
                        if (isPaused || isCanceled) {
                            return;
                        }
                        if(sharedPref.getBoolean("pito", true)){
                            SoundPool.playWhistle(getApplicationContext());
                        }
                        if(sharedPref.getBoolean("voz", true)) {
                            String text = ejercicioName;
                            ttsManager.initQueue(text);
                        }
                        progressBar.setProgress(0);

                        Intent intent1 = new Intent(Pause_15.this, MainActivity15.class);
                        startActivity(intent1);
                        overridePendingTransition(0, 0);
                        finishAffinity();
                    }
                };
                countDownTimer.start();
            }
        });
        final ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pause keeps the remaining time in timeRemaining. The timer cancels itself on its
                // next tick.
                gifImageView.stopAnimation();
                isPaused = true;
                if(sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);}
            }
        });
        final ImageView buttonLeft = findViewById(R.id.left);
        buttonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags stops the running timer at its next tick and keeps its
                // onFinish from also opening MainActivity15. Only this activity is finished here,
                // not the task.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)){
                    final String text = ejercicio0Name;
                    ttsManager.initQueue(text);}

                Intent intent1 = new Intent(Pause_15.this, MainActivity7.class);
                startActivity(intent1);
                overridePendingTransition(0, 0);
                finish();
            }
        });
        final ImageView buttonRight = findViewById(R.id.right);
        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Right skips the rest of the break and goes straight to the coming exercise,
                // announcing its name if voice is on.
                isPaused = true;
                isCanceled = true;
                if(sharedPref.getBoolean("voz", true)){
                    final String text = ejercicioName;
                    ttsManager.initQueue(text);}

                Intent intent1 = new Intent(Pause_15.this, MainActivity15.class);
                startActivity(intent1);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The animation restarts when the screen becomes visible again, unless the user paused.
        // Returning from the detail screen or the share chooser therefore keeps a paused break
        // still.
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
        // Back does not call super, so it never leaves directly; it opens the close dialog and
        // pauses instead.
        new DialogCerrarRutina();
        gifImageView.stopAnimation();
        isPaused = true;
    }

    // Called when leaving the activity
    @Override
    public void onPause() {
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

    // Called before the activity is destroyed
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marking the screen as cancelled makes any still-running timer stop at its next tick and
        // skip navigation in onFinish.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Any previous banner view in the container is replaced before a fresh one is sized and
     * loaded. The method runs from the post callback, after the container has been laid out.
     */
    private void loadBanner() {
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

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container width is measured in pixels, and the ad size API expects
        // density-independent pixels.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // A 1080 px container at density 2.75 gives 392 dp (the cast truncates 392.7). The SDK
        // then picks an anchored adaptive height for that width in the current orientation.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * This is the confirmation dialog opened from Close and Back. Constructing it shows it, and as
     * an inner class it can set Pause_15's flags and finish the activity.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(){
            final Dialog dialog = new Dialog(Pause_15.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);

            final ImageView buttonCerrarDialogo = dialog.findViewById(R.id.buttonCerrar);
            final Button buttonSalirDialogo = dialog.findViewById(R.id.buttonSalir);
            final Button buttonContinuarDialogo = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrarDialogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Leaving sets isCanceled so the stopped timer cannot navigate later, then finishes
            // this break and opens Clase4Nivel1Entreno3.
            buttonSalirDialogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isCanceled = true;
                    dialog.dismiss();
                    finish();
                    Intent intent = new Intent(getApplicationContext(), Clase4Nivel1Entreno3.class);
                    startActivity(intent);
                }
            });
            // Continue and the close icon only dismiss the dialog. isPaused stays true, so the
            // countdown stays stopped until the screen's own Continue control is pressed.
            buttonContinuarDialogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

    }

}
