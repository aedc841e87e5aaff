/*
 * Builds a workout screen that lists eight exercises, each row filled with a title, an animated
 * image loaded through Glide, and a seconds label, and opens a detail screen when tapped. A single
 * countdown is started by the continue button and stopped by the pause, detail, close or back
 * actions. Those actions talk to it only through the shared isPaused and isCanceled flags and the
 * saved timeRemaining. When the countdown runs out without being stopped, the screen plays a
 * whistle and speech according to the default preferences, then replaces itself with M1. An
 * adaptive banner ad and a menu dialog are driven by the subscription flags kept in a separate
 * preference file.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls5;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Cl5Act extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    /**
     * Holds the banner; onCreate hides it when the monthly subscription flag is set, and
     * loadBanner later fills it with one AdView.
     */
    private FrameLayout adContainerView;

    /**
     * Stays null until loadBanner runs, which is why every lifecycle method checks it before
     * pausing, resuming or destroying.
     */
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Name of the private preference file that stores subscription flags; voice and whistle
     * settings live in the default preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    /**
     * Created in onCreate, then used by the pause button, start() and onFinish to queue spoken
     * prompts.
     */
    private TTSManager ttsManager = null;

    /**
     * Default preferences, read at each use rather than cached, so a change made in the settings
     * screen applies to the next prompt without restarting this screen.
     */
    private SharedPreferences sharedPref;

    /**
     * Mode 0 is MODE_PRIVATE; each call looks the file up again instead of keeping a reference.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored flag counts as not subscribed and
     * sees ads.
     */
    public boolean getSubscribeItemValueFromPref(final String itemName) {
        return getPreferenceObject().getBoolean(itemName, false);
    }

    /**
     * commit() writes synchronously and blocks until the value is on disk, unlike apply().
     */
    public void saveSubscribeItemValueToPref(final String itemName, final boolean value) {
        getPreferenceEditObject().putBoolean(itemName, value).commit();
    }

    /**
     * Fills the shared layout, wires every button to the timer flags and starts the ad setup; the
     * countdown itself does not start until continue is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locking the screen to portrait keeps a rotation from recreating the activity, which
        // would otherwise drop the running timer and its remaining time.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        TextView tv01 = findViewById(R.id.titulo);
        tv01.setText(R.string.clases05);

        TextView tv02 = findViewById(R.id.desc);
        tv02.setText(R.string.Desc_clases05);

        TextView tx01 = findViewById(R.id.text01);
        tx01.setText(R.string.z61);

        TextView tx02 = findViewById(R.id.text02);
        tx02.setText(R.string.z63);

        TextView tx03 = findViewById(R.id.text03);
        tx03.setText(R.string.z64);

        TextView tx04 = findViewById(R.id.text04);
        tx04.setText(R.string.z73);

        TextView tx05 = findViewById(R.id.text05);
        tx05.setText(R.string.z75);

        TextView tx06 = findViewById(R.id.text06);
        tx06.setText(R.string.z79);

        TextView tx07 = findViewById(R.id.text07);
        tx07.setText(R.string.z83);

        TextView tx08 = findViewById(R.id.text08);
        tx08.setText(R.string.z92);

        // Each image view gets its animation from the Gifs constant matching the title set above,
        // so row order must stay in step across texts, images and click handlers.
        GifImageView IMG01 = findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.z61)
                .into(IMG01);

        GifImageView IMG02 = findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.z63)
                .into(IMG02);

        GifImageView IMG03 = findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.z64)
                .into(IMG03);

        GifImageView IMG04 = findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.z73)
                .into(IMG04);

        GifImageView IMG05 = findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.z75)
                .into(IMG05);

        GifImageView IMG06 = findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.z79)
                .into(IMG06);

        GifImageView IMG07 = findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.z83)
                .into(IMG07);

        GifImageView IMG08 = findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.z92)
                .into(IMG08);

        TextView S1 = findViewById(R.id.secs01);
        S1.setText("35");

        TextView S2 = findViewById(R.id.secs02);
        S2.setText("35");

        TextView S3 = findViewById(R.id.secs03);
        S3.setText("35");

        TextView S4 = findViewById(R.id.secs04);
        S4.setText("35");

        TextView S5 = findViewById(R.id.secs05);
        S5.setText("35");

        TextView S6 = findViewById(R.id.secs06);
        S6.setText("35");

        TextView S7 = findViewById(R.id.secs07);
        S7.setText("35");

        TextView S8 = findViewById(R.id.secs08);
        S8.setText("35");

        // The layout offers fifteen exercise rows; this screen fills and wires the first eight and
        // hides the remaining seven below.
        LinearLayout L01 = findViewById(R.id.layoutEjer01);
        LinearLayout L02 = findViewById(R.id.layoutEjer02);
        LinearLayout L03 = findViewById(R.id.layoutEjer03);
        LinearLayout L04 = findViewById(R.id.layoutEjer04);
        LinearLayout L05 = findViewById(R.id.layoutEjer05);
        LinearLayout L06 = findViewById(R.id.layoutEjer06);
        LinearLayout L07 = findViewById(R.id.layoutEjer07);
        LinearLayout L08 = findViewById(R.id.layoutEjer08);
        LinearLayout L09 = findViewById(R.id.layoutEjer09);
        LinearLayout L10 = findViewById(R.id.layoutEjer10);
        LinearLayout L11 = findViewById(R.id.layoutEjer11);
        LinearLayout L12 = findViewById(R.id.layoutEjer12);
        LinearLayout L13 = findViewById(R.id.layoutEjer13);
        LinearLayout L14 = findViewById(R.id.layoutEjer14);
        LinearLayout L15 = findViewById(R.id.layoutEjer15);

        // Titles, descriptions and image keys are resolved once here and captured by the click
        // listeners below as final locals.
        final String titu01 = getString(R.string.z61);
        final String des01 = getString(R.string.Desc_z61);
        final String g01 = Gifs.z61;

        final String titu02 = getString(R.string.z63);
        final String des02 = getString(R.string.Desc_z63);
        final String g02 = Gifs.z63;

        final String titu03= getString(R.string.z64);
        final String des03 = getString(R.string.Desc_z64);
        final String g03 = Gifs.z64;

        final String titu04 = getString(R.string.z73);
        final String des04 = getString(R.string.Desc_z73);
        final String g04 = Gifs.z73;

        final String titu05 = getString(R.string.z75);
        final String des05 = getString(R.string.Desc_z75);
        final String g05 = Gifs.z75;

        final String titu06 = getString(R.string.z79);
        final String des06 = getString(R.string.Desc_z79);
        final String g06 = Gifs.z79;

        final String titu07 = getString(R.string.z83);
        final String des07 = getString(R.string.Desc_z83);
        final String g07 = Gifs.z83;

        final String titu08 = getString(R.string.z92);
        final String des08 = getString(R.string.Desc_z92);
        final String g08 = Gifs.z92;

        // Opening a detail screen sets both flags so the countdown stops at its next tick; on
        // return the user must tap continue, which clears them and resumes from timeRemaining.
        L01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl5Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "KM56YRZ-RJ8");
                startActivity(intent);
            }
        });

        L02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl5Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "W-whbDygCLM");
                startActivity(intent);
            }
        });

        L03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl5Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);
            }
        });

        L04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl5Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });

        L05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl5Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });

        L06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl5Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "p4_2zLcvmLY");
                startActivity(intent);
            }
        });

        L07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl5Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "gRpViqO-H6M");
                startActivity(intent);
            }
        });

        L08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl5Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "-yK3pmNJ6eI");
                startActivity(intent);
            }
        });

        // Hiding the unused rows with GONE also removes their space from the layout, unlike
        // INVISIBLE.
        L09.setVisibility(View.GONE);
        L10.setVisibility(View.GONE);
        L11.setVisibility(View.GONE);
        L12.setVisibility(View.GONE);
        L13.setVisibility(View.GONE);
        L14.setVisibility(View.GONE);
        L15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so loading the banner does not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Marks the listed device IDs so that ad requests from those devices receive test ads.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; when it is set the container is hidden, but the
        // banner is still created and loaded into it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Load the banner once the container has been laid out
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it fill from the opposite end, so as progress
        // falls during the countdown the bar shrinks toward that end.
        progressBar.setRotation(180);

        textView = (TextView) findViewById(R.id.timer);

        textView2 = (TextView) findViewById(R.id.timer2);
        // This prompt stays visible until the first tick of the countdown clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Initialized before any button can be tapped, since the pause, continue and finish paths
        // all queue speech through it.
        ttsManager.init(this);

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        // Setting isCanceled before finishing makes any running countdown stop at its next tick
        // instead of reaching onFinish and navigating from a closed screen.
        buttonClose.setOnClickListener(view -> {
            isCanceled = true;
            finish();
            startActivity(new Intent(getApplicationContext(), RutinasSinEquipActivity.class));
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        // Sharing only pauses; the timer stays paused after the chooser closes until continue is
        // tapped.
        buttonShare.setOnClickListener(view -> {
            isPaused = true;
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent, "Share with"));
        });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(view -> {
            isPaused = true;
            // The DialogMenu constructor builds and shows the dialog itself, so the new object
            // needs no further calls.
            DialogMenu dialogMenu = new DialogMenu(Cl5Act.this);
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        // Pausing first keeps the countdown from finishing while the user edits settings; the new
        // voice and whistle values are read when the timer resumes.
        buttonEditar.setOnClickListener(view -> {
            isPaused = true;
            startActivity(new Intent(getApplication(), UserSettingsActivity.class));
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonContinuar = (ImageView) findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping continue while a countdown is running restarts it from the last saved
                // timeRemaining, because start() cancels the old timer first.
                start();
            }
        });

        ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The voice setting defaults to true, so speech plays unless the user has turned
                // it off.
                if(sharedPref.getBoolean("voz", true) == true) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // Only the flag is set here; the running timer notices it at its next tick,
                // cancels itself and keeps the last saved timeRemaining.
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }
    /**
     * Milliseconds left in the countdown, updated on every tick so that a restart after a pause
     * continues from where it stopped; for example, a pause at 6400 ms resumes with 6400 ms.
     */
    private long timeRemaining = 10000;
    /**
     * Set by pause, share, menu, settings and detail actions, and cleared only by start().
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is closed, backed out of, destroyed or left for a detail screen; like
     * isPaused, only start() clears it.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Clears both flags, replaces any existing timer with a new one built from timeRemaining, then
     * queues the start prompt.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;

        // Cancelling the previous timer keeps two timers from ticking at once and both calling
        // onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer ticks every 100 ms, which matches the progress scale of one unit per 100 ms.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // The flags are checked here and in onFinish, so a pause or cancel takes effect at
                // the next tick, up to 100 ms later, and that last partial interval is not saved.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 9950 ms shows as 9 and the last second shows
                    // as 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // Converts the remaining time to tenths of a second, so 10000 ms gives 100 and
                    // 5350 ms gives 53.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // A timer stopped by pause or cancel must not advance to the next exercise, so
                // onFinish does nothing when either flag is set.
                if (isPaused || isCanceled) {
                    return;
                }

                // The whistle setting defaults to true, like the voice setting.
                if(sharedPref.getBoolean("pito", true) == true) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if(sharedPref.getBoolean("voz", true) == true) {
                    String text = getResources().getString(R.string.z61);
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                // Starting M1 with no transition animation and then calling finishAffinity closes
                // this activity and the ones below it in the task that share its affinity, so back
                // from M1 does not return here.
                Intent myIntent = new Intent(Cl5Act.this, M1.class);
                startActivity(myIntent);
                overridePendingTransition(0, 0);
                // Runs after startActivity so the next screen is already requested before this
                // task's activities are finished.
                finishAffinity();
            }
        }.start();

        // Queued after the timer has started, so the spoken prompt and the first ticks overlap.
        if(sharedPref.getBoolean("voz", true) == true) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    /**
     * Back does the same as the close button: it cancels the countdown and opens the routines list
     * in place of this screen.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, RutinasSinEquipActivity.class));
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The banner is paused before the base class call and resumed after it, so it is not
        // active while the activity is in the background.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Destroying the banner frees its resources; it is checked for null because the screen may
        // close before loadBanner ran.
        if (adView != null) {
            adView.destroy();
        }
        // Marks the countdown as cancelled so a timer still pending stops at its next tick and
        // does not start M1 after the screen is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Called through post() once the container has been laid out, so getAdSize can read a real
     * width.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // Removing existing children first leaves exactly one ad view in the container even if
        // this method runs again.
        adContainerView.addView(adView);

        // Calculate the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad into the ad view.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units, which the adaptive
     * banner size expects.
     */
    private AdSize getAdSize() {
        // Determine the container width, falling back to the screen width, to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // A width of zero means the container is not laid out yet, so the full screen width is
        // used instead.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, 1080 px at a density of 2.75 gives 392.7, which the cast truncates to 392
        // dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                Cl5Act.this, adWidth);
    }

    /**
     * An inner class, not static, so it can read the activity's subscription flags and start
     * activities from the outer screen.
     */
    public class DialogMenu {

        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable lets the back key or a tap outside the dialog close it; the timer
            // stays paused either way.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// Make the background transparent.
            dialog.setContentView(R.layout.dialog_menu);
            ImageView btnCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button btn1 = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            btnCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Monthly subscribers do not see the upgrade button; for the other plans the button
            // stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                btn1.setVisibility(View.GONE);
            }else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            }else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }

            //Go to subscription screen
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the application context and no flags, so the subscription screen opens
                    // on top of this one.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            // Open the developer's page with other apps
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    // ACTION_VIEW with a web URI opens it in whichever installed app handles that
                    // link.
                    startActivity(intent);
                }
            });

            // Shown at the end of the constructor, after all listeners and visibility are set.
            dialog.show();
        }
    }

}
