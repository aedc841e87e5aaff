/*
 * Shows one workout plan's screen with eight exercises, each opening a detail screen, plus a short
 * start countdown, a banner ad and a menu dialog. Pressing the continue button calls start(),
 * which runs a countdown from timeRemaining and speaks or whistles according to switches in the
 * default preferences. When the countdown reaches zero, the next screen M1 opens and this task's
 * activities are finished. The shared flags isPaused and isCanceled are how the other handlers
 * stop the countdown: the timer checks them on each tick and again at finish. Subscription flags
 * read from a private preference file decide whether the ad container and the menu's upgrade
 * button are shown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3;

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

import androidx.annotation.NonNull;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * Holds all per-screen state as fields; onCreate locks the activity to portrait, so turning the
 * device does not recreate it and reset the countdown fields to their defaults.
 */
public class C9ActN3 extends AppCompatActivity {

    /**
     * Created and initialised in onCreate before any button can be pressed. start(), the pause
     * button and onFinish queue spoken text on it only when the "voz" preference is true, which is
     * the default.
     */
    private TTSManager ttsManager = null;
    private TextView textView, textView2;
    private ProgressBar progressBar;
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * isPaused is set by the pause, share, menu, settings and exercise-row handlers, and
     * isCanceled by close, back, onDestroy and the exercise rows. Either flag makes the next tick
     * cancel the timer and makes onFinish return early; only start() clears both.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left, updated on each displayed tick. start() resumes from this value, so
     * pausing at 6300 ms and then pressing continue runs a 6300 ms countdown rather than a new 10
     * s one.
     */
    private long timeRemaining = 10000; // 10 seconds in milliseconds
    /**
     * Default preferences holding the voice ("voz") and whistle ("pito") switches. This store is
     * separate from the PREF_FILE store that holds subscription flags.
     */
    private SharedPreferences sharedPref;
    /**
     * Mode 0 is Context.MODE_PRIVATE. The application context is used, so the store does not
     * depend on this activity instance.
     */
    private SharedPreferences getPreferenceObject() { return this.getApplicationContext()
            .getSharedPreferences(PREF_FILE, 0); }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = this.getApplicationContext().getSharedPreferences(PREF_FILE, 0); return pref.edit();
    }
    /**
     * Returns false when the key has never been stored, so an unknown subscription counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String dataName) {
        return getPreferenceObject().getBoolean(dataName, false);
    }
    /**
     * commit() writes synchronously on the calling thread before returning.
     */
    public void saveSubscribeItemValueToPref(String dataName, boolean val) {
        SharedPreferences.Editor editor = getPreferenceEditObject(); editor.putBoolean(dataName, val); editor.commit();
    }

    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Ad unit assigned to each AdView created in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_09);

        TextView titulo =findViewById (R.id.titulo);
        titulo.setText(R.string.planes_09);

        TextView desc =findViewById (R.id.desc);
        desc.setText(R.string.Desc_planes_09);

        // Labels and animated previews for the eight exercises, in the same order as the rows and
        // the detail extras set up below.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z02);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z52);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z44);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z23);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z38);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z78);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z93);

        // Glide loads each animation from its Gifs constant into its view asynchronously, so
        // onCreate does not wait for it.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z02).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z52).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z44).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z23).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z38).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z78).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z93).into(gif08);

        // These are display labels only. The countdown on this screen runs from timeRemaining, not
        // from these values.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("40");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("40");

        // The shared layout has fifteen exercise rows. This plan uses the first eight and hides
        // rows 9 to 15 further down.
        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);

        // Title, description and animation for each exercise. The row click listeners capture
        // these locals, so they must stay effectively final.
        String  titu01 = getString(R.string.z02);
        String  des01 = getString(R.string.Desc_z02);
        String  g01 = Gifs.z02;

        String  titu02 = getString(R.string.z15);
        String  des02 = getString(R.string.Desc_z15);
        String  g02 = Gifs.z15;

        String  titu03 = getString(R.string.z52);
        String  des03 = getString(R.string.Desc_z52);
        String  g03 = Gifs.z52;

        String  titu04 = getString(R.string.z44);
        String  des04 = getString(R.string.Desc_z44);
        String  g04 = Gifs.z44;

        String  titu05 = getString(R.string.z23);
        String  des05 = getString(R.string.Desc_z23);
        String  g05 = Gifs.z23;

        String  titu06 = getString(R.string.z38);
        String  des06 = getString(R.string.Desc_z38);
        String  g06 = Gifs.z38;

        String  titu07 = getString(R.string.z78);
        String  des07 = getString(R.string.Desc_z78);
        String  g07 = Gifs.z78;

        String  titu08 = getString(R.string.z93);
        String  des08 = getString(R.string.Desc_z93);
        String  g08 = Gifs.z93;
        // Each row sets both flags, so a running countdown stops on its next tick and cannot open
        // the next screen while the detail screen is in front. The countdown starts again only
        // when continue is pressed.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C9ActN3.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The video extra is an identifier string passed unchanged to the detail screen.
                intent.putExtra("video", "sNKyT22Drak");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C9ActN3.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C9ActN3.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "E0H8ps7zvb8");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C9ActN3.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "47MsLuknI1w");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C9ActN3.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "hovRGLJPQtU");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C9ActN3.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C9ActN3.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C9ActN3.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "Q2eWSg5oHZw");
                startActivity(intent);
            }
        });
        // GONE removes the unused rows from the layout rather than just hiding them, so they take
        // no space.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        // Requests from the devices listed here receive test ads under this request configuration.
        // It is set here, before the banner request is built in loadBanner.
        List<String> testDeviceIds =
                Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Monthly subscribers get no visible ad area. The banner is still posted for loading
        // below; only the container's visibility depends on this flag.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }
        else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        progressBar = findViewById(R.id.progressBar);
        // A 180-degree rotation mirrors the bar, so it drains from the opposite side as progress
        // falls from 100 toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first running tick replaces it with an empty string.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancelling first makes any pending tick stop the timer and any onFinish return,
                // so the closing screen never opens M1.
                isCanceled = true;
                // finish() only schedules the teardown, so the list screen is still started on the
                // next line.
                finish();
                startActivity(new Intent(getApplicationContext(), RutinasSinEquipActivity.class));
            }
        });
        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing keeps timeRemaining at its last tick. Returning from the share chooser
                // does not resume the countdown.
                isPaused = true;
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });
        ImageView menu = findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Constructing DialogMenu builds and shows the dialog in one step.
                DialogMenu dialogo = new C9ActN3.DialogMenu(C9ActN3.this);
            }
        });
        ImageView settings = findViewById(R.id.buttonEditar);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // This must be assigned before the continue or pause buttons can be pressed, because
        // start() and both of those handlers read it.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ImageView buttonCont = findViewById(R.id.continuar);
        buttonCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
        ImageView buttonRest = findViewById(R.id.pausa);
        buttonRest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause announcement is queued before the flag is set. The countdown itself
                // stops on its next tick, within about 100 ms.
                if(sharedPref.getBoolean("voz", true) ) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Starts or resumes the countdown from timeRemaining. It clears both flags and replaces any
     * earlier timer, so repeated presses do not leave two timers ticking. It then queues the
     * spoken start cue.
     */
    private void start(){

        isPaused = false;
        isCanceled = false;

        // The 100 ms interval matches the progress scale, where progress is the remaining
        // milliseconds divided by 100.
        final long uiUpdateInterval = 100;

        long updatedTimeRemaining = timeRemaining;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(updatedTimeRemaining, uiUpdateInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // While running, the label shows whole seconds and the bar shows tenths of a
                // second. For example, 7850 ms shows 7 and sets progress 78; at 10000 ms the bar
                // starts from 100.
                if(!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100 );
                    progressBar.setProgress(progress);
                    // Saved only on displayed ticks, so a paused countdown resumes from the last
                    // value shown.
                    timeRemaining = millisUntilFinished;
                }
                else{
                    // A flag set by another handler is only noticed here, so stopping lags by at
                    // most one interval.
                    cancel();
                }
            }
            @Override
            public void onFinish() {
                // Guards against a finish that arrives after a pause or cancel, which would
                // otherwise open M1 from a stopped or closed screen.
                if (isPaused || isCanceled) {
                    return;
                }
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true) ) {
                    String text = getResources().getString(R.string.z01);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);

                Intent intent = new Intent(C9ActN3.this, M1.class);
                startActivity(intent);
                // Zero resource ids suppress the transition animation between this screen and M1.
                C9ActN3.this.overridePendingTransition(0,0);
                // Finishes this activity and the ones below it in the same task that share its
                // affinity, so going back from M1 does not return here.
                finishAffinity();
            }
        }.start();

        // The start cue is queued on every call, including resumes after a pause.
        if(sharedPref.getBoolean("voz", true) ) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }
    /**
     * An inner (non-static) class, so the dialog's handlers can call this activity's preference
     * methods and startActivity.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Being cancelable lets back or an outside tap dismiss the dialog, as well as the
            // close icon.
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Monthly subscribers do not see the upgrade button.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            }
            else{
                if(!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });
            dialog.show();
        }
    }
    /**
     * Back behaves like the close icon. It cancels the countdown, finishes this activity and opens
     * the routines list instead of returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, RutinasSinEquipActivity.class));
    }

    @Override
    public void onPause() {
        // adView stays null until loadBanner has run. Pausing it before the superclass call stops
        // ad activity while the screen is hidden.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ad activity resumes after the superclass has resumed the activity.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // Setting this at teardown makes any tick that still arrives cancel the timer, and stops
        // onFinish from opening M1.
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Runs from the posted runnable after layout, so getAdSize can read the container's real
     * width. Each call replaces whatever the container holds with a fresh AdView.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest =
                new AdRequest.Builder().build();

        adView.loadAd(adRequest);

    }
    /**
     * Converts the available width to density-independent pixels and returns an anchored adaptive
     * banner size for the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // For example, a container width of 0 on a 1080 px screen at density 2.75 gives (int)(1080
        // / 2.75) = 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(C9ActN3.this, adWidth);
    }

}
