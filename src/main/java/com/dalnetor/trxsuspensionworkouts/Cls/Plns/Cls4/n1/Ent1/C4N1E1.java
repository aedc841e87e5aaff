/*
 * Shows one day's plan of fifteen exercises. Each row has a title, an animated image loaded by
 * Glide, a fixed "35" label and a tap target that opens DetailActCls with that exercise's title,
 * description, image path and video id. The continue button starts a ten-second countdown through
 * CountDownTimer, which drives the progress bar and timer text. The pause, detail, share, menu,
 * settings, close and back actions set the shared isPaused and isCanceled flags, and the running
 * timer cancels itself on its next tick when it sees them; because each running tick stores the
 * remaining time, start() later resumes from that point. When the countdown completes it whistles
 * and speaks according to the default preferences, then opens M1 and clears the task, while a
 * banner ad is shown unless the monthly subscription flag in the MyPrfTRX store is set.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.C4ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent1.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class C4N1E1 extends AppCompatActivity {

    // Timer and Progress Bar
    private ProgressBar progressBar;
    /**
     * textView shows whole seconds left; textView2 shows the start prompt until the first running
     * tick clears it.
     */
    private TextView textView, textView2;
    /**
     * The timer reads both flags on every tick and in onFinish, and stops or skips when either is
     * true; only start() resets them to false.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Replaced on each call to start(), which first cancels the previous instance so that two
     * timers never drive the same views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count, starting at 10000 (ten seconds); updated on each running tick,
     * so a paused countdown resumes from the last stored value instead of restarting.
     */
    private long timeRemaining = 10000;

    /**
     * Default preference store holding the "voz" and "pito" toggles; it is a different store from
     * the PREF_FILE one used for subscription flags.
     */
    private SharedPreferences sharedPref;

    /**
     * Opens the PREF_FILE store with mode 0, which is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor each time, so changes apply only through the editor returned by this
     * call.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String item) {

        SharedPreferences pref = getPreferenceObject();
        // A key that was never stored reads as false, so a missing subscription flag counts as not
        // subscribed.
        return pref.getBoolean(item, false);
    }

    /* Save subscribe item to shared preference. */
    public void saveSubscribeItemValueToPref(String sku, boolean value) {
        SharedPreferences.Editor prefEdit = getPreferenceEditObject();
        // commit() writes synchronously and blocks the calling thread until the store is written.
        prefEdit.putBoolean(sku, value).commit();
    }

