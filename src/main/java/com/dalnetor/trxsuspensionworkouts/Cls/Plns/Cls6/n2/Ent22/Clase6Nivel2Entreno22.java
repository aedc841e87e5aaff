/*
 * Shows one workout day as a list of fifteen exercises, each with a label, an animated preview and
 * a "35" value. It also runs a countdown, 10 seconds at first, before the session continues in M1,
 * and shows a banner ad unless the stored monthly subscription flag is true. onCreate binds the
 * views and wires every listener, and start() builds the timer from timeRemaining. The isPaused
 * and isCanceled flags are shared: navigation handlers set them, and the timer's callbacks read
 * them, so a running countdown cancels itself on its next tick. Only start() clears them. When the
 * countdown ends with both flags false, it plays the whistle and speech the user has enabled,
 * opens M1 and clears the task.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase6Nivel2Entreno22 extends AppCompatActivity {
    /**
     * Ad unit id given to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Name of the private preferences file that holds subscription booleans.
     * getSubscribeItemValueFromPref reads it to decide ad visibility and whether the menu shows
     * the Pro button. It is a separate store from the default preferences kept in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Created and initialised in onCreate. The pause handler, start() and onFinish queue speech on
     * it.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu and edit buttons and by every exercise row. The timer's onTick
     * and onFinish read it. Only start() sets it back to false.
     */
    private boolean isPaused = false;
    /**
     * Set by the exercise rows, the close button, back and onDestroy, and cleared only in start().
     * In the shown callbacks it stops the timer exactly as isPaused does.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds the next start() counts down from. Each live tick overwrites it, so pausing at
     * 6400 ms left and pressing start again runs a 6400 ms timer rather than a fresh 10000 ms one.
     */
    private long timeRemaining = 10000;
    /**
     * Mode 0 is Context.MODE_PRIVATE. The file is looked up on every call instead of being cached
     * in a field.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }
    /**
     * Returns false when the key was never stored, so a user with no saved flag is treated as
     * unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item, false);
    }
    /**
     * commit() writes synchronously on the calling thread; its success result is not checked here.
     */
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        getPreferenceEditObject().putBoolean(item, value).commit();
    }
    /**
     * Default shared preferences, assigned in onCreate. The keys "voz" (speech) and "pito"
     * (whistle) are read on each use with default true, so changes made in settings apply without
     * reloading this screen.
     */
    private SharedPreferences sharedPref;
    @SuppressLint("SetTextI18n")
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation never recreates this activity mid-countdown.
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);
        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_06);
        TextView textView1 = findViewById(R.id.titulo);
        textView1.setText(R.string.dia29);
        TextView textViewDesc = findViewById(R.id.desc);
        textViewDesc.setText(R.string.Desc_planes_16);
        // Row n's label, preview, detail title, description and preview extra all use the same
        // resource suffix. Replacing an exercise means changing it in all of these places and in
        // that row's "video" extra together.
        TextView textViewEjer01 = findViewById(R.id.text01);
        textViewEjer01.setText(R.string.z63);
        TextView textViewEjer02 = findViewById(R.id.text02);
        textViewEjer02.setText(R.string.z28);
        TextView textViewEjer03 = findViewById(R.id.text03);
        textViewEjer03.setText(R.string.z37);
        TextView textViewEjer04 = findViewById(R.id.text04);
        textViewEjer04.setText(R.string.z39);
        TextView textViewEjer05 = findViewById(R.id.text05);
        textViewEjer05.setText(R.string.z43);
        TextView textViewEjer06 = findViewById(R.id.text06);
        textViewEjer06.setText(R.string.z49);
        TextView textViewEjer07 = findViewById(R.id.text07);
        textViewEjer07.setText(R.string.z55);
        TextView textViewEjer08 = findViewById(R.id.text08);
        textViewEjer08.setText(R.string.z62);
        TextView textViewEjer09 = findViewById(R.id.text09);
        textViewEjer09.setText(R.string.z70);
        TextView textViewEjer10 = findViewById(R.id.text10);
        textViewEjer10.setText(R.string.z78);
        TextView textViewEjer11 = findViewById(R.id.text11);
        textViewEjer11.setText(R.string.z88);
        TextView textViewEjer12 = findViewById(R.id.text12);
        textViewEjer12.setText(R.string.z93);
        TextView textViewEjer13 = findViewById(R.id.text13);
        textViewEjer13.setText(R.string.z95);
        TextView textViewEjer14 = findViewById(R.id.text14);
        textViewEjer14.setText(R.string.z76);
        TextView textViewEjer15 = findViewById(R.id.text15);
        textViewEjer15.setText(R.string.z77);
        // Glide loads each Gifs value into its GifImageView asynchronously, so layout continues
        // while the previews arrive.
        GifImageView gifImageView01 = findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.z63)
                .into(gifImageView01);
        GifImageView gifImageView02 = findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.z28)
                .into(gifImageView02);
        GifImageView gifImageView03 = findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.z37)
                .into(gifImageView03);
        GifImageView gifImageView04 = findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.z39)
                .into(gifImageView04);
        GifImageView gifImageView05 = findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.z43)
                .into(gifImageView05);
        GifImageView gifImageView06 = findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.z49)
                .into(gifImageView06);
        GifImageView gifImageView07 = findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.z55)
                .into(gifImageView07);
        GifImageView gifImageView08 = findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.z62)
                .into(gifImageView08);
        GifImageView gifImageView09 = findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.z70)
                .into(gifImageView09);
        GifImageView gifImageView10 = findViewById(R.id.gif10);
        Glide.with(this)
                .load(Gifs.z78)
                .into(gifImageView10);
        GifImageView gifImageView11 = findViewById(R.id.gif11);
        Glide.with(this)
                .load(Gifs.z88)
                .into(gifImageView11);
        GifImageView gifImageView12 = findViewById(R.id.gif12);
        Glide.with(this)
                .load(Gifs.z93)
                .into(gifImageView12);
        GifImageView gifImageView13 = findViewById(R.id.gif13);
        Glide.with(this)
                .load(Gifs.z95)
                .into(gifImageView13);
        GifImageView gifImageView14 = findViewById(R.id.gif14);
        Glide.with(this)
                .load(Gifs.z76)
                .into(gifImageView14);
        GifImageView gifImageView15 = findViewById(R.id.gif15);
        Glide.with(this)
                .load(Gifs.z77)
                .into(gifImageView15);

        // Each of the fifteen rows gets the literal "35". The variable names are not sequential,
        // but the ids run secs01 to secs15 in row order.
        TextView no1 = findViewById(R.id.secs01);
        no1.setText("35");
        TextView no2 = findViewById(R.id.secs02);
        no2.setText("35");
        TextView no22 = findViewById(R.id.secs03);
        no22.setText("35");
        TextView no3 = findViewById(R.id.secs04);
        no3.setText("35");
        TextView no4 = findViewById(R.id.secs05);
        no4.setText("35");
        TextView no5 = findViewById(R.id.secs06);
        no5.setText("35");
        TextView no6 = findViewById(R.id.secs07);
        no6.setText("35");
        TextView no7 = findViewById(R.id.secs08);
        no7.setText("35");
        TextView no8 = findViewById(R.id.secs09);
        no8.setText("35");
        TextView no9 = findViewById(R.id.secs10);
        no9.setText("35");
        TextView no10 = findViewById(R.id.secs11);
        no10.setText("35");
        TextView no11 = findViewById(R.id.secs12);
        no11.setText("35");
        TextView no12 = findViewById(R.id.secs13);
        no12.setText("35");
        TextView no13 = findViewById(R.id.secs14);
        no13.setText("35");
        TextView no14 = findViewById(R.id.secs15);
        no14.setText("35");

        // The whole row layout is the tap target that opens the exercise detail, not just its
        // label or preview.
        LinearLayout exerciseLayout01 = findViewById(R.id.layoutEjer01);
        LinearLayout exerciseLayout02 = findViewById(R.id.layoutEjer02);
        LinearLayout exerciseLayout03 = findViewById(R.id.layoutEjer03);
        LinearLayout exerciseLayout04 = findViewById(R.id.layoutEjer04);
        LinearLayout exerciseLayout05 = findViewById(R.id.layoutEjer05);
        LinearLayout exerciseLayout06 = findViewById(R.id.layoutEjer06);
        LinearLayout exerciseLayout07 = findViewById(R.id.layoutEjer07);
        LinearLayout exerciseLayout08 = findViewById(R.id.layoutEjer08);
        LinearLayout exerciseLayout09 = findViewById(R.id.layoutEjer09);
        LinearLayout exerciseLayout10 = findViewById(R.id.layoutEjer10);
        LinearLayout exerciseLayout11 = findViewById(R.id.layoutEjer11);
        LinearLayout exerciseLayout12 = findViewById(R.id.layoutEjer12);
        LinearLayout exerciseLayout13 = findViewById(R.id.layoutEjer13);
        LinearLayout exerciseLayout14 = findViewById(R.id.layoutEjer14);
        LinearLayout exerciseLayout15 = findViewById(R.id.layoutEjer15);

        // Resolved once and held in final locals so the anonymous row listeners below can capture
        // them.
        final String title01 = getString(R.string.z63);
        final String desc01 = getString(R.string.Desc_z63);
        final String gif01 = Gifs.z63;

        final String title02 = getString(R.string.z28);
        final String desc02 = getString(R.string.Desc_z28);
        final String gif02 = Gifs.z28;

        final String title03 = getString(R.string.z37);
        final String desc03 = getString(R.string.Desc_z37);
        final String gif03 = Gifs.z37;

        final String title04 = getString(R.string.z39);
        final String desc04 = getString(R.string.Desc_z39);
        final String gif04 = Gifs.z39;

        final String title05 = getString(R.string.z43);
        final String desc05 = getString(R.string.Desc_z43);
        final String gif05 = Gifs.z43;

        final String title06 = getString(R.string.z49);
        final String desc06 = getString(R.string.Desc_z49);
        final String gif06 = Gifs.z49;

        final String title07 = getString(R.string.z55);
        final String desc07 = getString(R.string.Desc_z55);
        final String gif07 = Gifs.z55;

        final String title08 = getString(R.string.z62);
        final String desc08 = getString(R.string.Desc_z62);
        final String gif08 = Gifs.z62;

        final String title09 = getString(R.string.z70);
        final String desc09 = getString(R.string.Desc_z70);
        final String gif09 = Gifs.z70;

        final String title10 = getString(R.string.z78);
        final String desc10 = getString(R.string.Desc_z78);
        final String gif10 = Gifs.z78;

        final String title11 = getString(R.string.z88);
        final String desc11 = getString(R.string.Desc_z88);
        final String gif11 = Gifs.z88;

        final String title12 = getString(R.string.z93);
        final String desc12 = getString(R.string.Desc_z93);
        final String gif12 = Gifs.z93;

        final String title13 = getString(R.string.z95);
        final String desc13 = getString(R.string.Desc_z95);
        final String gif13 = Gifs.z95;

        // Rows 14 and 15 use z76 and z77 after z95. Everything follows the on-screen row order,
        // not the numeric suffix order.
        final String title14 = getString(R.string.z76);
        final String desc14 = getString(R.string.Desc_z76);
        final String gif14 = Gifs.z76;

        final String title15 = getString(R.string.z77);
        final String desc15 = getString(R.string.Desc_z77);
        final String gif15 = Gifs.z77;

        // Setting both flags makes a running countdown cancel on its next tick, and onFinish then
        // returns without opening M1. After returning from the detail screen, the countdown stays
        // stopped until start is pressed, and it resumes from the timeRemaining of the last live
        // tick. Extras go out under "titulo", "desc", "gif" and "video".
        exerciseLayout01.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", title01);
                intent.putExtra("desc", desc01);
                intent.putExtra("gif", gif01);
                intent.putExtra("video", "W-whbDygCLM");
                startActivity(intent);
            }
        });

        exerciseLayout02.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", title02);
                intent.putExtra("desc", desc02);
                intent.putExtra("gif", gif02);
                intent.putExtra("video", "RpBphrBnkzM");
                startActivity(intent);
            }
        });

        exerciseLayout03.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", title03);
                intent.putExtra("desc", desc03);
                intent.putExtra("gif", gif03);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });

        exerciseLayout04.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", title04);
                intent.putExtra("desc", desc04);
                intent.putExtra("gif", gif04);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);
            }
        });

        exerciseLayout05.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", title05);
                intent.putExtra("desc", desc05);
                intent.putExtra("gif", gif05);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });

        exerciseLayout06.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", title06);
                intent.putExtra("desc", desc06);
                intent.putExtra("gif", gif06);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });

        exerciseLayout07.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", title07);
                intent.putExtra("desc", desc07);
                intent.putExtra("gif", gif07);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });

        exerciseLayout08.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", title08);
                intent.putExtra("desc", desc08);
                intent.putExtra("gif", gif08);
                intent.putExtra("video", "8bOE-awwvdc");
                startActivity(intent);
            }
        });

        exerciseLayout09.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", title09);
                intent.putExtra("desc", desc09);
                intent.putExtra("gif", gif09);
                intent.putExtra("video", "loYlX3awwt0");
                startActivity(intent);
            }
        });

        exerciseLayout10.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", title10);
                intent.putExtra("desc", desc10);
                intent.putExtra("gif", gif10);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        exerciseLayout11.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", title11);
                intent.putExtra("desc", desc11);
                intent.putExtra("gif", gif11);
                intent.putExtra("video", "rOk4p4_Rjdc");
                startActivity(intent);
            }
        });

        exerciseLayout12.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", title12);
                intent.putExtra("desc", desc12);
                intent.putExtra("gif", gif12);
                intent.putExtra("video", "Q2eWSg5oHZw");
                startActivity(intent);
            }
        });

        exerciseLayout13.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", title13);
                intent.putExtra("desc", desc13);
                intent.putExtra("gif", gif13);
                intent.putExtra("video", "GvXwMoOGGiE");
                startActivity(intent);
            }
        });
        exerciseLayout14.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", title14);
                intent.putExtra("desc", desc14);
                intent.putExtra("gif", gif14);
                intent.putExtra("video", "5P_54Ds7-D4");
                startActivity(intent);
            }
        });
        exerciseLayout15.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno22.this, DetailActCls.class);
                intent.putExtra("titulo", title15);
                intent.putExtra("desc", desc15);
                intent.putExtra("gif", gif15);
                intent.putExtra("video", "1uZfCPPS5Hk");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing here waits for initialisation before the
        // banner is requested.
        MobileAds.initialize( this, new OnInitializationCompleteListener() {
            @Override public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // A dispositivo de prueba debe agregarse a continuación.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        // The configuration applies to ad requests made after it is set, including the one in
        // loadBanner.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly id is checked here. Any other subscription flag still leaves the
        // container visible.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }
        else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees mirrors the bar, so as the progress value set in onTick falls, the
        // fill drains from the opposite end to the default.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The start prompt stays in timer2 until the first live tick replaces it with an empty
        // string.
        textView2.setText(R.string.start);
        ttsManager = new TTSManager();
        // Initialised here so start(), pause and onFinish can queue speech on it later.
        ttsManager.init(this);

        ImageView imageView02 = findViewById(R.id.buttonClose);
        imageView02.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Setting the flag stops a running countdown, and its onFinish then cannot open M1
                // after this screen closes. The plan screen C6ActN2 is started fresh rather than
                // returned to.
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), C6ActN2.class);
                startActivity(intent);
            }
        });

        ImageView imageViewShare = findViewById(R.id.buttonShare);
        imageViewShare.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Sharing only pauses; isCanceled is untouched. The text goes out as ACTION_SEND
                // plain text through a chooser titled "Share with".
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra( Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts" );
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView imageViewMenu = findViewById(R.id.buttonMenu);
        imageViewMenu.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself; the instance is
                // not kept.
                new DialogMenu(Clase6Nivel2Entreno22.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override  public void onClick(View v) {
                // Opens the settings screen where the speech and whistle choices can change;
                // sharedPref picks them up on its next read.
                isPaused = true;
                startActivity (new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ImageView bStart = findViewById(R.id.continuar);
        bStart.setOnClickListener(new  View.OnClickListener() {
            @Override public void onClick(View view) {
                // start() clears both flags itself, so this button both starts a first run and
                // resumes after any pause or cancel.
                start();
            }
        });

        ImageView bPause = findViewById(R.id.pausa);
        bPause.setOnClickListener(new  View.OnClickListener() {
            @Override public void onClick(View view) {
                // The pause phrase is spoken only when "voz" is true or missing. The flag set next
                // stops the timer on its next onTick, not instantly.
                if(sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }

    @SuppressLint("SetTextI18n")
    private void start() {
        isPaused = false;
        isCanceled = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Counts down from timeRemaining with a 100 ms interval argument. onTick and onFinish both
        // check the shared flags before doing anything.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division floors the seconds shown: 6999 ms left displays "6".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress is hundreds of milliseconds: 10000 ms gives 100 and 6999 ms gives
                    // 69.
                    int progress = (int) (millisUntilFinished /100);
                    progressBar.setProgress(progress);
                    // Saved only on live ticks, so a paused or canceled run keeps the last value
                    // shown.
                    timeRemaining = millisUntilFinished;
                } else {
                    // The timer cancels itself from inside its own tick once either flag is set.
                    // timeRemaining keeps its previous value, so start() resumes from there.
                    cancel();
                }
            }
            @Override
            public void onFinish() {
                // Guards against a finish arriving after a pause or cancel, which would otherwise
                // open M1 even though the user stopped the countdown.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays when "pito" is true or unset.
                if(sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)){
                    // Announces the first exercise's title, the same z63 string shown in row one.
                    String string = getResources().getString(R.string.z63);
                    ttsManager.initQueue(string);
                }
                // Forces the bar empty, because the last tick may have set a value above 0.
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase6Nivel2Entreno22.this, M1.class);
                startActivity(intent);
                // Zero animations make the switch to M1 instant.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it in the task with the
                // same affinity, so back from M1 does not return to this countdown.
                finishAffinity();
            }
        }.start();

        if(sharedPref.getBoolean("voz", true)){
            String string = getResources().getString(R.string.start2);//Inicio
            ttsManager.initQueue(string);
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button: it cancels the countdown, finishes this screen and
        // opens C6ActN2.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, C6ActN2.class);
        startActivity(intent);
    }

    /** Called when leaving the activity. */
    @Override public void onPause() {
        // The ad is paused before super.onPause, matching the reverse order used in onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override public void onResume() {
        // super.onResume runs first, then the ad resumes, if one has been created yet.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override public void onDestroy() {
        // The ad view is released, and setting isCanceled makes a still-running timer stop on its
        // next tick with onFinish doing nothing.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /** Load the banner ad. */
    private void loadBanner() {
        // A new AdView is built on each call. removeAllViews drops any earlier one, so the
        // container never holds two banners.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd; it comes from the container width measured in
        // getAdSize.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width.
     * If the ad hasn't been laid out, default to the full screen width. */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // getWidth is in pixels and is 0 before layout, so it is converted to dp below.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0.0f) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels are divided by density and truncated. For example, 1080 px at density 2.625 gives
        // 411.43, which becomes 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner class rather than a static one, so the constructor can call the outer activity's
     * preference helpers and startActivity directly.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so the back key dismisses the dialog as well as the close image.
            dialog.setCancelable(true);//caancela dialog
            // A transparent window background lets the dialog_menu layout supply its own
            // background shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            final ImageView imageView = dialog.findViewById(R.id.buttonCerrar);
            final Button imageViewPro =  dialog.findViewById(R.id.buttonPro);
            final Button imageViewOtherApps =  dialog.findViewById(R.id.buttonOtherApps);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override  public void onClick(View v) {
                    dialog.dismiss();
                }});
            // The Pro button is hidden only when the monthly flag is true.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                imageViewPro.setVisibility(View.GONE);
            }else {
                if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                }else {
                    if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
                    }
                }
            }
            // Opens SubsActivity without dismissing the dialog, so the dialog is still showing
            // when the user comes back.
            imageViewPro.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    startActivity (new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            imageViewOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // ACTION_VIEW on this URL hands it to whatever app handles the link, such as a
                    // store app or a browser.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789"));
                    startActivity(intent);
                }
            });
            dialog.show();
        }
    }
}
