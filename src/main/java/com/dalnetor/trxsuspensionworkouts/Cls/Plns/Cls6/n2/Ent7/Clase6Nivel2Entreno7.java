/*
 * Shows one workout day of ten exercises and runs a 10-second countdown before the session moves
 * on to the next screen. Each exercise row gets a title, a looping animation loaded with Glide and
 * a fixed "40" label, and tapping a row opens a detail screen. The continue button calls start(),
 * whose CountDownTimer updates the timer text and progress bar on each tick and, when it finishes,
 * plays a whistle, speaks the first exercise name and opens M1. The isPaused and isCanceled flags
 * are shared by the click handlers, the timer and the lifecycle methods: setting either flag stops
 * the timer at its next tick, and timeRemaining keeps the last shown time so a later start()
 * resumes from there. A banner ad is loaded into a container once it has been laid out, and the
 * container is hidden when the stored monthly subscription flag is true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.C6ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent7.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel2Entreno7 extends AppCompatActivity {

    /**
     * Created and initialised in onCreate. Every spoken prompt is gated on the "voz" preference,
     * which defaults to true.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the row taps, share, menu, edit and pause handlers, and cleared only by start(). The
     * timer checks it on each tick and again in onFinish.
     */
    private boolean isPaused = false;
    /**
     * Set by the row taps, close, back and onDestroy, and cleared only by start(). Unlike
     * isPaused, it is also set when this screen is left for good.
     */
    private boolean isCanceled = false;
    /**
     * Holds the running timer so start() can cancel it before creating a new one.
     */
    private CountDownTimer countDownTimer;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Milliseconds left in the countdown, starting at 10000 (10 s). Each active tick overwrites
     * it, so pausing at 6400 and pressing continue starts a new 6400 ms timer.
     */
    private long timeRemaining = 10000;

    /**
     * Default preferences holding the "voz" and "pito" switches. This is a different store from
     * the PREF_FILE file that holds the subscription flags.
     */
    private SharedPreferences sharedPref;
    /**
     * Name of the preference file for the subscription flags, opened with mode 0 (private) through
     * the application context.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        // Each call creates a fresh editor on the same file.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }
    public boolean getSubscribeItemValueFromPref(String itemId){
        // Returns false when the key has never been stored, so a missing subscription counts as
        // not subscribed.
        return getPreferenceObject().getBoolean(itemId, false);
    }
    public void saveSubscribeItemValueToPref(String itemId, boolean purchased){
        // commit() writes synchronously on the calling thread.
        getPreferenceEditObject().putBoolean(itemId, purchased).commit();
    }

    /**
     * Ad unit passed to each AdView created in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private static final String TAG = "MyActivity";

    /**
     * Container from the layout that hosts the banner. Its measured width sizes the ad in
     * getAdSize.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner runs, which is why onPause, onResume and onDestroy
     * check it before use.
     */
    private AdView adView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);
        // Header image, day title and description for this workout.
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia8);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_17);

        // Exercise names for rows 1 to 10. The same order is used by the animations, the detail
        // extras and the spoken first exercise in onFinish.
        TextView text01 = findViewById(R.id.text01); text01.setText(R.string.z11);
        TextView text02 = findViewById(R.id.text02); text02.setText(R.string.z15);
        TextView text03 = findViewById(R.id.text03); text03.setText(R.string.z32);
        TextView text04 = findViewById(R.id.text04); text04.setText(R.string.z38);
        TextView text05 = findViewById(R.id.text05); text05.setText(R.string.z39);
        TextView text06 = findViewById(R.id.text06); text06.setText(R.string.z43);
        TextView text07 = findViewById(R.id.text07); text07.setText(R.string.z49);
        TextView text08 = findViewById(R.id.text08); text08.setText(R.string.z74);
        TextView text09 = findViewById(R.id.text09); text09.setText(R.string.z75);
        TextView text10 = findViewById(R.id.text10); text10.setText(R.string.z99);


        // Each row's animation is loaded by its Gifs key into the matching view, following the
        // same order as text01 to text10.
        GifImageView gifImageView = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gifImageView);
        GifImageView gifImageView2 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifImageView2);
        GifImageView gifImageView3 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z32).into(gifImageView3);
        GifImageView gifImageView4 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z38).into(gifImageView4);
        GifImageView gifImageView5 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z39).into(gifImageView5);
        GifImageView gifImageView6 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z43).into(gifImageView6);
        GifImageView gifImageView7 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z49).into(gifImageView7);
        GifImageView gifImageView8 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z74).into(gifImageView8);
        GifImageView gifImageView9 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z75).into(gifImageView9);
        GifImageView gifImageView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z99).into(gifImageView10);

        // Per-exercise duration labels, shown as text only. The countdown on this screen is driven
        // by timeRemaining, not by these values.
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

        // The layout provides fifteen rows. This day uses the first ten and hides the rest further
        // down.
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

        // Titles and descriptions are resolved once and captured as finals by the row listeners.
        // Each g value is the same Gifs key already loaded into the row's animation.
        final String titu01 = getString(R.string.z11);
        final String des01 = getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;
        final String titu02 = getString(R.string.z15);
        final String des02 = getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;
        final String titu03 = getString(R.string.z32);
        final String des03 = getString(R.string.Desc_z32);
        final String g03 = Gifs.z32;
        final String titu04= getString(R.string.z38);
        final String des04 = getString(R.string.Desc_z38);
        final String g04 = Gifs.z38;
        final String titu05 = getString(R.string.z39);
        final String des05 = getString(R.string.Desc_z39);
        final String g05 = Gifs.z39;
        final String titu06 = getString(R.string.z43);
        final String des06 = getString(R.string.Desc_z43);
        final String g06 = Gifs.z43;
        final String titu07 = getString(R.string.z49);
        final String des07 = getString(R.string.Desc_z49);
        final String g07 = Gifs.z49;
        final String titu08 = getString(R.string.z74);
        final String des08 = getString(R.string.Desc_z74);
        final String g08 = Gifs.z74;
        final String titu09 = getString(R.string.z75);
        final String des09 = getString(R.string.Desc_z75);
        final String g09 = Gifs.z75;
        final String titu10= getString(R.string.z99);
        final String des10 = getString(R.string.Desc_z99);
        final String g10 = Gifs.z99;

        // Setting both flags makes a running countdown cancel itself at its next tick, and
        // onFinish then returns early. The tap then opens DetailActCls with the titulo, desc, gif
        // and video extras; rows 2 to 10 follow the same pattern with their own values.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        // Second exercise row; same flags and extras as row 1.
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);
            }
        });
        // Sixth exercise row; same pattern, using the sixth title, description and animation key.
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "RbeZLKiAk50");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });
        // Last used row. It opens the detail screen for the tenth exercise.
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "eEH107-AsGI");
                startActivity(intent);
            }
        });


        // Rows 11 to 15 are unused for this day and are removed from the layout.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);



        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so the banner request in loadBanner does not wait for
        // initialization to finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // The request configuration is applied before any ad request, because the first request is
        // made later from the posted loadBanner.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);


        adContainerView = findViewById(R.id.ad_view_container);


        // Only the monthly flag is checked here. A false or missing flag shows the container.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }



        // Posting defers loadBanner until the container has been laid out, so getWidth returns its
        // measured width; getAdSize falls back to the screen width if the width is still 0. The
        // post happens whether or not the container is visible.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });



        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        //Rotate
        progressBar.setRotation(180);

        // textView shows the whole seconds left. textView2 shows the start label until the first
        // active tick clears it.
        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Initialised with this activity before any handler can queue speech.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Close cancels the countdown, finishes this screen and opens C6ActN2, the same sequence
        // as onBackPressed.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN2.class));
            }
        });
        ImageView buttonShare = findViewById(R.id.buttonShare);
        // Share only pauses the countdown (isCanceled is untouched), then sends the store link as
        // plain text through a chooser.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String getAppLink = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, getAppLink);
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            }
        });
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        // The DialogMenu constructor builds and shows the dialog, so no reference to it is kept.
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                new DialogMenu(Clase6Nivel2Entreno7.this);
            }
        });
        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        // Pauses and opens the settings screen. Because the "voz" and "pito" values are read at
        // each use, changes made there apply when the countdown continues.
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonContinuar = findViewById(R.id.continuar);
        // Starts the countdown, or resumes it from timeRemaining after a pause.
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        // The spoken pause prompt is queued before the flag is set. The timer then stops at its
        // next tick, and timeRemaining keeps the last value it showed.
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, replaces any existing timer with a new one that counts from timeRemaining
     * in 100 ms steps, then speaks the start prompt when "voz" is on.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Without this cancel, a second tap would leave the old timer running; with both flags
        // just cleared, it would keep ticking and could fire its own onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A 100 ms interval gives about 100 ticks over the full 10 seconds.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // isPaused or isCanceled takes effect here. The timer stops itself at the
                // first tick after either flag is set, so it can run up to one more interval.
                if (!isPaused && !isCanceled) {
                    // Integer division gives whole seconds: 6400 ms shows "6" and 999 ms shows
                    // "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // For example, 6400 ms gives a progress value of 64.
                    int carga = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(carga);
                    // Saved so a later start() resumes from this point.
                    timeRemaining = millisUntilFinished;
                } else {
                    // Stops the timer from inside its own tick, so onFinish is not reached.
                    cancel();
                }
            }
            public void onFinish() {
                // Covers a flag set after the last tick, when the timer can still reach onFinish;
                // in that case nothing is played or opened.
                if (isPaused || isCanceled) {
                    return;
                }

                // Whistle when the "pito" preference is on, which is the default.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }


                // Speaks the first exercise name (z11), the same string shown in row 1.
                if (sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                // Opens M1 with no transition animation. finishAffinity then closes this activity
                // and those below it with the same affinity, so back from M1 does not return here.
                Intent intent = new Intent(Clase6Nivel2Entreno7.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();

        // The spoken start prompt is queued just after the timer starts, so the countdown does not
        // wait for it.
        if (sharedPref.getBoolean("voz", true)){
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }

    }

    /**
     * Inner, non-static class, so it uses the outer activity's preference helpers and
     * startActivity. Its constructor builds and shows the menu dialog.
     */
    public class DialogMenu{

        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // No title bar, dismissable with back or an outside tap, and a transparent window
            // background so only the layout's own shape is drawn.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            // Closing the dialog does not clear isPaused, so the countdown stays stopped until
            // continue is pressed.
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // The Pro button is hidden only when the monthly subscription flag is true.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            }else {
                if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }

            // Opens the subscription screen.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });


            // Opens the developer's store page through an ACTION_VIEW intent.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            dialog.show();
        }
    }



    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN2.class));
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause(), while onResume resumes it after
        // super.onResume().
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
        isCanceled = true;
        super.onDestroy();
    }


    /**
     * Creates a new AdView on each call. removeAllViews clears any earlier view from the container
     * before the new one is added.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);


        // The ad size is set before loadAd, since the request uses it.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);


        AdRequest adRequest = new AdRequest.Builder().build();


        adView.loadAd(adRequest);
    }


    /**
     * Converts the container width from pixels to dp. For example, 1080 px at density 2.75 gives
     * 392.7, which the int cast truncates to 392.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);


        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();


        // A width of 0 means the container has not been measured yet, so the full screen width in
        // pixels is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Asks the ads SDK for an anchored adaptive banner for the current orientation at this dp
        // width. The SDK chooses the height.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


}