// ==============================================================================================

    public class DialogMenu {

        /**
         * All the work happens in the constructor, which builds, wires and shows the dialog, so
         * callers do not need to keep the instance.
         */
        DialogMenu(Context context){

            Dialog dialog = new Dialog(context);

            // requestWindowFeature must run before setContentView, or the platform rejects the
            // title change.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // Swaps the default window background for a transparent one so that only the inflated
            // layout's own drawing is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            final ImageView okButton = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button proButton = (Button) dialog.findViewById(R.id.buttonPro);
            final Button moreButton = (Button) dialog.findViewById(R.id.buttonOtherApps);

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Only a stored monthly flag hides the pro button; for any other combination of flags
            // the button stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                proButton.setVisibility(View.GONE);
            } else {
                if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                }
            }

            proButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Started from the application context while the dialog stays open behind the
                    // new activity.
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });

            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens the developer listing page in whichever app handles ACTION_VIEW for
                    // that URL.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            dialog.show();
        }
    }

    //TTS
    private TTSManager ttsManager = null;

    // Advertise
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Created only in loadBanner, so it is null until the posted runnable runs; the lifecycle
     * methods check for null before using it.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait, so rotation never recreates the activity while the
        // countdown runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

            ImageView imagen;
            imagen = findViewById(R.id.image);
            imagen.setImageResource(R.drawable.clases_04);

            TextView titulo = (TextView)findViewById(R.id.titulo);
            titulo.setText(R.string.dia1);
            TextView desc = (TextView)findViewById(R.id.desc);
            desc.setText(R.string.Desc_planes_10);

            // The fifteen rows must use the same order in every block below (text, gif, secs,
            // layout, strings, listeners); for example, row 1 uses z88 for its text, its gif, its
            // detail title, and the name spoken when the countdown finishes.
            TextView text01 = (TextView)findViewById(R.id.text01);
            text01.setText(R.string.z88);
            TextView text02 = (TextView)findViewById(R.id.text02);
            text02.setText(R.string.z15);
            TextView text03 = (TextView)findViewById(R.id.text03);
            text03.setText(R.string.z78);
            TextView text04 = (TextView)findViewById(R.id.text04);
            text04.setText(R.string.z01);
            TextView text05 = (TextView)findViewById(R.id.text05);
            text05.setText(R.string.z38);
            TextView text06 = (TextView)findViewById(R.id.text06);
            text06.setText(R.string.z73);
            TextView text07 = (TextView)findViewById(R.id.text07);
            text07.setText(R.string.z102);
            TextView text08 = (TextView)findViewById(R.id.text08);
            text08.setText(R.string.z37);
            TextView text09 = (TextView)findViewById(R.id.text09);
            text09.setText(R.string.z32);
            TextView text10 = (TextView)findViewById(R.id.text10);
            text10.setText(R.string.z64);
            TextView text11 = (TextView)findViewById(R.id.text11);
            text11.setText(R.string.z33);
            TextView text12 = (TextView)findViewById(R.id.text12);
            text12.setText(R.string.z55);
            TextView text13 = (TextView)findViewById(R.id.text13);
            text13.setText(R.string.z49);
            TextView text14 = (TextView)findViewById(R.id.text14);
            text14.setText(R.string.z43);
            TextView text15 = (TextView)findViewById(R.id.text15);
            text15.setText(R.string.z75);

            // Glide.with(this) ties each image request to this activity's lifecycle, so loads are
            // dropped when the activity is destroyed.
            GifImageView gif01 = findViewById(R.id.gif01);
            Glide.with(this).load(Gifs.z88).into(gif01);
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
            GifImageView gif11 = findViewById(R.id.gif11);
            Glide.with(this).load(Gifs.z33).into(gif11);
            GifImageView gif12 = findViewById(R.id.gif12);
            Glide.with(this).load(Gifs.z55).into(gif12);
            GifImageView gif13 = findViewById(R.id.gif13);
            Glide.with(this).load(Gifs.z49).into(gif13);
            GifImageView gif14 = findViewById(R.id.gif14);
            Glide.with(this).load(Gifs.z43).into(gif14);
            GifImageView gif15 = findViewById(R.id.gif15);
            Glide.with(this).load(Gifs.z75).into(gif15);

        // These labels are fixed display text and are not linked to timeRemaining or the
        // countdown.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("35");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("35");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("35");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("35");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("35");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("35");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("35");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("35");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("35");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("35");
        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("35");
        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("35");
        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("35");
        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("35");
        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("35");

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

            // Resolved once here and captured as final locals by the row listeners, so each click
            // passes the strings of the locale that was active at creation.
            final String titu01 = getString(R.string.z88);
            final String des01  = getString(R.string.Desc_z88);
            final String g01    = Gifs.z88;
            final String titu02 = getString(R.string.z15);
            final String des02  = getString(R.string.Desc_z15);
            final String g02    = Gifs.z15;
            final String titu03 = getString(R.string.z78);
            final String des03  = getString(R.string.Desc_z78);
            final String g03    = Gifs.z78;
            final String titu04 = getString(R.string.z01);
            final String des04  = getString(R.string.Desc_z01);
            final String g04    = Gifs.z01;
            final String titu05 = getString(R.string.z38);
            final String des05  = getString(R.string.Desc_z38);
            final String g05    = Gifs.z38;
            final String titu06 = getString(R.string.z73);
            final String des06  = getString(R.string.Desc_z73);
            final String g06    = Gifs.z73;
            final String titu07 = getString(R.string.z102);
            final String des07  = getString(R.string.Desc_z102);
            final String g07    = Gifs.z102;
            final String titu08 = getString(R.string.z37);
            final String des08  = getString(R.string.Desc_z37);
            final String g08    = Gifs.z37;
            final String titu09 = getString(R.string.z32);
            final String des09  = getString(R.string.Desc_z32);
            final String g09    = Gifs.z32;
            final String titu10 = getString(R.string.z64);
            final String des10  = getString(R.string.Desc_z64);
            final String g10    = Gifs.z64;
            final String titu11 = getString(R.string.z33);
            final String des11  = getString(R.string.Desc_z33);
            final String g11    = Gifs.z33;
            final String titu12 = getString(R.string.z55);
            final String des12  = getString(R.string.Desc_z55);
            final String g12    = Gifs.z55;
            final String titu13 = getString(R.string.z49);
            final String des13  = getString(R.string.Desc_z49);
            final String g13    = Gifs.z49;
            final String titu14 = getString(R.string.z43);
            final String des14  = getString(R.string.Desc_z43);
            final String g14    = Gifs.z43;
            final String titu15 = getString(R.string.z75);
            final String des15  = getString(R.string.Desc_z75);
            final String g15    = Gifs.z75;

        // Setting both flags before leaving makes a running countdown cancel itself within one 100
        // ms tick; timeRemaining keeps its last value, so pressing continue later resumes rather
        // than restarts.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N1E1.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // Each row passes its own fixed video id under the "video" key along with the
                // title, description and image path.
                intent.putExtra("video", "rOk4p4_Rjdc");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N1E1.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        // Rows 3 to 15 repeat row 1's pattern; only the captured strings and the video id differ.
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N1E1.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N1E1.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N1E1.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N1E1.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });

        // A mismatched index here would open the detail screen for a different exercise than the
        // row that was tapped.
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N1E1.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N1E1.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N1E1.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N1E1.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "kJTcAzsC1Go");
                startActivity(intent);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N1E1.this, DetailActCls.class);
                intent.putExtra("titulo", titu11);
                intent.putExtra("desc", des11);
                intent.putExtra("gif", g11);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N1E1.this, DetailActCls.class);
                intent.putExtra("titulo", titu12);
                intent.putExtra("desc", des12);
                intent.putExtra("gif", g12);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N1E1.this, DetailActCls.class);
                intent.putExtra("titulo", titu13);
                intent.putExtra("desc", des13);
                intent.putExtra("gif", g13);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N1E1.this, DetailActCls.class);
                intent.putExtra("titulo", titu14);
                intent.putExtra("desc", des14);
                intent.putExtra("gif", g14);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });

        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(C4N1E1.this, DetailActCls.class);
                intent.putExtra("titulo", titu15);
                intent.putExtra("desc", des15);
                intent.putExtra("gif", g15);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });

        // Google Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Register the test device ids.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // Applied before any ad request, because loadBanner only runs later from the posted
        // runnable.
        MobileAds.setRequestConfiguration(requestConfiguration);
        //==========================================================================================
        adContainerView = findViewById(R.id.ad_view_container);

        // A monthly subscriber gets a hidden container; any other state shows it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so getAdSize can read the container's
        // measured width; a container that is GONE is never measured, and getAdSize then falls
        // back to the screen width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar drain from the opposite end as progress falls.
        progressBar.setRotation(180f);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // Initialized before any click can reach start() or the pause button, both of which queue
        // speech through this manager.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = (ImageView) this.findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Setting isCanceled stops a running countdown at its next tick; after that, this
                // activity finishes and C4ActN1 is opened in its place.
                isCanceled = true;

                finish();
                Intent intent = new Intent(getApplicationContext(), C4ActN1.class);
                startActivity(intent);
            }
        });

        ImageView buttonShare = (ImageView) this.findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Share only pauses; the countdown stays resumable through the continue button.
                isPaused = true;

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonMenu = (ImageView) this.findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                isPaused = true;
                // The constructor shows the dialog itself, so the local is never read.
                DialogMenu dialogMenu = new DialogMenu(C4N1E1.this);
            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Pauses before opening settings, so the countdown does not finish while the user
                // changes the voice or whistle toggles.
                isPaused = true;

                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        // The toggles are read at click and finish time, not cached, so values changed in
        // UserSettingsActivity take effect on the next check.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonContinuar = (ImageView) this.findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Also resumes a paused countdown, because start() builds the new timer from the
                // stored timeRemaining.
                start();
            }
        });

        ImageView buttonPausa = (ImageView) this.findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // "voz" defaults to true, so speech plays unless the user has turned it off.
                if (sharedPref.getBoolean("voz", true)) {

                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }

                // Only sets the flag; the running timer notices it on its next tick and cancels
                // itself.
                isPaused = true;
            }
        });

        // Passes the launch intent to onNewIntent; this class does not override that method, so
        // the inherited handling applies.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags and starts a 100 ms timer from timeRemaining. The first call runs the full
     * 10000 ms; after a pause at, for example, 6400 ms, the next call counts down from 6400.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;
        // Without this cancel, an earlier timer that has not yet reached its self-cancelling tick
        // could keep updating the views alongside the new one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The 100 ms interval gives tenth-of-a-second ticks, which matches the division by 100
        // used for the progress value.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Update the timer text and progress
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    // Stored only while running, so the value kept after a pause is the last tick
                    // that was shown.
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancels from inside the callback; the flags stay set, so onFinish also
                    // returns early if it fires.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Keeps a paused or cancelled countdown from playing sounds or navigating away.
                if (isPaused || isCanceled) {
                    return;
                }

                // "pito" defaults to true, so the whistle plays unless it is turned off.
                if (sharedPref.getBoolean("pito", true)) {

                    SoundPool.playWhistle(getApplicationContext());
                }

                //voz
                if (sharedPref.getBoolean("voz", true)) {

                    // Speaks the name of the first row's exercise, the same z88 string shown in
                    // row 1.
                    String text = getResources().getString(R.string.z88);
                    ttsManager.initQueue(text);
                }
                // Timer is finished, perform the desired action here
                progressBar.setProgress(0);

                // Opens M1 with the transition animation disabled, then finishAffinity finishes
                // this activity and the activities below it with the same affinity, so back does
                // not return to this countdown.
                Intent intent = new Intent(C4N1E1.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();

        //voz
        if (sharedPref.getBoolean("voz", true)) {

            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }


    @Override
    public void onBackPressed() {

        isCanceled = true;

        finish();
        Intent intent = new Intent(this, C4ActN1.class);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        // Pauses the ad before the superclass call; onResume resumes it after the superclass call,
        // so the ad's lifecycle sits inside the activity's.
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
        // Destroys the ad view, then sets isCanceled so that a timer still ticking cancels itself
        // and never launches M1 from a destroyed activity.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Log tag used for the SDK version message.
     */
    private static final String TAG = "MyActivity";
    /**
     * Builds a new AdView on each call and empties the container first, so the container never
     * holds more than one banner view.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // Request an anchored adaptive banner sized to the container width.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad into the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to density-independent units. For example, a 1080
     * px container at density 2.75 gives (int) 392.7 = 392, which is passed to the anchored
     * adaptive banner size for the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Name of the private store that holds the subscription flags read by
     * getSubscribeItemValueFromPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
}
