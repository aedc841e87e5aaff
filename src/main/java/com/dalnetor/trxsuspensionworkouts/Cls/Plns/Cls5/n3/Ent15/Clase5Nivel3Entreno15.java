/*
 * Shows one workout session of fifteen exercises and runs a ten-second lead-in countdown before
 * handing off to the first exercise screen. Each exercise row has a title, an animation loaded
 * through Glide and a 35-second label. onCreate fills the rows, wires every control and places an
 * adaptive banner, while start() drives the countdown through the helper timer. The fields
 * isPaused, isCanceled and timeRemaining are shared by the click handlers, the lifecycle callbacks
 * and the timer callbacks. Either flag makes the next tick cancel the timer and makes the finish
 * callback do nothing, and timeRemaining lets a later start() resume where the last tick stopped.
 * A boolean per subscription product, kept in a private preference file, decides whether the
 * banner container and the upgrade button are shown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.CActN3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase5Nivel3Entreno15 extends AppCompatActivity{

    /**
     * Null until loadBanner runs after layout, which is why each lifecycle callback checks it
     * before pausing, resuming or destroying it.
     */
    private AdView adView;

    /**
     * Name of the preference file holding one boolean per subscription product id; the readers
     * here default to false when a key is absent.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Default preferences holding the sound settings, "voz" for spoken cues and "pito" for the
     * whistle, both read with true as the default; assigned in onCreate before the pause and
     * continue buttons can be pressed.
     */
    private SharedPreferences sharedPref;

    private FrameLayout adContainerView;

    /**
     * The progress bar and the two timer labels are bound in onCreate and afterwards written only
     * by the countdown's tick callback, apart from the initial start prompt.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    /**
     * Created in onCreate and reused for every spoken cue on this screen: start, pause and the
     * first exercise name.
     */
    private TTSManager ttsManager = null;

    /**
     * Set by the pause, share, menu and settings buttons and by the exercise rows; the timer
     * checks it on every tick and stops itself, rather than being stopped from outside.
     */
    private boolean isPaused =false;
    /**
     * Set when the screen is closed, left for an exercise detail, or destroyed; like isPaused it
     * makes the next tick cancel, and it also keeps onFinish from opening the next screen.
     */
    private boolean isCanceled = false;
    private com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer countDownTimer;
    /**
     * Starts at 10000 ms, the full lead-in; each tick overwrites it with the time left, so pausing
     * at 6450 ms and then pressing continue restarts the countdown from 6450 rather than 10000.
     */
    private long timeRemaining = 10000; // Tiempo restante en milisegundos


    /**
     * Mode 0 is private access; the file name must match whatever writes the subscription state,
     * or every flag read here comes back false.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the product id has never been stored, so a user with no recorded purchase
     * is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(productId, false);
    }

    /**
     * commit writes synchronously before returning, so a read made straight after sees the new
     * value; its success result is not checked.
     */
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        SharedPreferences.Editor edit = getPreferenceEditObject();
        edit.putBoolean(productId, value);
        edit.commit();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locking to portrait means rotating the device doesn't recreate the activity, which would
        // reset the countdown fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The shared layout has fixed slots: a header image, a title and a description, then a
        // name, an animation and a duration for each of fifteen rows.
        setContentView(R.layout.activity_clase);

        ImageView imgR = (ImageView) findViewById(R.id.image);
        imgR.setImageResource(R.drawable.clases_05);

        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.dia21);

        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_13);

        // Row names come from string resources in the same order as the Gifs keys and the title,
        // description and animation triples below; the three lists must stay aligned. Rows 3 and
        // 15 both use the same exercise.
        TextView text01 = (TextView) findViewById(R.id.text01);
        text01.setText(R.string.z63);

        TextView text02 = (TextView) findViewById(R.id.text02);
        text02.setText(R.string.z33);

        TextView text03 = (TextView) findViewById(R.id.text03);
        text03.setText(R.string.z38);

        TextView text04 = (TextView) findViewById(R.id.text04);
        text04.setText(R.string.z39);

        TextView text05 = (TextView) findViewById(R.id.text05);
        text05.setText(R.string.z43);

        TextView text06 = (TextView) findViewById(R.id.text06);
        text06.setText(R.string.z49);

        TextView text07 = (TextView) findViewById(R.id.text07);
        text07.setText(R.string.z52);

        TextView text08 = (TextView) findViewById(R.id.text08);
        text08.setText(R.string.z55);

        TextView text09 = (TextView) findViewById(R.id.text09);
        text09.setText(R.string.z64);

        TextView text10 = (TextView) findViewById(R.id.text10);
        text10.setText(R.string.z65);

        TextView text11 = (TextView) findViewById(R.id.text11);
        text11.setText(R.string.z74);

        TextView text12 = (TextView) findViewById(R.id.text12);
        text12.setText(R.string.z78);

        TextView text13 = (TextView) findViewById(R.id.text13);
        text13.setText(R.string.z83);

        TextView text14 = (TextView) findViewById(R.id.text14);
        text14.setText(R.string.z32);

        TextView text15 = (TextView) findViewById(R.id.text15);
        text15.setText(R.string.z38);

        // Glide loads each animation into its row asynchronously and ties the request to this
        // activity, so loads stop when it goes away; the source passed is the matching Gifs value.
        GifImageView gifImage01 = (GifImageView) findViewById(R.id.gif01);
        Glide.with(Clase5Nivel3Entreno15.this)
                .load(Gifs.z63)
                .into(gifImage01);

        GifImageView gifImage02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(Clase5Nivel3Entreno15.this)
                .load(Gifs.z33)
                .into(gifImage02);

        GifImageView gifImage03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(Clase5Nivel3Entreno15.this)
                .load(Gifs.z38)
                .into(gifImage03);

        GifImageView gifImage04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(Clase5Nivel3Entreno15.this)
                .load(Gifs.z39)
                .into(gifImage04);

        GifImageView gifImage05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(Clase5Nivel3Entreno15.this)
                .load(Gifs.z43)
                .into(gifImage05);

        GifImageView gifImage06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(Clase5Nivel3Entreno15.this)
                .load(Gifs.z49)
                .into(gifImage06);

        GifImageView gifImage07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(Clase5Nivel3Entreno15.this)
                .load(Gifs.z52)
                .into(gifImage07);

        GifImageView gifImage08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(Clase5Nivel3Entreno15.this)
                .load(Gifs.z55)
                .into(gifImage08);

        GifImageView gifImage09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(Clase5Nivel3Entreno15.this)
                .load(Gifs.z64)
                .into(gifImage09);

        GifImageView gifImage10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(Clase5Nivel3Entreno15.this)
                .load(Gifs.z65)
                .into(gifImage10);

        GifImageView gifImage11 = (GifImageView) findViewById(R.id.gif11);
        Glide.with(Clase5Nivel3Entreno15.this)
                .load(Gifs.z74)
                .into(gifImage11);

        GifImageView gifImage12 = (GifImageView) findViewById(R.id.gif12);
        Glide.with(Clase5Nivel3Entreno15.this)
                .load(Gifs.z78)
                .into(gifImage12);

        GifImageView gifImage13 = (GifImageView) findViewById(R.id.gif13);
        Glide.with(Clase5Nivel3Entreno15.this)
                .load(Gifs.z83)
                .into(gifImage13);

        GifImageView gifImage14 = (GifImageView) findViewById(R.id.gif14);
        Glide.with(Clase5Nivel3Entreno15.this)
                .load(Gifs.z32)
                .into(gifImage14);

        GifImageView gifImage15 = (GifImageView) findViewById(R.id.gif15);
        Glide.with(Clase5Nivel3Entreno15.this)
                .load(Gifs.z38)
                .into(gifImage15);

        // Each row's duration label is set to the literal 35; the lead-in length comes from
        // timeRemaining instead.
        TextView secs01 = (TextView) findViewById(R.id.secs01);
        secs01.setText("35");

        TextView secs02 = (TextView) findViewById(R.id.secs02);
        secs02.setText("35");

        TextView secs03 = (TextView) findViewById(R.id.secs03);
        secs03.setText("35");

        TextView secs04 = (TextView) findViewById(R.id.secs04);
        secs04.setText("35");

        TextView secs05 = (TextView) findViewById(R.id.secs05);
        secs05.setText("35");

        TextView secs06 = (TextView) findViewById(R.id.secs06);
        secs06.setText("35");

        TextView secs07 = (TextView) findViewById(R.id.secs07);
        secs07.setText("35");

        TextView secs08 = (TextView) findViewById(R.id.secs08);
        secs08.setText("35");

        TextView secs09 = (TextView) findViewById(R.id.secs09);
        secs09.setText("35");

        TextView secs10 = (TextView) findViewById(R.id.secs10);
        secs10.setText("35");

        TextView secs11 = (TextView) findViewById(R.id.secs11);
        secs11.setText("35");

        TextView secs12 = (TextView) findViewById(R.id.secs12);
        secs12.setText("35");

        TextView secs13 = (TextView) findViewById(R.id.secs13);
        secs13.setText("35");

        TextView secs14 = (TextView) findViewById(R.id.secs14);
        secs14.setText("35");

        TextView secs15 = (TextView) findViewById(R.id.secs15);
        secs15.setText("35");

        // Each row's layout is the click target that opens the detail screen for its exercise.
        LinearLayout Eje01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout Eje02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout Eje03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout Eje04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout Eje05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout Eje06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout Eje07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout Eje08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        LinearLayout Eje09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        LinearLayout Eje10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        LinearLayout Eje11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        LinearLayout Eje12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        LinearLayout Eje13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        LinearLayout Eje14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        LinearLayout Eje15 = (LinearLayout) findViewById(R.id.layoutEjer15);

        // Resolved once into final locals so the anonymous click listeners below can capture them;
        // each triple is the title, the long description and the animation key for one row.
        final String titu01 = getString(R.string.z63);
        final String des01 = getString(R.string.Desc_z63);
        final String g01 = Gifs.z63;

        final String titu02 = getString(R.string.z33);
        final String des02 = getString(R.string.Desc_z33);
        final String g02 = Gifs.z33;

        final String titu03 = getString(R.string.z38);
        final String des03 = getString(R.string.Desc_z38);
        final String g03 = Gifs.z38;

        final String titu04 = getString(R.string.z39);
        final String des04 = getString(R.string.Desc_z39);
        final String g04 = Gifs.z39;

        final String titu05 = getString(R.string.z43);
        final String des05 = getString(R.string.Desc_z43);
        final String g05 = Gifs.z43;

        final String titu06 = getString(R.string.z49);
        final String des06 = getString(R.string.Desc_z49);
        final String g06 = Gifs.z49;

        final String titu07 = getString(R.string.z52);
        final String des07 = getString(R.string.Desc_z52);
        final String g07 = Gifs.z52;

        final String titu08 = getString(R.string.z55);
        final String des08 = getString(R.string.Desc_z55);
        final String g08 = Gifs.z55;

        final String titu09 = getString(R.string.z64);
        final String des09 = getString(R.string.Desc_z64);
        final String g09 = Gifs.z64;

        final String titu10 = getString(R.string.z65);
        final String des10 = getString(R.string.Desc_z65);
        final String g10 = Gifs.z65;

        final String titu11 = getString(R.string.z74);
        final String des11 = getString(R.string.Desc_z74);
        final String g11 = Gifs.z74;

        final String titu12 = getString(R.string.z78);
        final String des12 = getString(R.string.Desc_z78);
        final String g12 = Gifs.z78;

        final String titu13 = getString(R.string.z83);
        final String des13 = getString(R.string.Desc_z83);
        final String g13 = Gifs.z83;

        final String titu14 = getString(R.string.z32);
        final String des14 = getString(R.string.Desc_z32);
        final String g14 = Gifs.z32;

        final String titu15 = getString(R.string.z38);
        final String des15 = getString(R.string.Desc_z38);
        final String g15 = Gifs.z38;

        // Every row handler follows the same pattern. It raises both flags so the countdown stops
        // on its next tick, then opens the detail screen with the row's title, description,
        // animation key and a video id. Coming back does not restart the countdown: the user
        // presses continue, which resumes from timeRemaining.
        Eje01.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno15.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The video extra is a fixed id per row, passed unchanged to the detail screen
                // under the key "video".
                intent.putExtra("video", "W-whbDygCLM");
                startActivity(intent);

            }
        });

        Eje02.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno15.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);

            }
        });

        Eje03.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno15.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);

            }
        });

        Eje04.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno15.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);

            }
        });

        Eje05.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno15.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);

            }
        });

        Eje06.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno15.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);

            }
        });

        Eje07.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno15.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "E0H8ps7zvb8");
                startActivity(intent);

            }
        });

        Eje08.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno15.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);

            }
        });

        Eje09.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno15.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);

            }
        });

        Eje10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno15.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "BCW8kgr8D9c");
                startActivity(intent);

            }
        });

        Eje11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno15.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "RbeZLKiAk50");
                startActivity(intent);

            }
        });

        Eje12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno15.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);

            }
        });

        Eje13.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno15.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "gRpViqO-H6M");
                startActivity(intent);

            }
        });

        Eje14.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno15.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);

            }
        });

        Eje15.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase5Nivel3Entreno15.this, com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                // Row 15 repeats row 3's exercise, so it passes the same video id as row 3.
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);

            }
        });

        // BANNER
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialization runs with an empty completion callback; the banner load below is not made
        // to wait for it.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // The test device list is set on the global request configuration before loadBanner builds
        // any request, so it applies to the banner request.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        //BANNER
        // SUBSCRIP GET ==============================================================
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // A stored monthly flag hides the ad container; the other subscription ids are not
            // consulted for the banner.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        //=============================================================================
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs through post on the container, so it executes after layout,
                                // when getAdSize can read the container's real width instead of
                                // zero.
                                loadBanner();
                            }
                        });

        //INICIO DEL CONTADOR REGRESIVO
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar drains from the opposite end as the progress value falls
        // toward 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Before the first tick the second label shows the start prompt; the first tick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView Close = (ImageView) findViewById(R.id.buttonClose);
        Close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The cancel flag stops a running countdown on its next tick and keeps onFinish
                // from launching the first exercise after this screen is gone. The level screen is
                // then opened explicitly.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), CActN3.class));

            }
        });

        ImageView Share = (ImageView) findViewById(R.id.buttonShare);
        Share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Share only sets isPaused and leaves isCanceled false; either flag cancels the
                // timer on the next tick.
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Plain text containing the app's store page is offered through the system
                // chooser.
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView Menu = (ImageView) findViewById(R.id.buttonMenu);
        Menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Constructing DialogMenu builds and shows the dialog itself, so the reference is
                // not kept.
                isPaused = true;
                DialogMenu newFragment = new DialogMenu(Clase5Nivel3Entreno15.this);
            }
        });

        ImageView Editar = (ImageView) findViewById(R.id.buttonEditar);
        Editar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Because the countdown is paused, changes made there to voice or whistle apply to
                // the cues after the user resumes; each cue reads its preference when it fires.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView Continuar = (ImageView) findViewById(R.id.continuar);
        Continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Continue both starts the countdown the first time and resumes it after any
                // pause, from timeRemaining.
                start();
            }
        });

        ImageView Pausa = (ImageView) findViewById(R.id.pausa);
        Pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The pause cue is spoken only when the voice setting is on or has never been set.
                if (sharedPref.getBoolean("voz", true)) {

                    Resources res = getResources();
                    String uptext = res.getString(R.string.sn_pause);
                    ttsManager.initQueue(uptext);
                }
                // The flag alone pauses the countdown. The timer sees it on its next tick, about
                // 100 ms later, and cancels itself, leaving timeRemaining at the last tick's
                // value.
                isPaused = true;
            }
        });
        // The launching intent is passed through onNewIntent, so any handling there also applies
        // to the first launch.
        onNewIntent(getIntent());
    }

    /**
     * Both flags are cleared first, since a flag left set would make the new timer cancel itself
     * on its very first tick.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;

        // Resumes from the time left when the countdown was last paused
        if (countDownTimer != null) {
            // Any earlier timer is cancelled, so repeated presses of continue never leave two
            // timers ticking and overwriting timeRemaining.
            countDownTimer.cancel();
        }
        // Runs for timeRemaining with a 100 ms interval, so the ten-second default gives roughly a
        // hundred ticks.
        countDownTimer = new com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Cancelling from inside the tick lets the shared flags stop the timer from any
                // handler without holding a reference to it.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Whole seconds by integer division: 6450 ms shows 6, and the last partial
                    // second shows 0.
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    // Tenths of a second become the progress value: 10000 ms gives 100 and 6450 ms
                    // gives 64, so a bar with a maximum of 100 empties across the lead-in.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // Saved on every tick that was not cancelled; this is the value the next
                    // start() resumes from.
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {

                // A pause or close that happens after the last tick still stops the hand-off here.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays only when its setting is on or has never been set.
                if (sharedPref.getBoolean("pito", true)) {

                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {

                    Resources res = getResources();
                    // Announces the first exercise by name, using the same string resource as row
                    // 1.
                    String uptext = res.getString(R.string.z63);
                    ttsManager.initQueue(uptext);
                }

                progressBar.setProgress(0);

                // Opens this session's first exercise screen with the transition animation turned
                // off.
                Intent intent = new Intent(Clase5Nivel3Entreno15.this, com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.w.M1.class);
                startActivity(intent);
                overridePendingTransition(0,0);

                // finishAffinity closes this activity and those below it in the task, so going
                // back from the exercise screen does not return to this countdown.
                finishAffinity();

            }

        }.start();
        // Spoken after the timer has started, so the announcement overlaps the countdown rather
        // than delaying it.
        if (sharedPref.getBoolean("voz", true)) {

            Resources res = getResources();
            String uptext = res.getString(R.string.start2);
            ttsManager.initQueue(uptext);
        }
    }

    @Override
    public void onBackPressed() {
        // Same as the close button: cancel the countdown, finish, and open the level screen
        // explicitly rather than relying on the back stack.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, CActN3.class));
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Pauses ad refresh while the screen is in the background; onResume undoes it.
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // Resumes the ad refresh paused in onPause, if a banner was ever created.
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // Releases the banner before the activity goes away.
            adView.destroy();
        }
        // Setting the flag makes a still-running timer cancel on its next tick, so onFinish cannot
        // start the exercise screen after this activity is destroyed.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // A new AdView is made on each call; removeAllViews then drops any earlier one from the
        // container before the new one is added.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd and depends on the container width measured after
        // layout.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to density-independent units and asks the library
     * for an anchored adaptive banner of that width in the current orientation. For example, 1080
     * px at density 3.0 gives 360.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // Fallback for a container not yet measured: the full screen width in pixels, which
            // then goes through the same conversion.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds and shows a borderless menu dialog in its constructor; as an inner class it reads the
     * activity's subscription flags and starts activities through it.
     */
    public class DialogMenu {

        DialogMenu(final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a tap outside dismisses it, as does the close icon.
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView Cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button Pro = (Button) dialog.findViewById(R.id.buttonPro);
            Button OtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            Cerrar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });

            // SUBSCRIP GET ==============================================================
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                // Monthly subscribers don't see the upgrade button; no other product flag changes
                // what the dialog shows.
                Pro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            } else {
            }
            //=============================================================================

            Pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The subscription screen opens over this one without finishing it, so the
                    // paused countdown is still here on return.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            OtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the developer's store page through ACTION_VIEW, leaving the choice of
                    // handler to the system.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // Shown only at the end of construction, after every listener is attached.
            dialog.show();
        }
    }
}
