/*
 * Runs the 10-second get-ready countdown before exercise z37, with its gif, title, an adaptive
 * banner ad and optional whistle and voice cues. onCreate wires every control and starts a
 * CountDownTimer. Each tick updates a text counter and a progress bar; when the timer finishes it
 * opens M15 and closes the task's activities. Pausing is cooperative: every tick and onFinish
 * check isPaused and isCanceled, timeRemaining records the last accepted tick, and the continuar
 * button replaces the timer with a new one started from that value. The left and right buttons
 * jump directly to M7 or M15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent3.p;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent3.Clase5Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent3.DialogInfoClases5Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent3.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent3.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {
    /**
     * This private preference store holds the subscription flags. It is separate from the default
     * preferences that hold the whistle and voice switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private GifImageView gifImageView;
    String ejercicioName,ejercicioDesc,ejercicioGif,ejercicioVideo, ejercicio0Name;
    private ProgressBar progressBar;
    private TextView textView;
    /**
     * Countdown length in seconds. It is also the base of the progress divisor, so both timers
     * scale the bar the same way.
     */
    private int duration;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * isPaused stops ticks and blocks navigation until continuar clears it. isCanceled marks the
     * screen as being left (left, right, exit dialog or destroy), so a timer that is still running
     * stops and never navigates.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left as of the last accepted tick; continuar restarts the countdown from this
     * value. It is 0 until the first tick runs.
     */
    private long timeRemaining = 0;
    private AdView adView;
    private FrameLayout adContainerView;

    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any key that was never saved, so a missing flag counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously on the calling thread, and its boolean result is not
        // checked here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio_tabata);

        ImageView info = findViewById(R.id.buttonInfoClases);

        info.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opening the exercise list pauses both the gif and the countdown. Closing
                        // that dialog does not resume them; only the continuar button does.
                        gifImageView.stopAnimation();
                        isPaused = true;
                        DialogInfoClases5Nivel3Entreno3 dialogInfo = new DialogInfoClases5Nivel3Entreno3(P15.this);
                    }
                }
        );

        //Obtener String
        ejercicio0Name = getResources().getString(R.string.z102);
        //ejercicio Datos
        ejercicioName = getResources().getString(R.string.z37);
        ejercicioDesc = getResources().getString(R.string.Desc_z37);
        ejercicioGif = Gifs.z37;
        ejercicioVideo = "rOmAC7jScvU";

        //Titulo
        TextView title = findViewById(R.id.titulo);
        title.setText(ejercicioName);

        //Gif loading
        gifImageView = findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);

        //Progress
        ImageView ejer8 = findViewById(R.id.ejer8);
        ejer8.setImageResource(R.drawable.ic_ejercicios);
        ejer8.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);

        //Imagen clase
        ImageView clas = findViewById(R.id.image);
        clas.setImageResource(R.drawable.clases_05);

        // These locals snapshot the exercise data for the detail click listener below.
        final String titulo = ejercicioName;
        final String desc = ejercicioDesc;
        final String gif = ejercicioGif;
        final String video = ejercicioVideo;

        LinearLayout layoutDetail = findViewById(R.id.info);

        layoutDetail.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Pausing before opening DetailActCls also means that onStart will not
                        // restart the gif on return, because isPaused is still true.
                        gifImageView.stopAnimation();
                        isPaused = true;

                        Intent intent = new Intent(P15.this, DetailActCls.class);
                        intent.putExtra("titulo",titulo);
                        intent.putExtra("desc",desc);
                        intent.putExtra("gif",gif);
                        intent.putExtra("video",video);
                        startActivity(intent);
                    }
                }
        );

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, and loading the banner does not wait for it.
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

        // A stored true under the monthly subscription key hides the ad container. The posted
        // loadBanner below still runs in either case.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){adContainerView.setVisibility(View.GONE);}
        else {adContainerView.setVisibility(View.VISIBLE);}

        // Posting defers loadBanner until after the first layout pass, so getAdSize can read the
        // container's measured width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        //Cambiar texto
        TextView textPausa = findViewById(R.id.textPausa);
        textPausa.setText(R.string.preparate);
        // The default preferences supply the "pito" (whistle) and "voz" (voice) switches, and
        // every read treats a missing switch as on.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //Descanso
        String seconds = "10";
        duration = Integer.parseInt(seconds);

        //Descanso barra
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it drain toward the opposite end as progress
        // falls.
        progressBar.setRotation(180);

        //Descanso cuenta regresiva
        textView = findViewById(R.id.timer);

        //Voz
        ttsManager = new TTSManager();
        ttsManager.init(this);

        // 10 seconds becomes 10,000 ms. The int product is widened to long when it is assigned.
        long milliseconds = duration * 1000; // Convert duration to milliseconds

        // Ticks every 100 ms.
        countDownTimer = new CountDownTimer(milliseconds, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so at 9,950 ms left the counter shows 9, and it
                    // shows 0 during the last second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Maps the remaining time onto a 0–100 scale. The divisor is duration*10 =
                    // 100, so 10,000 ms gives 100 and 7,450 ms gives 74.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // A pause or cancel takes effect on the next tick, at most 100 ms later, by
                    // stopping this timer. timeRemaining keeps the last accepted value.
                    cancel();
                }
            }

            public void onFinish() {
                // Guards against a pause or cancel that was set after the last tick, so a stopped
                // countdown neither sounds nor navigates.
                if (isPaused || isCanceled) {
                    return;
                }
                // Reproduce el pitido solo si el botón "Pito" está activado en SharedPreferences.
                if (sharedPref.getBoolean("pito", true)) {SoundPool.playWhistle(getApplicationContext());}

                if (sharedPref.getBoolean("voz", true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity, so pressing back from M15 does not return to this get-ready
                // screen.
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        //CERRAR
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The exit dialog pauses the countdown. Its continuar button only
                        // dismisses the dialog, so the screen stays paused until the activity's
                        // own continuar button is pressed.
                        final DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P15.this);
                        gifImageView.stopAnimation();
                        isPaused = true;
                    }
                }
        );

        //Compartir
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        gifImageView.stopAnimation();
                        isPaused = true;

                        // Offers a plain-text store link through the system chooser, after pausing
                        // like the other overlays.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                        startActivity(Intent.createChooser(shareIntent, "Share with"));
                    }
                }
        );

        //Continuar
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(v -> {

            if (sharedPref.getBoolean("voz", true)) {
                String text12 = getResources().getString(R.string.sn_weiter);
                ttsManager.initQueue(text12);
            }

            // Clearing both flags lets ticks and onFinish of the new timer act again.
            gifImageView.startAnimation();
            isPaused = false;
            isCanceled = false; // Reiniciar el estado de cancelación

            // Reanudar el temporizador desde donde se quedó
            long milliseconds12 = timeRemaining;
            // Cancelling the old timer first keeps two timers from running at once; each could
            // otherwise reach onFinish and start M15 twice.
            countDownTimer.cancel();
            // This repeats the first timer's tick and finish logic, so any change to one must be
            // mirrored in the other. Progress still divides by the full duration: resuming at
            // 4,300 ms shows 43, not a reset to 100.
            countDownTimer = new CountDownTimer(milliseconds12, 100) {
                public void onTick(long millisUntilFinished) {
                    if (!isPaused && !isCanceled) {
                        textView.setText(String.valueOf(millisUntilFinished / 1000));
                        int progress = (int) (millisUntilFinished / (duration * 10));
                        progressBar.setProgress(progress);
                        timeRemaining = millisUntilFinished;
                    } else {cancel();}
                }

                public void onFinish() {
                    if (isPaused || isCanceled) {
                        return;
                    }
                    if (sharedPref.getBoolean("pito", true)) {SoundPool.playWhistle(getApplicationContext());}
                    if (sharedPref.getBoolean("voz", true)) {
                        String texto2 = ejercicioName;
                        ttsManager.initQueue(texto2);
                    }
                    progressBar.setProgress(0);
                    Intent intent1 = new Intent(P15.this, M15.class);
                    startActivity(intent1);
                    overridePendingTransition(0, 0);
                    finishAffinity();
                }
            }.start();
        });

        //Pausa
        ImageView pausa = findViewById(R.id.pausa);
        // Pause only sets the flag; the running timer stops itself on its next tick.
        pausa.setOnClickListener(v -> {

            gifImageView.stopAnimation();
            isPaused = true;

            if (sharedPref.getBoolean("voz", true)) {
                String text = getResources().getString(R.string.sn_pause);
                ttsManager.initQueue(text);
            }
        });

        //Left
        ImageView left = findViewById(R.id.left);
        left.setOnClickListener(v -> {

            // Setting both flags makes the old timer stop on its next tick and makes its onFinish
            // return, so it cannot also open M15 after this jump.
            isPaused = true;
            isCanceled = true;

            if (sharedPref.getBoolean("voz", true)) {
                // Announces the z102 string rather than this screen's own exercise.
                String text2 = ejercicio0Name;
                ttsManager.initQueue(text2);
            }

            Intent intent = new Intent(P15.this, M7.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            // Unlike the timer's finishAffinity, finish() closes only this screen, so earlier
            // activities stay in the back stack.
            finish(); // Cierra la actividad actual
        });

        //Right
        ImageView right = findViewById(R.id.right);
        right.setOnClickListener(v -> {

            isPaused = true;
            isCanceled = true;

            if (sharedPref.getBoolean("voz", true)) {
                String text1 = ejercicioName;
                ttsManager.initQueue(text1);
            }

            // Goes to the same destination as the countdown's finish, without waiting for the
            // timer.
            Intent intent = new Intent(P15.this, M15.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish(); // Cierra la actividad actual
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The gif restarts here unless isPaused is set; then both wait for continuar.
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
        final DialogCerrarRutina dialogCerrarRutina = new DialogCerrarRutina(P15.this);
        gifImageView.stopAnimation();
        isPaused = true;
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {adView.resume();}
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it is
        // inactive whenever the activity is not in the foreground.
        if (adView != null) {adView.pause();}
        super.onPause();
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {adView.destroy();}
        // Marks the screen as cancelled so that any timer still running stops on its next tick and
        // its onFinish cannot start M15 after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps a repeated call from stacking a second banner in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size call. For example, 1080 px at density 2.625
        // gives 411.43, which the cast truncates to 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * This is a non-static inner class so that its listeners can set isCanceled and call finish
     * and startActivity on the enclosing activity. Like the info dialog, constructing it shows it.
     */
    private class DialogCerrarRutina{
        private DialogCerrarRutina(final Context context) {
            final Dialog dialog =new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = dialog.findViewById(R.id.buttonContinuar);

            buttonCerrar.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    }
            );

            buttonSalir.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancelling before finish makes the paused timer's pending tick and
                            // onFinish do nothing. This screen then closes and
                            // Clase5Nivel3Entreno3 opens.
                            isCanceled = true;
                            dialog.dismiss();
                            finish();
                            startActivity(new Intent(getApplicationContext(), Clase5Nivel3Entreno3.class));
                        }
                    }
            );

            buttonContinuar.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dismissing leaves isPaused set, so the countdown stays stopped until
                            // the activity's continuar button is pressed.
                            dialog.dismiss();
                        }
                    }
            );

            dialog.show();
        }
    }
}
