/*
 * Shows one fixed workout screen: it fills the shared class layout with this routine's image,
 * title, ten exercise names, animated previews and 40-second labels, hides the five unused rows,
 * and runs a 10-second countdown that ends by opening M1. Timer state lives in isPaused,
 * isCanceled and timeRemaining: the click handlers that leave or interrupt the screen set a flag,
 * the next timer tick sees it and cancels, and start() clears both flags and resumes from the last
 * stored remaining time. Subscription flags come from the private file MyPrfTRX and decide whether
 * the banner container and the menu's Pro button show, while the voice and whistle cues read the
 * default preferences. The banner is built in loadBanner after layout and sized by getAdSize, and
 * the AdView follows the activity's pause, resume and destroy callbacks.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls16;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Cl16Act extends AppCompatActivity {

    /**
     * Default preferences, assigned in onCreate before the play and pause buttons are wired; holds
     * the "voz" and "pito" switches, both treated as on when absent.
     */
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Name of the private preferences file (mode 0) that holds the subscription flags, kept apart
     * from the default preferences in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private AdView adView;
    private FrameLayout adContainerView;
    private ProgressBar progressBar;
    private TextView textView, textView2;
    /**
     * Set by the pause button and by handlers that open another screen; the running timer checks
     * it on every tick and in onFinish, so a set flag stops the countdown at most one tick later.
     */
    private boolean isPaused = false;
    /**
     * Set when the screen is closed, left via back, an exercise row is opened, or the activity is
     * destroyed; it stops the timer the same way as isPaused, and only start() clears it.
     */
    private boolean isCanceled= false;
    /**
     * Milliseconds left in the countdown; starts at 10000 and is overwritten on each non-paused
     * tick, so a restart after a pause continues from the last tick instead of from 10 seconds.
     */
    private long timeRemaining = 10000;
    private CountDownTimer countDownTimer;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Opens MyPrfTRX through the application context so the object does not hold on to this
     * activity.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a missing subscription flag counts as not
     * subscribed and ads stay visible.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        return getPreferenceObject().getBoolean(itemName, false);
    }

    /**
     * commit() writes to disk synchronously before returning; its boolean success result is
     * discarded here.
     */
    public void saveSubscribeItemValueToPref(String itemName, boolean value) {
        getPreferenceEditObject().putBoolean(itemName, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_16);
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.clases16);
        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases16);

        TextView Text01 = (TextView) findViewById(R.id.text01);
        Text01.setText(R.string.z91);
        TextView Text02 = (TextView) findViewById(R.id.text02);
        Text02.setText(R.string.z79);
        TextView Text03 = (TextView) findViewById(R.id.text03);
        Text03.setText(R.string.z74);
        TextView Text04 = (TextView) findViewById(R.id.text04);
        Text04.setText(R.string.z70);
        TextView Text05 = (TextView) findViewById(R.id.text05);
        Text05.setText(R.string.z63);
        TextView Text06 = (TextView) findViewById(R.id.text06);
        Text06.setText(R.string.z56);
        TextView Text07 = (TextView) findViewById(R.id.text07);
        Text07.setText(R.string.z53);
        TextView Text08 = (TextView) findViewById(R.id.text08);
        Text08.setText(R.string.z43);
        TextView Text09 = (TextView) findViewById(R.id.text09);
        Text09.setText(R.string.z38);
        TextView Text10 = (TextView) findViewById(R.id.text10);
        Text10.setText(R.string.z15);

        // Glide loads each preview from the matching Gifs constant; the order of the ten pairs
        // must stay aligned with the ten name labels above and with the extras passed by the row
        // listeners below.
        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z91).into(gif01);
        GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z79).into(gif02);
        GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z74).into(gif03);
        GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z70).into(gif04);
        GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z63).into(gif05);
        GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z56).into(gif06);
        GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z53).into(gif07);
        GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z43).into(gif08);
        GifImageView gif09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z38).into(gif09);
        GifImageView gif10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z15).into(gif10);
        TextView secs01 = (TextView) findViewById(R.id.secs01);
        secs01.setText("40");
        TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = (TextView) findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("40");

        // Fifteen rows exist in the shared layout, but only the first ten are filled and clickable
        // here; rows 11 to 15 are hidden further down.
        LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = (LinearLayout) findViewById(R.id.layoutEjer15);

        // Title, description and preview source for each row are read once here so the click
        // listeners below can capture them as effectively final locals.
        String titu01 = getString(R.string.z91);
        String des01 = getString(R.string.Desc_z91);
        String g01 = Gifs.z91;
        String titu02 = getString(R.string.z79);
        String des02 = getString(R.string.Desc_z79);
        String g02 = Gifs.z79;
        String titu03 = getString(R.string.z74);
        String des03 = getString(R.string.Desc_z74);
        String g03 = Gifs.z74;
        String titu04 = getString(R.string.z70);
        String des04 = getString(R.string.Desc_z70);
        String g04 = Gifs.z70;
        String titu05 = getString(R.string.z63);
        String des05 = getString(R.string.Desc_z63);
        String g05 = Gifs.z63;
        String titu06 = getString(R.string.z56);
        String des06 = getString(R.string.Desc_z56);
        String g06 = Gifs.z56;
        String titu07 = getString(R.string.z53);
        String des07 = getString(R.string.Desc_z53);
        String g07 = Gifs.z53;
        String titu08 = getString(R.string.z43);
        String des08 = getString(R.string.Desc_z43);
        String g08 = Gifs.z43;
        String titu09 = getString(R.string.z38);
        String des09 = getString(R.string.Desc_z38);
        String g09 = Gifs.z38;
        String titu10 = getString(R.string.z15);
        String des10 = getString(R.string.Desc_z15);
        String g10 = Gifs.z15;

        // Each row listener sets both flags first so a running countdown cancels on its next tick,
        // then opens DetailActCls with the keys "titulo", "desc", "gif" and "video"; the detail
        // screen reads those same key names, so renaming one here breaks it.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl16Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "z53Hkzkpvic");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl16Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "p4_2zLcvmLY");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl16Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "RbeZLKiAk50");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl16Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "loYlX3awwt0");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl16Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "W-whbDygCLM");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl16Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "PefclAK8zFk");
                startActivity(intent);

            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl16Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "aKRixbyS1wE");
                startActivity(intent);

            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl16Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);

            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl16Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);

            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Cl16Act.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);

            }
        });

        // This routine fills ten rows, so the remaining five are removed from layout with GONE
        // rather than left as empty space.
        layoutEjer11.setVisibility(LinearLayout.GONE);
        layoutEjer12.setVisibility(LinearLayout.GONE);
        layoutEjer13.setVisibility(LinearLayout.GONE);
        layoutEjer14.setVisibility(LinearLayout.GONE);
        layoutEjer15.setVisibility(LinearLayout.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty, so nothing here waits for initialization; the banner
        // request is issued from the posted runnable whether or not it has finished.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // A stored monthly subscription flag hides the banner container; without it the container
        // is shown.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(adContainerView.GONE);
        }else{
            adContainerView.setVisibility(adContainerView.VISIBLE);
        }

        // Posting to the container defers loadBanner until after the first layout pass, when the
        // container normally has a measured width for getAdSize to use.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // Rotating the bar by 180 degrees makes it fill from the opposite end, so the shrinking
        // progress value drains it in that direction.
        progressBar.setRotation(180);
        textView = (TextView)findViewById(R.id.timer);
        textView2 = (TextView)findViewById(R.id.timer2);
        // Until the first tick the seconds label is empty and this second label shows the start
        // prompt; onTick clears it.
        textView2.setText(R.string.start);
        ttsManager  = new TTSManager();
        // The text-to-speech helper is created once per activity and used by the pause button,
        // start() and onFinish to queue spoken cues.
        ttsManager.init(this);

        ImageView buttonCerrar = (ImageView) findViewById(R.id.buttonClose);
        // Setting isCanceled stops any running countdown on its next tick, so the timer cannot
        // reach onFinish and open M1 after the user has left for RutinasSinEquipActivity.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(),RutinasSinEquipActivity.class );
                startActivity(intent);
            }
        });


        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isPaused is set, so returning from the share chooser leaves the countdown
                // stopped until play is pressed again, which resumes from timeRemaining.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent,"Share with"));
            }
        });


        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so creating the
                // object is all that is needed; the reference is not kept.
                Cl16Act.DialogMenu dialogMenu  = new Cl16Act.DialogMenu(Cl16Act.this);
            }
        });
        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the settings screen pauses the countdown; after returning, the play
                // button restarts it from timeRemaining.
                isPaused = true;
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ImageView buttonPlay = (ImageView) findViewById(R.id.continuar);
        buttonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play always goes through start(), which handles both the first run and a resume
                // after any pause.
                start();
            }
        });

        ImageView buttonPausa = (ImageView) findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spoken pause cue is queued only when the "voz" preference is on or missing;
                // the pause flag is set in both cases.
                if(sharedPref.getBoolean("voz", true)) {
                    String textoAuxiliar = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textoAuxiliar);
                }
                isPaused = true;
            }
        });

        // Passes the launching intent through onNewIntent so the same code path sees the start
        // intent as well as later ones.
        onNewIntent(getIntent());
    }

    /**
     * Starts a fresh countdown from timeRemaining with 100 ms ticks. Each call creates a new timer
     * object and cancels the earlier one.
     */
    private void start() {
        // Both flags are cleared before the new timer exists, otherwise its first tick would see a
        // stale flag and cancel immediately.
        isPaused = false;
        isCanceled = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer counts down from timeRemaining in 100 ms steps: 10000 on the first run, or the
        // last value stored by onTick after a pause.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            public void onTick(long millisUntilFinished) {
                // Cancelling from inside the tick is how the flags take effect; timeRemaining
                // keeps the value from the previous tick, so a resume loses at most one step.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division gives whole seconds and the progress is the count of 100 ms
                    // steps left; for 7350 ms the label reads "7" and the bar is set to 73.
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // A pause or cancel that lands after the last tick must not trigger the sounds or
                // the navigation below.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the voice cue are independent: each is played only when its own
                // preference is on or missing.
                if(sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)) {
                    // Speaks the name of the first exercise, the same string as the first row's
                    // title.
                    String texto = getResources().getString(R.string.z91);
                    ttsManager.initQueue(texto);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Cl16Act.this, M1.class);
                startActivity(intent);
                // Passing 0 for both animations switches to M1 with no transition.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity together with the ones below it that share
                // its task affinity, so back from M1 does not return to this countdown.
                finishAffinity();
            }
        }.start();
        // The start cue is queued after the timer is running, and on every call, so a resume after
        // a pause also announces the start.
        if(sharedPref.getBoolean("voz", true)) {
            String textoAuxiliar = getResources().getString(R.string.start2);
            ttsManager.initQueue(textoAuxiliar);
        }
    }

    @Override
    public void onBackPressed() {
        // Same exit path as the close button: cancel the countdown, finish, and open
        // RutinasSinEquipActivity instead of returning to the previous screen.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this,RutinasSinEquipActivity.class );
        startActivity(intent);

    }


    /**
     * Inner class so its listeners can call the activity's startActivity and the subscription
     * lookup; all of its work runs in the constructor.
     */
    public class DialogMenu {

        DialogMenu(final Context context ) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog can be dismissed by back or an outside touch as well as by its close
            // button.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            final ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final  Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            final  Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Only the monthly flag hides the Pro button; when it is not set, the button stays
            // visible whatever the other two checks find.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            }else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
            }else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
            }
            // Starts the subscription screen from the application context while the dialog stays
            // open.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens the store's developer page through ACTION_VIEW, so whichever app
                    // handles that address receives it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            dialog.show();
        }

    }

    @Override
    public void onPause() {
        // adView is null until loadBanner has run, so each lifecycle call checks it first.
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
        // Marks the countdown as canceled so a tick that still arrives after destruction cancels
        // the timer instead of updating views or starting M1.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {

        // A new AdView is created on each call; removeAllViews drops any earlier banner view so
        // the container holds only this one.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is set after the view is added and before loadAd, since the request is built
        // for the size already on the view.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();


        adView.loadAd(adRequest);

    }


    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // Before layout the container has no width yet; fall back to the screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The SDK takes the width in density-independent units; for 1080 px at density 2.75 the
        // cast gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        // The size is computed for the current orientation, which onCreate fixes to portrait.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}
