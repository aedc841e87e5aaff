/*
 * Runs a timed workout screen: it shows a header and eight exercise rows, counts down from a
 * stored remaining time, and then moves on to M1. The isPaused and isCanceled flags are shared
 * between the buttons, the row clicks and the timer callbacks. Any handler stops the running
 * countdown by setting one of these flags. The timer checks them on every tick and again at the
 * finish. A cached subscription flag in the private preference file decides whether the adaptive
 * banner container is shown, and whether the menu dialog offers the upgrade button. Voice and
 * whistle cues are read from the default preferences each time they are needed.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent3;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.C4ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent3.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class C4N2E3 extends AppCompatActivity {

    /**
     * Shows the whole seconds left; the timer rewrites it on every accepted tick.
     */
    private TextView textView;
    /**
     * Holds the start prompt until the first accepted tick clears it.
     */
    private TextView textView2;
    /**
     * Filled from the milliseconds left divided by 100, so a 10000 ms countdown starts at 100.
     */
    private ProgressBar progressBar;

    /**
     * Created and initialised in onCreate before any handler can queue speech through it.
     */
    private TTSManager ttsManager = null;
    /**
     * Name of the private preference file that holds the subscription flags, separate from the
     * default preferences used for the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Default preferences, read fresh at each use so that changes made in the settings screen
     * apply to the next cue.
     */
    private SharedPreferences sharedPref;

    /**
     * Set by the pause, share, menu, settings and row handlers; the timer cancels itself on the
     * next tick while this is true, and start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen or opening an exercise detail; it has the same effect on the
     * timer as isPaused, and start() also clears it.
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds left, updated on each accepted tick so that start() resumes from the last value
     * shown; for example, pausing at 6400 resumes at 6400.
     */
    private long timeRemaining = 10000;
    /**
     * Only one countdown is kept here; start() cancels the previous one before replacing it.
     */
    private CountDownTimer countDownTimer;

    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Mode 0 is the private mode, so only this app reads the file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a user with no saved flag is treated as not
     * subscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes the change before returning, so an immediate read sees the new value.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Locks portrait before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase_tabata);

        // Initialize image views.
        ImageView image = findViewById(R.id.image);
        // Fills the shared tabata layout with this session's header image, title and description.
        image.setImageResource(R.drawable.clases_04);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia3);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_18);

        // Initialize views with images.
        GifImageView gif01 = findViewById(R.id.gif01);
        // Each exercise row pairs a label string with the gif of the same name in Gifs, loaded
        // into the view through Glide.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z11);
        Glide.with(this).load(Gifs.z11).into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);
        Glide.with(this).load(Gifs.z15).into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z78);
        Glide.with(this).load(Gifs.z78).into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z01);
        Glide.with(this).load(Gifs.z01).into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z38);
        Glide.with(this).load(Gifs.z38).into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z73);
        Glide.with(this).load(Gifs.z73).into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z102);
        Glide.with(this).load(Gifs.z102).into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z37);
        Glide.with(this).load(Gifs.z37).into(gif08);

        //Initialize time of workout
        TextView secs01 = findViewById(R.id.secs01);
        // These labels are fixed display text; the countdown does not read them.
        secs01.setText("20");

        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("20");

        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("20");

        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("20");

        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("20");

        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("20");

        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("20");

        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("20");

        // Initialize linear layouts.
        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);


        // Each row's text and gif are resolved here, outside the listener, so the click handler
        // only reads captured final locals.
        String titu01 = getString(R.string.z11);
        String des01 = getString(R.string.Desc_z11);
        String g01 = Gifs.z11;
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags stops a running countdown on its next tick before the detail
                // screen opens; the remaining time is kept for a later resume.
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E3.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                // The video value is a fixed string passed through unchanged to DetailActCls.
                i.putExtra("video", "FgA3zq0ygXE");
                startActivity(i);
            }
        });

        String titu02 = getString(R.string.z15);
        String des02 = getString(R.string.Desc_z15);
        String g02 = Gifs.z15;
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E3.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "SzlE8B9SV6U");
                startActivity(i);
            }
        });

        String titu03 = getString(R.string.z78);
        String des03 = getString(R.string.Desc_z78);
        String g03 = Gifs.z78;
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E3.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "P4JLDGwpY1w");
                startActivity(i);
            }
        });

        String titu04 = getString(R.string.z01);
        String des04 = getString(R.string.Desc_z01);
        String g04 = Gifs.z01;
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E3.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "qcRAk5ydfu0");
                startActivity(i);
            }
        });

        String titu05 = getString(R.string.z38);
        String des05 = getString(R.string.Desc_z38);
        String g05 = Gifs.z38;
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E3.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "8XToAM3I8YE");
                startActivity(i);
            }
        });

        String titu06 = getString(R.string.z73);
        String des06 = getString(R.string.Desc_z73);
        String g06 = Gifs.z73;
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E3.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "CfPpScpPQVc");
                startActivity(i);
            }
        });

        String titu07 = getString(R.string.z102);
        String des07 = getString(R.string.Desc_z102);
        String g07 = Gifs.z102;
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E3.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "qWGC6RQJqGk");
                startActivity(i);
            }
        });

        String titu08 = getString(R.string.z37);
        String des08 = getString(R.string.Desc_z37);
        String g08 = Gifs.z37;
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C4N2E3.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "rOmAC7jScvU");
                startActivity(i);
            }
        });

        // Logs the ads SDK version; initialisation runs asynchronously and its completion callback
        // does nothing.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Set the test devices that receive test ads.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        // Looked up before the post() below, so the field is set when loadBanner later runs.
        adContainerView = findViewById(R.id.ad_view_container);

        // A monthly subscriber gets a hidden container, but the banner below is still requested
        // either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs after the container has been laid out, so getAdSize can
                                // read its real width instead of 0.
                                loadBanner();
                            }
                        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar empty in the opposite direction as the progress
        // value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Stays visible until the first accepted tick replaces the prompt with an empty string.
        textView2.setText(R.string.start);

        // init TTSManager
        ttsManager = new TTSManager();
        // The TTS engine is tied to this activity's context.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // isCanceled stops any running countdown, so onFinish will not open M1 after the
                // user has left; the plan screen is then started in place of this one.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C4ActN2.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Pauses the countdown while the share chooser is in front; the text sent is a
                // fixed store link.
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DialogMenu dialogMenu;
                // The DialogMenu constructor builds and shows the dialog itself, so creating it is
                // enough; the countdown is paused first.
                isPaused = true;
                dialogMenu = new DialogMenu(C4N2E3.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Pausing before the settings screen means a voice or whistle change made there
                // takes effect when the user taps continue.
                isPaused = true;
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() { //CONTINUAR
            public void onClick(View view) {
                // Starts or resumes the countdown from timeRemaining; repeated taps restart from
                // the last recorded value rather than stacking timers.
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {  //PAUSE
            public void onClick(View view) {
                // Speech defaults to on when the "voz" key is absent.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // Only the flag is set; the timer itself notices it and cancels on its next 100 ms
                // tick.
                isPaused = true;
            }
        });

        // Hands the launching intent to onNewIntent, the same path a re-delivered intent takes.
        onNewIntent(getIntent());
    }

    /**
     * Clears both stop flags, replaces any existing timer with a new one built from timeRemaining,
     * and then announces the start.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // Without this, a second tap on continue would leave two timers updating the same views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Ticks every 100 ms; the first countdown runs 10000 ms, and later ones run for whatever
        // timeRemaining was last set to.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            public void onTick(long millisUntilFinished) {
                // A flag set by any handler ends this timer here; because timeRemaining is not
                // updated on this path, it still holds the last shown value.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates, so 6400 ms shows 6 and the final 999 ms show 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // For example, 6400 ms left gives progress 64 out of the 100 implied by the
                    // initial 10000 ms.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            // The flag check keeps a paused or abandoned countdown from playing cues or navigating
            // away.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle defaults to on when the "pito" key is absent.
                boolean isWhistle = sharedPref.getBoolean("pito", true);
                if (isWhistle) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                boolean isVoice = sharedPref.getBoolean("voz", true);
                if (isVoice) {
                    // Queues the first exercise's name as the spoken cue when moving on.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);

                // Moves on to the next step screen once the countdown completes.
                Intent intent = new Intent(C4N2E3.this, M1.class);
                startActivity(intent);
                // Disables the transition animation, so the switch to M1 appears immediate.
                overridePendingTransition(0, 0);
                // Finishes this activity together with those below it in the task that share its
                // affinity, so Back from M1 does not return here.
                finishAffinity();
            }
        };
        countDownTimer.start();

        // The start announcement is queued after the timer begins, so speech does not delay the
        // countdown.
        boolean isVoice = sharedPref.getBoolean("voz", true);
        if (isVoice) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    /**
     * Behaves like the close button: it stops the countdown, finishes, and opens the plan screen.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C4ActN2.class));
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call; adView stays null until the posted
        // loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity after being paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner after the superclass has resumed the activity.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Destroys the banner and raises isCanceled, so any timer callback that still arrives
        // neither updates views nor opens M1.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new banner, puts it in the container as the only child, sizes it, and requests an
     * ad.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Clearing the container first keeps a repeated call from stacking banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get an ad request.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        // The size must be set before loadAd; it depends on the container width measured after
        // layout.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to density-independent pixels and asks the SDK for
     * an anchored adaptive size for the current orientation.
     */
    private AdSize getAdSize() {

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads the container's measured width, which is 0 if it has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, 1080 px at density 3.0 gives 360 dp; a 0 width falls back to the full
        // screen width before this division.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner class, so its handlers can call the activity's preference helpers and startActivity
     * directly.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own background and shape
            // show without the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            boolean isMonthly = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
            boolean isBiyearly = getSubscribeItemValueFromPref(SubsActivity.biyearlyId);
            boolean isYearly = getSubscribeItemValueFromPref(SubsActivity.yearlyId);

            // Only the monthly flag hides the upgrade button; the other subscription flags are
            // read but do not change the dialog.
            if (isMonthly == true) {
                buttonPro.setVisibility(View.GONE);
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity's own startActivity is used, so the application context here
                    // only serves to build the Intent.
                    Context context = getApplicationContext();
                    startActivity(new Intent(context, SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens a fixed store page through ACTION_VIEW in whichever app handles it.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // The dialog is shown as soon as it is built; because it is cancelable, the back key
            // also dismisses it, as the close icon does.
            dialog.show();
        }
    }
}
