/*
 * Shows one ten-exercise workout class. Each exercise row gets a title, an animated GIF and a
 * fixed "40" seconds label, and tapping a row opens a detail screen with that exercise's data. A
 * ten-second countdown, started by the continue button, drives a numeric label and a rotated
 * progress bar. The shared flags isPaused and isCanceled make the countdown cancel itself. When it
 * ends while neither flag is set, it may whistle and speak, opens M1 and calls finishAffinity. An
 * adaptive banner ad is loaded after layout, and its pause, resume and destroy calls follow the
 * activity lifecycle.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls10;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Cl10Act extends AppCompatActivity {

    /**
     * Private preferences file that holds the subscription booleans read by
     * getSubscribeItemValueFromPref. It is separate from the default preferences in sharedPref,
     * which hold the "voz" and "pito" switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Assigned late in onCreate. start() and the pause handler read it, and both run only from
     * click listeners registered after that assignment.
     */
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Created and initialised in onCreate. Every spoken cue on this screen goes through initQueue.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause button, the row taps, share, menu and edit. Cleared only by start(). While
     * it is true, the next tick cancels the timer and onFinish returns early.
     */
    private boolean isPaused = false;
    /**
     * Set on leaving the screen (rows, close, back, onDestroy). Checked in the same places as
     * isPaused. Cleared only by start().
     */
    private boolean isCanceled = false;
    /**
     * Milliseconds still to count. It starts at 10000 (ten seconds) and is overwritten on every
     * live tick, so start() resumes rather than restarts. Example: paused when the last tick was
     * 6300, the next start() counts down from 6300.
     */
    private long timeRemaining = 10000;
    /**
     * The last timer built by start(). It is cancelled before being replaced, so two timers never
     * run at once.
     */
    private CountDownTimer countDownTimer;
    private static final String TAG = "MyActivity";

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Mode 0 is MODE_PRIVATE. The application context is used, so the file is the same one any
     * other screen opens under PREF_FILE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call builds a fresh editor, so every save is its own write.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored. A missing subscription therefore counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String sub) {
        return getPreferenceObject().getBoolean(sub, false);
    }

    /**
     * commit() writes synchronously on the calling thread; its boolean result is discarded here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }



    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout provides fifteen exercise rows. This class fills the first ten and hides the
        // rest further down.
        setContentView(R.layout.activity_clase);


        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_10);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.clases10);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases10);

        // The same z string keys are used again below for the detail titles, with a matching Gifs
        // constant for each row, so row N's label, GIF and detail screen always describe one
        // exercise.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z01);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z07);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z15);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z19);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z22);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z32);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z34);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z41);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z42);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z43);

        // Glide.with(this) ties each GIF load to this activity's lifecycle, so loads stop when the
        // activity is destroyed.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.z01)
                .into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.z07)
                .into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.z15)
                .into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.z19)
                .into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.z22)
                .into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.z32)
                .into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.z34)
                .into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.z41)
                .into(gif08);

        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.z42)
                .into(gif09);

        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this)
                .load(Gifs.z43)
                .into(gif10);

        // These durations are display text only; the countdown below uses timeRemaining, not these
        // labels.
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

        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("40");

        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("40");

        // Rows 11 to 15 are looked up only so they can be hidden after the listeners are set.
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

        // Values are resolved once into final locals so the anonymous click listeners below can
        // capture them.
        final String titu01 = getString(R.string.z01);
        final String des01 = getString(R.string.Desc_z01);
        final String g01 = Gifs.z01;

        final String titu02 = getString(R.string.z07);
        final String des02 = getString(R.string.Desc_z07);
        final String g02 = Gifs.z07;

        final String titu03 = getString(R.string.z15);
        final String des03 = getString(R.string.Desc_z15);
        final String g03 = Gifs.z15;

        final String titu04 = getString(R.string.z19);
        final String des04 = getString(R.string.Desc_z19);
        final String g04 = Gifs.z19;

        final String titu05 = getString(R.string.z22);
        final String des05 = getString(R.string.Desc_z22);
        final String g05 = Gifs.z22;

        final String titu06 = getString(R.string.z32);
        final String des06 = getString(R.string.Desc_z32);
        final String g06 = Gifs.z32;

        final String titu07 = getString(R.string.z34);
        final String des07 = getString(R.string.Desc_z34);
        final String g07 = Gifs.z34;

        final String titu08 = getString(R.string.z41);
        final String des08 = getString(R.string.Desc_z41);
        final String g08 = Gifs.z41;

        final String titu09 = getString(R.string.z42);
        final String des09 = getString(R.string.Desc_z42);
        final String g09 = Gifs.z42;

        final String titu10 = getString(R.string.z43);
        final String des10 = getString(R.string.Desc_z43);
        final String g10 = Gifs.z43;

        // Setting both flags before launching the detail screen makes a running countdown cancel
        // itself on its next 100 ms tick instead of finishing behind the new screen. The extra
        // keys "titulo", "desc", "gif" and "video" are the names DetailActCls is handed; each row
        // passes its own video id string.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl10Act.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                i.putExtra("video", "qcRAk5ydfu0");
                startActivity(i);}});

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl10Act.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "HPfyY8XATxo");
                startActivity(i);}});

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl10Act.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "SzlE8B9SV6U");
                startActivity(i);}});

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl10Act.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "huQF5U68EGE");
                startActivity(i);}});

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl10Act.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "8DfxDglAL5Y");
                startActivity(i);}});

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl10Act.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "PCZJbQdYpsI");
                startActivity(i);}});

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl10Act.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "3HQdnyGzHEU");
                startActivity(i);}});

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl10Act.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "dfI5p6mjDFo");
                startActivity(i);}});

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl10Act.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video", "KM56YRZ-RJ8");
                startActivity(i);}});

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent i = new Intent(Cl10Act.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video", "4h8Kr1iYGqs");
                startActivity(i);}});

        // This class has only ten exercises; hide the unused rows
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Logs the SDK version at debug level only; nothing else reads it.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty. The banner load below is posted independently and does
        // not wait for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Marks the listed test device id in the global request configuration used by later ad
        // requests, including the one in loadBanner.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription flag hides the ad container. The posted loadBanner below
        // still runs in both cases; only visibility depends on this check.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting to the container defers the load until after layout, so getAdSize can usually
        // read the container's measured width instead of 0.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        progressBar = findViewById(R.id.progressBar);
        // Progress is set in tenths of a second (l / 100), so 10000 ms gives 100. The 180-degree
        // rotation makes the bar drain from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The start prompt stays visible until the first live tick clears textView2.
        textView2.setText(R.string.start);
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Closing cancels the countdown, finishes this screen and opens RutinasSinEquipActivity,
        // the same path as onBackPressed.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), RutinasSinEquipActivity.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing only pauses. isCanceled stays false, so the continue button resumes from
                // the remaining time.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 isPaused = true;
                 // The DialogMenu constructor builds and shows the dialog itself; the returned
                 // reference is not used afterwards.
                 Cl10Act.DialogMenu dialog =  new DialogMenu(Cl10Act.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Only pauses the countdown before opening the settings screen, so returning here
                // needs the continue button to resume.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });



        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap starts or resumes the countdown from timeRemaining and clears both
                // flags, even if a run is already going.
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Voice cues default to on when the "voz" key is unset.
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // Only the flag changes here; the timer stops itself on its next tick, and
                // timeRemaining keeps the last shown value.
                isPaused = true;

            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, replaces any previous timer with a new one that counts from timeRemaining
     * and ticks every 100 ms, then queues the spoken start cue. The timer is the project's own
     * CountDownTimer helper; its onTick and onFinish bodies below read the flags on each callback.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long l) {
                // This check and start() are what stop the timer, and every way of leaving this
                // screen sets one of the two flags.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division truncates the label: for l = 6999 it shows "6", and the bar
                    // gets 69.
                    textView.setText(String.valueOf(l / 1000));
                    textView2.setText("");
                    int progressValue = (int) (l / 100);
                    progressBar.setProgress(progressValue);
                    // Stored only on live ticks, so a paused or cancelled run leaves the value
                    // from its last displayed tick for the next start().
                    timeRemaining = l;
                }
            }

            public void onFinish() {
                // Without this guard, a run cancelled from a detail screen or during destroy could
                // still trigger the sound, voice and navigation below.
                if (isPaused || isCanceled) {
                    return;
                }

                // Whistle and voice each default to on when their preference key is unset.
                boolean pito = sharedPref.getBoolean("pito", true);
                if (pito) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    // The spoken cue is the z01 string, the same title used for the first exercise
                    // row.
                    String text = getResources().getString(R.string.z01);
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                // Opens M1 with no transition animation. finishAffinity then finishes this
                // activity and those below it in the task with the same affinity, so back from M1
                // does not return here.
                Intent intent = new Intent(Cl10Act.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0,0);
                finishAffinity();
            }
        }.start();

        // Queued right after the timer starts, on every start() call, including resumes after a
        // pause.
        boolean voz = sharedPref.getBoolean("voz", true);
        if (voz) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }

    }

    /**
     * Back behaves like the close button. It sets isCanceled so a running countdown stops instead
     * of opening M1, then reopens RutinasSinEquipActivity.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, RutinasSinEquipActivity.class));
    }



    /**
     * Declared as an inner class so it can call the activity's preference helpers and
     * startActivity directly. Construction alone displays the menu.
     */
    public class DialogMenu {

        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Tapping outside the dialog or pressing back dismisses it; buttonCerrar does the same
            // explicitly.
            dialog.setCancelable(true);
            ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
            // The transparent window background leaves only the drawing of dialog_menu visible
            // around the content.
            dialog.getWindow().setBackgroundDrawable(cd);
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

            // Only the monthly flag hides the Pro button. The biyearly and yearly branches
            // currently change nothing, so the button stays visible for them.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) ) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen on top; the dialog is not dismissed first.
                    Intent i = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(i);
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Opens the developer's store page through any app that handles
                            // ACTION_VIEW for that URL.
                            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                            startActivity(intent);
                }
            });
            dialog.show();
        }
    }

    /**
     * adView stays null until the posted loadBanner runs, so each lifecycle hook checks it before
     * use.
     */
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
        // Setting isCanceled here makes a timer that is still running cancel itself on its next
        // tick and skip the navigation in onFinish.
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Builds a fresh AdView on each call. removeAllViews clears anything already in the container
     * before the new view is added, and the size must be set before loadAd.
     */
    private void loadBanner() {

        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to dp. Example: with a 1080 px container and
     * density 2.75, 1080 / 2.75 = 392.7, which truncates to 392 dp. A width of 0 (not yet laid
     * out) falls back to the full screen width.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();


        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);


        // Asks the SDK for an anchored adaptive banner height for that width in the current
        // orientation, which onCreate fixes to portrait.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
