/*
 * Shows one workout-day screen and runs a short countdown before the workout itself starts.
 * onCreate fills in eight exercise rows, wires the toolbar buttons, sets up ads and
 * text-to-speech, and hides the banner for monthly subscribers. The play button calls start(),
 * which builds a countdown from timeRemaining. Every tick checks the shared isPaused and
 * isCanceled flags; the row clicks, toolbar buttons, back press and onDestroy set those flags to
 * stop it. If the countdown runs out undisturbed, onFinish plays the enabled cues and replaces
 * this task's activities with MainActivity1.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_3;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Clase6ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_3.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase6Nivel3Entreno3 extends AppCompatActivity {

    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Log tag used only for the Mobile Ads version line in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Ad unit identifier that loadBanner sets on each new AdView it creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Name of the private preferences file that holds the subscription flags read by
     * getSubscribeItemValueFromPref. This is a different file from the default preferences in
     * sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Opens a fresh editor on PREF_FILE each call, so every save is its own edit.
     */
    private SharedPreferences.Editor getPreferenceEditObject(){
        return getApplicationContext().getSharedPreferences(
                PREF_FILE, Context.MODE_PRIVATE).edit();
    }

    // Private method will read shared preference file and return.
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(
                PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored flag for the given key, or false when the key has never been saved, so a
     * missing subscription counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemName){
        return getPreferenceObject().getBoolean(itemName, false);
    }

    public void saveSubscribeItemValueToPref(String itemName, boolean value){
        // commit writes synchronously on the calling thread; its boolean result is discarded, so a
        // failed write goes unnoticed here.
        getPreferenceEditObject().putBoolean(itemName, value).commit();
    }

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Created and initialised in onCreate; it must exist before start, the pause button or
     * onFinish hands text to it.
     */
    private TTSManager ttsManager = null;
    /**
     * Default preferences, read for the "voz" (speech) and "pito" (whistle) switches. Both default
     * to true, so cues stay on until a false value is stored.
     */
    private SharedPreferences sharedPref;

    /**
     * Set by the pause, share, menu, edit and exercise-row handlers. start clears it, and onTick
     * and onFinish check it.
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, the exercise rows and onDestroy. Like isPaused, it stops the timer on
     * its next tick and blocks onFinish.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count, starting at 10000. onTick overwrites it on every tick it
     * honours, so a later start resumes from the last value recorded before a pause.
     */
    private long timeRemaining = 1000 * 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait, so rotation never rebuilds the activity mid-countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_tabata);

        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_06);
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.dia5);
        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_18);

            TextView text01 = (TextView) findViewById(R.id.text01);
            text01.setText(R.string.trx_11);
            TextView text02 = (TextView) findViewById(R.id.text02);
            text02.setText(R.string.trx_15);
            TextView text03 = (TextView) findViewById(R.id.text03);
            text03.setText(R.string.trx_02);
            TextView text04 = (TextView) findViewById(R.id.text04);
            text04.setText(R.string.trx_01);
            TextView text05 = (TextView) findViewById(R.id.text05);
            text05.setText(R.string.trx_03);
            TextView text06 = (TextView) findViewById(R.id.text06);
            text06.setText(R.string.trx_04);
            TextView text07 = (TextView) findViewById(R.id.text07);
            text07.setText(R.string.trx_05);
            TextView text08 = (TextView) findViewById(R.id.text08);
            text08.setText(R.string.trx_06);


        // Each GifImageView gets its animation from the matching Gifs constant through Glide, in
        // the same order as the names in the text rows above.
        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01); Glide.with(this).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = (GifImageView) findViewById(R.id.gif02); Glide.with(this).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = (GifImageView) findViewById(R.id.gif03); Glide.with(this).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 = (GifImageView) findViewById(R.id.gif04); Glide.with(this).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = (GifImageView) findViewById(R.id.gif05); Glide.with(this).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 = (GifImageView) findViewById(R.id.gif06); Glide.with(this).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 = (GifImageView) findViewById(R.id.gif07); Glide.with(this).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 = (GifImageView) findViewById(R.id.gif08); Glide.with(this).load(Gifs.trx_06).into(gif08);

        // Every row shows the fixed label "20"; the countdown below does not read these labels.
        TextView secs01 = (TextView) findViewById(R.id.secs01); secs01.setText("20");
        TextView secs02 = (TextView) findViewById(R.id.secs02); secs02.setText("20");
        TextView secs03 = (TextView) findViewById(R.id.secs03); secs03.setText("20");
        TextView secs04 = (TextView) findViewById(R.id.secs04); secs04.setText("20");
        TextView secs05 = (TextView) findViewById(R.id.secs05); secs05.setText("20");
        TextView secs06 = (TextView) findViewById(R.id.secs06); secs06.setText("20");
        TextView secs07 = (TextView) findViewById(R.id.secs07); secs07.setText("20");
        TextView secs08 = (TextView) findViewById(R.id.secs08); secs08.setText("20");

        LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout) findViewById(R.id.layoutEjer08);

            // The title, description and gif for each row are captured as final locals so the
            // anonymous click listeners below can use them.
            final String titu01 = getString(R.string.trx_11);
            final String desc01 = getString(R.string.trx_11);
            final String g01 = Gifs.trx_11;
            final String titu02 = getString(R.string.trx_15);
            final String desc02 = getString(R.string.trx_15);
            final String g02 = Gifs.trx_15;
            final String titu03 = getString(R.string.trx_02);
            final String desc03 = getString(R.string.trx_02);
            final String g03 = Gifs.trx_02;
            final String titu04 = getString(R.string.trx_01);
            final String desc04 = getString(R.string.trx_01);
            final String g04 = Gifs.trx_01;
            final String titu05 = getString(R.string.trx_03);
            final String desc05 = getString(R.string.trx_03);
            final String g05 = Gifs.trx_03;
            final String titu06 = getString(R.string.trx_04);
            final String desc06 = getString(R.string.trx_04);
            final String g06 = Gifs.trx_04;
            final String titu07 = getString(R.string.trx_05);
            final String desc07 = getString(R.string.trx_05);
            final String g07 = Gifs.trx_05;
            final String titu08 = getString(R.string.trx_06);
            final String desc08 = getString(R.string.trx_06);
            final String g08 = Gifs.trx_06;

        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are set before leaving, so the running countdown cancels itself on
                // its next tick. On return the user must press the play button again, and it
                // resumes from timeRemaining.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo",titu01);
                intent.putExtra("desc", desc01);
                intent.putExtra("gif",g01);
                // Each row passes its own fixed string under the "video" extra, alongside the
                // title, description and gif of that exercise.
                intent.putExtra("video","Fk57kheTfgQ");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo",titu02);
                intent.putExtra("desc", desc02);
                intent.putExtra("gif",g02);
                intent.putExtra("video","1vX7DHlMyOo");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo",titu03);
                intent.putExtra("desc", desc03);
                intent.putExtra("gif",g03);
                intent.putExtra("video","S8EtXsz4uhk");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo",titu04);
                intent.putExtra("desc", desc04);
                intent.putExtra("gif",g04);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo",titu05);
                intent.putExtra("desc", desc05);
                intent.putExtra("gif",g05);
                intent.putExtra("video","71elshiqis0");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo",titu06);
                intent.putExtra("desc", desc06);
                intent.putExtra("gif",g06);
                intent.putExtra("video","YydaGr2-88o");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo",titu07);
                intent.putExtra("desc", desc07);
                intent.putExtra("gif",g07);
                intent.putExtra("video","Le_HtGd7_SU");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo",titu08);
                intent.putExtra("desc", desc08);
                intent.putExtra("gif",g08);
                intent.putExtra("video","k7OD8v9VTC8");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Starts the Mobile Ads SDK. The completion callback is empty, so nothing here waits for
        // initialisation before loadBanner runs.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        // Requests from devices whose IDs are in this list are served test ads rather than live
        // ones.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);


        adContainerView = findViewById(R.id.ad_view_container);

        // A true monthly flag hides the ad container; any other state, including a missing key,
        // shows it.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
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

        // Rotating the bar 180 degrees draws its fill from the opposite end, so it drains in that
        // direction as progress falls.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);
        // The start label shows until the first honoured tick replaces it with an empty string.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marking the countdown cancelled stops it on its next tick. Then the level list
                // activity is opened in place of this one, the same as onBackPressed.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase6ActivityNivel_3.class));
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only isPaused is set here; that is enough to stop the timer on its next tick
                // while the share chooser is open.
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String link = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, link);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the new object
                // is not kept.
                new DialogMenu(Clase6Nivel3Entreno3.this);
            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Pauses the countdown and opens the settings screen, launched from the
                // application context.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spoken pause cue is handed to the TTSManager before the flag is set; the
                // visual stop follows on the next tick.
                if (sharedPref.getBoolean("voz", true)) {
                    String sn_pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(sn_pause);
                }
                isPaused = true;
            }
        });
        // Passes the launching intent to onNewIntent once during creation.
        onNewIntent(getIntent());
    }

    /**
     * Restarts the countdown from timeRemaining, so it serves both the first start and every
     * resume. Clearing both flags first matters: a still-set flag would make the new timer cancel
     * itself on its first tick.
     */
    private void start(){
        isPaused = false;
        isCanceled = false;
        // Cancels any previous timer before replacing it; otherwise two timers could tick together
        // and both write timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms over the remaining time. For example, with 7450 ms left a tick shows
        // "7" and sets progress to 74.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing or cancelling does not stop the timer at once. The flag is checked
                // here, so the timer cancels itself on its next tick, at most about 100 ms later.
                if (!isPaused && !isCanceled) {
                    // Integer division drops the fraction, so 999 ms shows as "0" before onFinish
                    // fires.
                    long seconds = millisUntilFinished / 1000;
                    textView.setText(String.valueOf(seconds));
                    textView2.setText("");
                    int myProgress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(myProgress);
                    // Recording the remaining time only on honoured ticks means a pause keeps the
                    // value from the tick just before it.
                    timeRemaining = millisUntilFinished;
                } else {
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // A paused or cancelled timer can still reach onFinish; this guard stops it from
                // moving on to the workout.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // The name announced is that of the first exercise row, trx_11, because the
                    // next screen begins with it.
                    String trx_11 = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(trx_11);
                }

                progressBar.setProgress(0);
                Intent intent = new Intent(Clase6Nivel3Entreno3.this, MainActivity1.class);
                startActivity(intent);
                // Passing 0 for both animations switches screens without a transition.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and those beneath it in the same task, so
                // Back from MainActivity1 does not return to this countdown.
                finishAffinity();
            }
        }.start();
        if (sharedPref.getBoolean("voz", true)) {
            String start = getResources().getString(R.string.start2);
            ttsManager.initQueue(start);
        }

    }

    @Override
    public void onBackPressed() {
        // Cancelling first keeps a running countdown from finishing later and launching
        // MainActivity1 after the user has left.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase6ActivityNivel_3.class));
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Only the banner is paused here; the countdown keeps its own flags and is not touched.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        // adView stays null until loadBanner runs from the posted Runnable, hence the null check.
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
        // Marks the countdown cancelled so a timer still running after destruction stops on its
        // next tick instead of starting MainActivity1.
        isCanceled = true;
        super.onDestroy();
    }

    /** Creates the banner ad view in the ad container and loads an ad into it. */
    private void loadBanner() {
        // A new AdView is made on each call, and removeAllViews clears anything already in the
        // container before it is added.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size depends on the container width, which is why loadBanner is posted until after
        // layout.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Use the ad container width, or the screen width if the container is not laid out yet.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills outMetrics with the display's density and width in pixels.
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units; for example 1080 px at density 2.75 gives
        // 392 after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds and shows the options dialog entirely inside its constructor. It is an inner class,
     * so its handlers reach the activity's startActivity and preference helpers.
     */
    public class DialogMenu {

        DialogMenu(final Context context){

            final Dialog dialog = new Dialog(context);

            // The title feature must be requested before setContentView, or the dialog window
            // rejects it.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back and outside taps dismiss the dialog as well as the close button.
            dialog.setCancelable(true);
            // The transparent window background leaves only the dialog_menu layout's own drawing
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // The upgrade button is hidden only when the monthly flag is true; with the other two
            // flags it stays visible.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            }else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){

            }else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen from the application context, leaving the
                    // dialog open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends a view intent for a store web address; the system picks the app or
                    // browser that handles it.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });

            dialog.show();
        }
    }//class DialogMenu
}
