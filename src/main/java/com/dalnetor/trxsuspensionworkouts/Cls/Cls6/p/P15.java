/*
 * Runs one timed exercise screen. It shows the exercise title and animated image, counts down 40
 * seconds on a label and a progress bar, then whistles, speaks, starts M15 and finishes itself
 * along with the activities beneath it. The flags isPaused and isCanceled and the field
 * timeRemaining are shared by every button handler and both timer bodies: pausing only sets a
 * flag, the next tick cancels the timer, and resuming builds a new timer from the last recorded
 * remainder. A banner ad is shown unless a monthly-subscription flag is stored in PREF_FILE, and
 * an exit dialog offers to leave for Cl6Act.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p;

import android.annotation.SuppressLint;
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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.Cl6Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.DialogInfoClases6NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w.M9;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class P15 extends AppCompatActivity {
    /**
     * ejercicio0Name is spoken when moving back. The other fields are shown, spoken at the end, or
     * passed to DetailActCls.
     */
    String ejercicio0Name, ejercicioName, ejercicioDesc, ejercicioGif, ejercicioVideo;
    private GifImageView gifImageView;
    ImageView ejer10,ejer11,ejer12,ejer13,ejer14,ejer15;
    private TextView textView;
    private ProgressBar progressBar;
    private int duration;
    private TTSManager ttsManager = null;
    /**
     * isPaused makes the next tick cancel the countdown and keeps onFinish and onStart from
     * acting. isCanceled is set whenever the screen is left, so a timer still running cannot start
     * M15 a second time.
     */
    private boolean isPaused = false, isCanceled = false;
    /**
     * Last milliseconds-left value recorded by a running tick; the resume button restarts the
     * countdown from it.
     */
    private long timeRemaining = 0;
    private CountDownTimer countDownTimer;
    private SharedPreferences sharedPref;
    /**
     * Preference file that holds the subscription flags. It is separate from the default
     * preferences read for the whistle and voice settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private com.google.android.gms.ads.AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    /**
     * Both helpers open PREF_FILE in mode 0 (private) on the application context, so reads and
     * writes go to the same file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0); }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit(); }

    /**
     * Returns false when the key was never stored, so a device with no saved subscription is
     * treated as not subscribed and shows ads.
     */
    public boolean getSubscribeItemValueFromPref(String keyFlag){
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(keyFlag, false); }

    /**
     * commit writes synchronously, so the flag is on disk before this method returns.
     */
    public void saveSubscribeItemValueToPref(String keyFlag, boolean value){
        SharedPreferences.Editor editor = getPreferenceEditObject(); editor.putBoolean(keyFlag, value); editor.commit(); }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            // Locked to portrait. Otherwise a configuration change would rerun onCreate, which
            // builds a fresh 40-second timer.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_ejercicio);

        // The same z-keys pick both the string and the Gifs entry, so name and image stay paired;
        // z28 names the previous step and z34 this one.
        ejercicio0Name = this.getResources().getString(R.string.z28);
        ejercicioName = this.getResources().getString(R.string.z34);
        ejercicioDesc = this.getResources().getString(R.string.Desc_z34);
        ejercicioGif = Gifs.z34;
        ejercicioVideo = "3HQdnyGzHEU";
        // Five of the fifteen progress markers are hidden, as in the info dialog's list, which
        // leaves ten steps.
        ejer11 = findViewById(R.id.ejer11); ejer11.setVisibility(View.GONE);
        ejer12 = findViewById(R.id.ejer12); ejer12.setVisibility(View.GONE);
        ejer13 = findViewById(R.id.ejer13); ejer13.setVisibility(View.GONE);
        ejer14 = findViewById(R.id.ejer14); ejer14.setVisibility(View.GONE);
        ejer15 = findViewById(R.id.ejer15); ejer15.setVisibility(View.GONE);


        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(ejercicioName);
        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        Glide.with(this).load(ejercicioGif).into(gifImageView);
        ImageView ejer = findViewById(R.id.ejer10);
        ejer.setImageResource(R.drawable.ic_ejercicios);
        // SRC_IN keeps the icon's shape but replaces its colors with red. z34 is also the tenth
        // entry of DialogInfoClases6NoEquip, so tinting the tenth marker marks the current step.
        ejer.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorRojo), PorterDuff.Mode.SRC_IN);
        ImageView image = findViewById(R.id.image); image.setImageResource(R.drawable.clases_06);
        
        final String titulo1 = ejercicioName;
        final String desc1 = ejercicioDesc;
        final String gif1 = ejercicioGif;
        final String video1 = ejercicioVideo;
        LinearLayout imageInfo = findViewById(R.id.info);
        // Opening the details pauses the countdown first. It stays paused on return, because
        // onStart only restarts the animation and only the play button builds a new timer.
        imageInfo.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            gifImageView.stopAnimation(); isPaused = true;
            Intent intent = new Intent(P15.this, DetailActCls.class);
            intent.putExtra("titulo", titulo1);
            intent.putExtra("desc", desc1);
            intent.putExtra("gif", gif1);
            intent.putExtra("video", video1);
            P15.this.startActivity(intent); } });



        /////////////////////////////ADMOB//////////////////////
        String deviceId = "ABCDEF012345";
        Log.d(TAG, "Google Mobile Ads SDK Version: " + com.google.android.gms.ads.MobileAds.getVersion());
        // Initialize the Mobile Ads SDK.
        com.google.android.gms.ads.MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                    }
                });
        com.google.android.gms.ads.RequestConfiguration configuration =
                new com.google.android.gms.ads.RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList(deviceId))
                        .build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(configuration);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // Subscribers get the container hidden, but the posted loadBanner below still runs in both
        // cases.
        boolean isSubsMonthly = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        if (isSubsMonthly) { //IS subscribed item
            adContainerView.setVisibility(View.GONE);
        }else { //NO subscribed item
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting to the container's message queue delays loading until after layout, so getAdSize
        // can read a measured width.
        adContainerView.post(new Runnable() { @Override public void run() { loadBanner(); } });
        /////////////////////////FINISH ADMOB//////////////////////////



        TextView textPausa = findViewById(R.id.textPausa); textPausa.setText(R.string.preparate);

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Step length in seconds. The labels in DialogInfoClases6NoEquip show the same 40
        // independently.
        duration = Integer.parseInt("40");
        // Rotated 180 degrees, so the filled part is drawn from the opposite end.
        progressBar = findViewById(R.id.progressBar); progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        ttsManager = new TTSManager();
        ttsManager.init(this);
        // 40 * 1000 = 40000 ms. duration is an int, so the product is computed as an int and then
        // widened to long.
        final long millisInFuture = duration * 1000;

        ImageView infoClases = findViewById(R.id.buttonInfoClases);
        // The info dialog pauses the countdown, and closing the dialog does not resume it.
        infoClases.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            gifImageView.stopAnimation();
            isPaused = true;
            DialogInfoClases6NoEquip dialog6 = new DialogInfoClases6NoEquip(P15.this); } });

        // Ticks every 100 ms. While running, each tick shows whole seconds left and records
        // timeRemaining; once either flag is set, the tick cancels this timer instead, so the
        // display freezes at the last running value.
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 39950 ms left shows 39.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // duration * 10 = 400, so the bar falls from 40000 / 400 = 100 down to 0; at
                    // 12500 ms left it shows 31.
                    int progress = (int) (millisUntilFinished / (duration * 10));
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel(); } }
            public void onFinish() {
                // A timer that ends after a pause or an exit does nothing, so only an
                // uninterrupted run advances to the next screen.
                if (isPaused || isCanceled) {return;}
                // Whistle and voice default to on when the keys pito and voz are absent from the
                // default preferences.
                if(sharedPref.getBoolean("pito",true)) {SoundPool.playWhistle(getApplicationContext());}
                if(sharedPref.getBoolean("voz",true)) {String text = ejercicioName; ttsManager.initQueue(text);}
                progressBar.setProgress(0);
                Intent intent = new Intent(P15.this, M15.class);
                startActivity(intent);
                P15.this.overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those below it with the same affinity,
                // so pressing back in M15 does not return here.
                finishAffinity();} };
        countDownTimer.start();

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            // Shows the exit dialog and pauses the countdown; choosing to stay leaves it paused
            // until play is tapped.
            new DialogCerrarRutina(P15.this);
            gifImageView.stopAnimation();
            isPaused = true; } });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            gifImageView.stopAnimation();
            isPaused = true;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            sendIntent.setType("text/plain");
            P15.this.startActivity(Intent.createChooser(sendIntent, "Share with")); } });

        ImageView play = findViewById(R.id.continuar);
        // Resume replaces any timer with a new one that counts down from timeRemaining; its
        // callbacks mirror the first timer's.
        play.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            if(sharedPref.getBoolean("voz",true)) {String text = getResources().getString(R.string.sn_weiter); ttsManager.initQueue(text);}
            gifImageView.startAnimation();
            isPaused = false;
            isCanceled = false;
            // Shadows the outer millisInFuture. For example, pausing with 23400 ms left restarts a
            // 23400 ms countdown that shows 23 and progress 58.
            long millisInFuture = timeRemaining;
            // Cancelling first keeps two timers from ticking at once when play is tapped while a
            // timer is already running.
            if (countDownTimer != null) { countDownTimer.cancel(); }
            countDownTimer = new CountDownTimer(millisInFuture, 100) {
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
                public void onFinish() {
                    if (isPaused || isCanceled) {return;}
                    if(sharedPref.getBoolean("pito",true)) {SoundPool.playWhistle(getApplicationContext());}
                    if(sharedPref.getBoolean("voz",true)) {
                    String text = ejercicioName;
                    ttsManager.initQueue(text);
                    }
                    progressBar.setProgress(0);
                    Intent intent = new Intent(P15.this, M15.class);
                    startActivity(intent);
                    P15.this.overridePendingTransition(0, 0);
                    finishAffinity();
                }
            };
            countDownTimer.start();
        }
        });


        ImageView pause = findViewById(R.id.pausa);
        // Only sets the flag. The timer itself is cancelled by its next tick, up to 100 ms later.
        pause.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            gifImageView.stopAnimation();
            isPaused = true;
            if(sharedPref.getBoolean("voz",true)) {String text = getResources().getString(R.string.sn_pause); ttsManager.initQueue(text);} } });

        ImageView atrasClass = findViewById(R.id.left);
        atrasClass.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            // Both flags are set before leaving, so neither this timer's ticks nor its onFinish
            // act after navigation. Back goes to M9 and uses finish, so only this screen closes.
            isPaused=true;
            isCanceled = true;
            if(sharedPref.getBoolean("voz",true)) {String text = ejercicio0Name;ttsManager.initQueue(text);}
            Intent intent = new Intent(P15.this, M9.class);
            startActivity(intent); overridePendingTransition(0, 0); P15.this.finish(); } });

        ImageView nextClass = findViewById(R.id.right);
        // Skips to M15 without waiting for the countdown. Unlike onFinish, it plays no whistle and
        // finishes only this activity.
        nextClass.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            isPaused=true;
            isCanceled = true;
            if(sharedPref.getBoolean("voz",true)) {String text = ejercicioName; ttsManager.initQueue(text); }
            Intent intent = new Intent(P15.this, M15.class);
            startActivity(intent); overridePendingTransition(0, 0); P15.this.finish(); } });
    }


    @Override // Override other lifecycle methods to ensure that the GifImageView is rendering only when the Activity is running.
    protected void onStart() { super.onStart(); if (!isPaused) gifImageView.startAnimation(); }
    @Override
    protected void onStop() { super.onStop(); gifImageView.stopAnimation(); }


    /**
     * Back does not leave directly; it pauses and opens the same exit dialog as the close button.
     */
    @Override
    public void onBackPressed() {
            new DialogCerrarRutina(P15.this);
            gifImageView.stopAnimation();
            isPaused = true;
    }

    /**
     * An inner class, so its buttons can set isCanceled and finish the enclosing activity;
     * constructing it shows the dialog.
     */
    private class DialogCerrarRutina {
        private DialogCerrarRutina(Context mContext) {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_cerrar_rutina);
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonSalir = (Button) dialog.findViewById(R.id.buttonSalir);
            Button buttonContinuar = (Button) dialog.findViewById(R.id.buttonContinuar);
            buttonCerrar.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {dialog.dismiss(); } });
            // Marks the run cancelled before finishing, so the paused timer's callbacks do
            // nothing, then opens Cl6Act.
            buttonSalir.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
                isCanceled = true;
                dialog.dismiss();
                finish();
                Intent intent = new Intent(getApplicationContext(), Cl6Act.class);
                startActivity(intent);} });
            // Continue only dismisses; the countdown stays paused until the play button is used.
            buttonContinuar.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {dialog.dismiss(); } });
            dialog.show(); } }



    @Override // Called when leaving the activity
    public void onPause() { if (adView != null) { adView.pause(); } super.onPause(); }
    @Override // Called when returning to the activity
    public void onResume() { super.onResume(); if (adView != null) { adView.resume(); } }
    @Override
    public void onDestroy() { if (adView != null) { adView.destroy(); } isCanceled = true; super.onDestroy();}


    /**
     * Builds a fresh AdView on each call and first empties the container, so repeated calls leave
     * a single banner.
     */
    private void loadBanner() {
        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);


        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent pixels for an anchored
     * adaptive banner in the current orientation; for example, 1080 px at density 3.0 gives 360.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Zero when the container is GONE for subscribers or not yet measured, which triggers the
        // screen-width fallback below.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates: 1079 px at density 2.75 gives 392.36, which is passed as 392.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
