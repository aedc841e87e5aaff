/*
 * Shows one fixed workout day of ten exercises and runs a single 10-second countdown before moving
 * on to the first exercise screen. onCreate fills each exercise row with a label, animation and
 * duration, wires each row to a detail screen, and sets up the ad banner, the speech helper and
 * the toolbar buttons. The fields isPaused, isCanceled and timeRemaining are shared by every
 * button handler and by the timer built in start(). Any handler that sets either flag makes the
 * running countdown stop at its next tick, and start() resumes from timeRemaining. When the
 * countdown ends untouched, onFinish opens M1 and clears the earlier activities.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent2;

import android.app.Activity;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent2.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel2Entreno2 extends AppCompatActivity {

    /**
     * Name of the preference file that holds the subscription flags; it is separate from the
     * default preferences used for the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is the value of MODE_PRIVATE, so this reader and the editor below open the same file.
     */
    private SharedPreferences getPreferenceObject() { return getApplicationContext().getSharedPreferences(PREF_FILE, 0); }
    private SharedPreferences.Editor getPreferenceEditObject() { return getApplicationContext().getSharedPreferences(PREF_FILE, Activity.MODE_PRIVATE).edit(); }
    /**
     * An item id that was never saved reads as false, so a fresh install counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemId) { return getPreferenceObject().getBoolean(itemId, false); }
    /**
     * commit() writes to storage before returning, so a read right after this call sees the new
     * value.
     */
    public void saveSubscribeItemValueToPref(String itemId, boolean value) { getPreferenceEditObject().putBoolean(itemId, value).commit(); }

    private TextView textView, textView2;
    private ProgressBar progressBar;
    /**
     * Set by the pause, share, menu, edit and exercise-row handlers; the timer only reads it on
     * its next tick, so pausing takes effect within one tick.
     */
    private boolean isPaused = false;
    /**
     * Also set by close, back, the exercise rows and onDestroy, so a countdown whose screen is
     * gone never reaches the navigation in onFinish.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Starts at 10 s and is overwritten on every live tick, so a paused countdown resumes from the
     * last value it showed instead of starting over.
     */
    private long timeRemaining = 10000; // Tiempo total en milisegundos

    private TTSManager ttsManager = null;
    /**
     * Default preferences, not PREF_FILE; the keys "voz" and "pito" count as on when unset.
     */
    private SharedPreferences sharedPref;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia2);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_02);

        // The ten rows follow one fixed order: row N gets the same exercise in its label, its
        // animation, its detail screen and its duration text below.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z01);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z73);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z37);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z32);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z64);

        // Glide loads each animation from the Gifs constants into its view and ties the request to
        // this activity's lifecycle.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gif08);
        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32).into(gif09);
        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64).into(gif10);

        // These durations are display text only; the countdown in start() uses timeRemaining and
        // not these values.
        TextView secs01 = findViewById(R.id.secs01); secs01.setText("40");
        TextView secs02 = findViewById(R.id.secs02); secs02.setText("40");
        TextView secs03 = findViewById(R.id.secs03); secs03.setText("40");
        TextView secs04 = findViewById(R.id.secs04); secs04.setText("40");
        TextView secs05 = findViewById(R.id.secs05); secs05.setText("40");
        TextView secs06 = findViewById(R.id.secs06); secs06.setText("40");
        TextView secs07 = findViewById(R.id.secs07); secs07.setText("40");
        TextView secs08 = findViewById(R.id.secs08); secs08.setText("40");
        TextView secs09 = findViewById(R.id.secs09); secs09.setText("40");
        TextView secs10 = findViewById(R.id.secs10); secs10.setText("40");

        // The layout defines fifteen rows; this day fills ten, and rows 11 to 15 are hidden
        // further down.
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

        // Title, description and animation for each row, read once here so the click handlers
        // below can capture them as effectively final locals.
        String titu01 = getString(R.string.z11); String des01 = getString(R.string.Desc_z11); String g01 = Gifs.z11;
        String titu02 = getString(R.string.z15); String des02 = getString(R.string.Desc_z15); String g02 = Gifs.z15;
        String titu03 = getString(R.string.z78); String des03 = getString(R.string.Desc_z78); String g03 = Gifs.z78;
        String titu04 = getString(R.string.z01); String des04 = getString(R.string.Desc_z01); String g04 = Gifs.z01;
        String titu05 = getString(R.string.z38); String des05 = getString(R.string.Desc_z38); String g05 = Gifs.z38;
        String titu06 = getString(R.string.z73); String des06 = getString(R.string.Desc_z73); String g06 = Gifs.z73;
        String titu07 = getString(R.string.z102); String des07 = getString(R.string.Desc_z102); String g07 = Gifs.z102;
        String titu08 = getString(R.string.z37); String des08 = getString(R.string.Desc_z37); String g08 = Gifs.z37;
        String titu09 = getString(R.string.z32); String des09 = getString(R.string.Desc_z32); String g09 = Gifs.z32;
        String titu10 = getString(R.string.z64); String des10 = getString(R.string.Desc_z64); String g10 = Gifs.z64;

        // Each row handler sets both flags so a running countdown stops on its next tick, then
        // opens the detail screen; timeRemaining is kept, so the start button resumes where it
        // stopped.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent in = new Intent(Clase6Nivel2Entreno2.this, DetailActCls.class);
                in.putExtra("titulo", titu01);
                in.putExtra("desc", des01);
                in.putExtra("gif", g01);
                // The video extra is an id string passed as is to DetailActCls, which decides how
                // to use it.
                in.putExtra("video", "FgA3zq0ygXE");
                startActivity(in);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent in = new Intent(Clase6Nivel2Entreno2.this, DetailActCls.class);
                in.putExtra("titulo", titu02);
                in.putExtra("desc", des02);
                in.putExtra("gif", g02);
                in.putExtra("video", "SzlE8B9SV6U");
                startActivity(in);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent in = new Intent(Clase6Nivel2Entreno2.this, DetailActCls.class);
                in.putExtra("titulo", titu03);
                in.putExtra("desc", des03);
                in.putExtra("gif", g03);
                in.putExtra("video", "P4JLDGwpY1w");
                startActivity(in);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent in = new Intent(Clase6Nivel2Entreno2.this, DetailActCls.class);
                in.putExtra("titulo", titu04);
                in.putExtra("desc", des04);
                in.putExtra("gif", g04);
                in.putExtra("video", "qcRAk5ydfu0");
                startActivity(in);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent in = new Intent(Clase6Nivel2Entreno2.this, DetailActCls.class);
                in.putExtra("titulo", titu05);
                in.putExtra("desc", des05);
                in.putExtra("gif", g05);
                in.putExtra("video", "8XToAM3I8YE");
                startActivity(in);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent in = new Intent(Clase6Nivel2Entreno2.this, DetailActCls.class);
                in.putExtra("titulo", titu06);
                in.putExtra("desc", des06);
                in.putExtra("gif", g06);
                in.putExtra("video", "CfPpScpPQVc");
                startActivity(in);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent in = new Intent(Clase6Nivel2Entreno2.this, DetailActCls.class);
                in.putExtra("titulo", titu07);
                in.putExtra("desc", des07);
                in.putExtra("gif", g07);
                in.putExtra("video", "qWGC6RQJqGk");
                startActivity(in);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent in = new Intent(Clase6Nivel2Entreno2.this, DetailActCls.class);
                in.putExtra("titulo", titu08);
                in.putExtra("desc", des08);
                in.putExtra("gif", g08);
                in.putExtra("video", "rOmAC7jScvU");
                startActivity(in);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent in = new Intent(Clase6Nivel2Entreno2.this, DetailActCls.class);
                in.putExtra("titulo", titu09);
                in.putExtra("desc", des09);
                in.putExtra("gif", g09);
                in.putExtra("video", "PCZJbQdYpsI");
                startActivity(in);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent in = new Intent(Clase6Nivel2Entreno2.this, DetailActCls.class);
                in.putExtra("titulo", titu10);
                in.putExtra("desc", des10);
                in.putExtra("gif", g10);
                in.putExtra("video", "kJTcAzsC1Go");
                startActivity(in);
            }
        });

        // Hidden with GONE rather than INVISIBLE so the unused rows take no space in the list.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        /***************************************************************************************************************************************************************/
        // Banner - Front

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
            // The completion callback is empty, so nothing waits for initialization; the banner
            // load below goes ahead on its own.
            MobileAds.initialize(Clase6Nivel2Entreno2.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {}
            });

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());
        // Monthly subscribers get the container hidden; the banner is still loaded into it below,
        // it just is not shown.
        adContainerView = (FrameLayout) findViewById(R.id.ad_view_container);
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) { 
            adContainerView.setVisibility(View.GONE);
        } else {      
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until the container has been laid out, so getAdSize can read a
        // non-zero width; called directly here, the width would still be 0.
        adContainerView.post(new Runnable() {
        @Override
        public void run() {
            loadBanner();
        }
        });

        progressBar = findViewById(R.id.progressBar);
        // Turning the bar by 180 degrees makes it empty from the opposite side as the countdown
        // falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Initialized before any button can be tapped, because the start, pause and finish paths
        // all queue speech through this manager.
        ttsManager.init(this);

        /***********************************************************************************************************************************/

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Marking the countdown canceled first stops it from reaching onFinish and opening
                // M1 after this screen has closed.
                isCanceled = true;
                finish();
                Intent in = new Intent(getApplicationContext(), C6ActN2.class);
                startActivity(in);
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Share only pauses; the countdown is not canceled, and tapping start resumes it
                // from timeRemaining.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts" );
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        final ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the reference
                // is not kept.
                DialogMenu dialogMenu = new DialogMenu(Clase6Nivel2Entreno2.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        /***********************************************************************************************************************************/

        //shared preferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Start button
        ImageView startButton = findViewById(R.id.continuar);
        // Each tap calls start(), which also resumes a paused countdown from timeRemaining.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });

        // Pause button
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Voice on Pause
                if (sharedPref.getBoolean("voz", true)) {
                String text = getResources().getString(R.string.sn_pause);
                ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, replaces any earlier timer with a new one running from timeRemaining, and
     * queues the start announcement when voice is on.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        // Cancel the old timer before making a new one, so a second tap on start cannot leave two
        // timers writing to the same views and to timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms, so a pause is noticed at most one tick late.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A set flag means the user paused or left; the tick cancels its own timer and
                // leaves the views and timeRemaining as they were at the last live tick.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // With 7350 ms left the text shows 7, since integer division drops the
                    // fraction, and the bar gets 7350 / 100 = 73; at the full 10000 ms it gets
                    // 100.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved every tick so a later start() picks up from here; a paused countdown
                    // resumes within 100 ms of where it stopped.
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Stops the finish step too if a flag was set after the last tick, so a paused or
                // closed screen never advances to the next exercise.
                if (isPaused || isCanceled) {
                    return;
                }
                //Pito
                if (sharedPref.getBoolean("pito", true)) {
                SoundPool.playWhistle(getApplicationContext());
                }

                //Voice on Finish
                if (sharedPref.getBoolean("voz", true)) {
                String text = getResources().getString(R.string.z11);
                ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                //To next
                Intent in = new Intent(Clase6Nivel2Entreno2.this, M1.class);
                startActivity(in);
                overridePendingTransition(0, 0);
    
                //Destroy de previous Activities
                finishAffinity();
            }
        }.start();
        //Voice on Start
        if (sharedPref.getBoolean("voz", true)) {
        String text = getResources().getString(R.string.start2);
        ttsManager.initQueue(text);
        }
    }

    /**
     * Builds and shows a popup menu from its constructor; the buttons act on the outer activity
     * through startActivity and the subscription helpers.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a tap outside closes it the same way the close icon does.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
    
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);
    
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
    
            // Only the monthly flag hides the Pro button; for the other stored flags, and for no
            // subscription, the button stays visible.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) { 
                buttonPro.setVisibility(View.GONE);
            }
            else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) { 
                
            }
            else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)) { 
                
            }
            else {
                
            }
            
            // Opens the subscription screen on top; the dialog is left open beneath it.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent in = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(in);
                }
            });
    
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(Intent.ACTION_VIEW);
                	// ACTION_VIEW with this web address lets the system choose which app opens the
                	// store page.
                	in.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(in);
                }
            });
            dialog.show();
        }
    }

    /**
     * Same as the close icon: cancel the countdown, close this screen and reopen the C6ActN2
     * screen.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        Intent in = new Intent(this, C6ActN2.class);
        startActivity(in);
    }
/***************************************************************************************************************************************************************/
    // Banner

    private static final String TAG = "MyActivity";
    /**
     * Set in onCreate before the post to loadBanner; getAdSize reads its width from here.
     */
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Unit id given to each AdView created in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

  /** Called when leaving the activity. */
  @Override
  public void onPause() {
    // adView is null until the posted loadBanner has run, hence the check; the ad is paused before
    // the activity itself pauses.
    if (adView != null) {
      adView.pause();
    }
    super.onPause();
  }

  /** Called when returning to the activity. */
  @Override
  public void onResume() {
    // Resumes the ad only after the activity has resumed, the reverse of the order used in
    // onPause.
    super.onResume();
    if (adView != null) {
      adView.resume();
    }
  }

  /** Called before the activity is destroyed. */
  @Override
  public void onDestroy() {
    // Releases the ad view and cancels the countdown before the activity is torn down, so a timer
    // still ticking does nothing after this.
    if (adView != null) {
      adView.destroy();
    }
    isCanceled = true;
    super.onDestroy();
  }

  /***************************************************************************************************************************************************************/
  // Admob - Front

  private void loadBanner() {
    // Creates a new AdView each call; removeAllViews clears the container first so repeated calls
    // do not stack banners.
    adView = new AdView(this);
    adView.setAdUnitId(AD_UNIT_ID);
    adContainerView.removeAllViews();
    adContainerView.addView(adView);
    // The size must be set before loadAd, and it depends on the container width measured after
    // layout.
    AdSize adSize = getAdSize();
    // Set the adaptive ad size on the ad view.
    adView.setAdSize(adSize);

    // Start loading the ad in the background.
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
  }

  /**
   * Turns the container width into density-independent pixels and asks the ads library for an
   * anchored adaptive banner size that fits the current orientation.
   */
  private AdSize getAdSize() {
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);

    float density = outMetrics.density;

    float adWidthPixels = adContainerView.getWidth();

    // If the ad hasn't been laid out, default to the full screen width.
    if (adWidthPixels == 0f) {
      adWidthPixels = outMetrics.widthPixels;
    }

    // For example, 1080 pixels at density 2.75 gives 1080 / 2.75 = 392.7, cut to 392 dp by the
    // cast.
    int adWidth = (int) (adWidthPixels / density);

    // Get adaptive ad size and return for setting on the ad view.
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
  }


}
