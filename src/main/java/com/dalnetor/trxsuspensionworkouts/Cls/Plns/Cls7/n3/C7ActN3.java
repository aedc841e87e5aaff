/*
 * Shows one workout plan screen: a header, fifteen exercise rows each with a name, an animated
 * image loaded through Glide and a fixed "50" label, and a 10-second countdown that leads into the
 * M1 screen. Two flags, isPaused and isCanceled, are shared by every button handler, the lifecycle
 * callbacks and the timer. Handlers only set the flags; the running timer reads them on its next
 * tick and cancels itself. timeRemaining keeps the last remaining time, so a later start() resumes
 * from there. When the countdown ends and neither flag is set, it may whistle and speak, then
 * opens M1 and finishes this task's activities. A subscription flag in a private preference file
 * decides whether the adaptive banner and the dialog's upgrade button are shown, while the voice
 * and whistle options come from the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class C7ActN3 extends AppCompatActivity {

    /**
     * Countdown bar whose progress is set in tenths of a second of remaining time, so 10000 ms
     * maps to 100 and 0 ms to 0.
     */
    private ProgressBar progressBar;
    /**
     * Shows the whole seconds left while the countdown is running.
     */
    private TextView textView;
    /**
     * Holds the start prompt before the countdown runs; the first running tick empties it.
     */
    private TextView textView2;
    /**
     * Created and initialized in onCreate; it queues spoken prompts only when the "voz" option is
     * on.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by any handler that should hold the countdown; start() clears it. The timer checks it on
     * every tick and again in onFinish.
     */
    private boolean isPaused = false;
    /**
     * Set when the user leaves the screen (close, back, destroy) or opens an exercise. Like
     * isPaused, it makes the next tick cancel the timer and makes onFinish skip the jump to M1.
     */
    private boolean isCanceled = false;
    /**
     * Only one timer is kept at a time; start() cancels the old one before it replaces this
     * reference.
     */
    private CountDownTimer countDownTimer;
    /**
     * Remaining countdown time in ms, updated on every running tick so that a new timer begins
     * where the old one stopped. Nothing in this class resets it, so after a pause at 4300 ms the
     * next start() counts down from 4300.
     */
    private long timeRemaining = 10000; // 10 segundos en milisegundos
    /**
     * Default app preferences that hold the "voz" and "pito" options; every read passes a default
     * of true, so both are on until they are stored as false.
     */
    private SharedPreferences sharedPref;

    /**
     * Name of the private preference file that stores the subscription flags. It is a different
     * store from the default preferences used for the voice and whistle options.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE; the file is opened through the application context, so the
     * result does not depend on this activity instance.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Returns a new editor on each call; a change is only saved once the caller commits or applies
     * it.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the item ID was never stored, so a device with no saved flag is treated
     * as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemId){
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemId, false); }
    /**
     * commit() writes synchronously on the calling thread, so the flag is saved when this returns;
     * its boolean result is ignored.
     */
    public void saveSubscribeItemValueToPref(String itemId, boolean value){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemId, value).commit(); }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the whole screen in one pass: header, rows, row listeners, ads, timer views, TTS
        // and toolbar buttons. The countdown does not start here; it starts only when the continue
        // button calls start().
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait, so a rotation does not recreate the activity while the
        // countdown runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // Permitir solo orientación vertical.

        setContentView(R.layout.activity_clase); // Inicializar layout.

        // Header image, title and description for this plan come from fixed resources.
        int es01 = R.drawable.clases_07;
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(es01);

        int tit1 = R.string.planes_07;
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(tit1);

        int des1 = R.string.Desc_planes_07;
        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(des1);

        // Each of the fifteen rows gets an exercise name string. The same resource id is resolved
        // again further down with getString, so the detail screen receives exactly the title shown
        // in the row.
        int ej01 = R.string.z02;
        TextView e01 = (TextView) findViewById(R.id.text01);
        e01.setText(ej01);

        int ej02 = R.string.z15;
        TextView e02 = (TextView) findViewById(R.id.text02);
        e02.setText(ej02);

        int ej03 = R.string.z52;
        TextView e03 = (TextView) findViewById(R.id.text03);
        e03.setText(ej03);

        int ej04 = R.string.z44;
        TextView e04 = (TextView) findViewById(R.id.text04);
        e04.setText(ej04);

        int ej05 = R.string.z23;
        TextView e05 = (TextView) findViewById(R.id.text05);
        e05.setText(ej05);

        int ej06 = R.string.z38;
        TextView e06 = (TextView) findViewById(R.id.text06);
        e06.setText(ej06);

        int ej07 = R.string.z78;
        TextView e07 = (TextView) findViewById(R.id.text07);
        e07.setText(ej07);

        int ej08 = R.string.z93;
        TextView e08 = (TextView) findViewById(R.id.text08);
        e08.setText(ej08);

        int ej09 = R.string.z88;
        TextView e09 = (TextView) findViewById(R.id.text09);
        e09.setText(ej09);

        int ej10 = R.string.z63;
        TextView e10 = (TextView) findViewById(R.id.text10);
        e10.setText(ej10);

        int ej11 = R.string.z45;
        TextView e11 = (TextView) findViewById(R.id.text11);
        e11.setText(ej11);

        int ej12 = R.string.z55;
        TextView e12 = (TextView) findViewById(R.id.text12);
        e12.setText(ej12);

        int ej13 = R.string.z39;
        TextView e13 = (TextView) findViewById(R.id.text13);
        e13.setText(ej13);

        int ej14 = R.string.z75;
        TextView e14 = (TextView) findViewById(R.id.text14);
        e14.setText(ej14);

        int ej15 = R.string.z49;
        TextView e15 = (TextView) findViewById(R.id.text15);
        e15.setText(ej15);


        // Each gif slot loads the Gifs constant with the same suffix as its row's string, which
        // keeps image and title aligned by index. Glide.with(this) ties the loads to this
        // activity's lifecycle.
        GifImageView gifImageView01 = (GifImageView) findViewById(R.id.gif01);
        String gif01 = Gifs.z02;
        Glide.with(this).load(gif01).into(gifImageView01);

        GifImageView gifImageView02 = (GifImageView) findViewById(R.id.gif02);
        String gif02 = Gifs.z15;
        Glide.with(this).load(gif02).into(gifImageView02);

        GifImageView gifImageView03 = (GifImageView) findViewById(R.id.gif03);
        String gif03 = Gifs.z52;
        Glide.with(this).load(gif03).into(gifImageView03);

        GifImageView gifImageView04 = (GifImageView) findViewById(R.id.gif04);
        String gif04 = Gifs.z44;
        Glide.with(this).load(gif04).into(gifImageView04);

        GifImageView gifImageView05 = (GifImageView) findViewById(R.id.gif05);
        String gif05 = Gifs.z23;
        Glide.with(this).load(gif05).into(gifImageView05);

        GifImageView gifImageView06 = (GifImageView) findViewById(R.id.gif06);
        String gif06 = Gifs.z38;
        Glide.with(this).load(gif06).into(gifImageView06);

        GifImageView gifImageView07 = (GifImageView) findViewById(R.id.gif07);
        String gif07 = Gifs.z78;
        Glide.with(this).load(gif07).into(gifImageView07);

        GifImageView gifImageView08 = (GifImageView) findViewById(R.id.gif08);
        String gif08 = Gifs.z93;
        Glide.with(this).load(gif08).into(gifImageView08);

        GifImageView gifImageView09 = (GifImageView) findViewById(R.id.gif09);
        String gif09 = Gifs.z88;
        Glide.with(this).load(gif09).into(gifImageView09);

        GifImageView gifImageView10 = (GifImageView) findViewById(R.id.gif10);
        String gif10 = Gifs.z63;
        Glide.with(this).load(gif10).into(gifImageView10);

        GifImageView gifImageView11 = (GifImageView) findViewById(R.id.gif11);
        String gif11 = Gifs.z45;
        Glide.with(this).load(gif11).into(gifImageView11);

        GifImageView gifImageView12 = (GifImageView) findViewById(R.id.gif12);
        String gif12 = Gifs.z55;
        Glide.with(this).load(gif12).into(gifImageView12);

        GifImageView gifImageView13 = (GifImageView) findViewById(R.id.gif13);
        String gif13 = Gifs.z39;
        Glide.with(this).load(gif13).into(gifImageView13);

        GifImageView gifImageView14 = (GifImageView) findViewById(R.id.gif14);
        String gif14 = Gifs.z75;
        Glide.with(this).load(gif14).into(gifImageView14);

        GifImageView gifImageView15 = (GifImageView) findViewById(R.id.gif15);
        String gif15 = Gifs.z49;
        Glide.with(this).load(gif15).into(gifImageView15);


        // All fifteen rows show the same fixed text. It is only displayed and does not feed the
        // 10-second countdown, which uses timeRemaining.
        TextView se01 = (TextView) findViewById(R.id.secs01);
        se01.setText("50");

        TextView se02 = (TextView) findViewById(R.id.secs02);
        se02.setText("50");

        TextView se03 = (TextView) findViewById(R.id.secs03);
        se03.setText("50");

        TextView se04 = (TextView) findViewById(R.id.secs04);
        se04.setText("50");

        TextView se05 = (TextView) findViewById(R.id.secs05);
        se05.setText("50");

        TextView se06 = (TextView) findViewById(R.id.secs06);
        se06.setText("50");

        TextView se07 = (TextView) findViewById(R.id.secs07);
        se07.setText("50");

        TextView se08 = (TextView) findViewById(R.id.secs08);
        se08.setText("50");

        TextView se09 = (TextView) findViewById(R.id.secs09);
        se09.setText("50");

        TextView se10 = (TextView) findViewById(R.id.secs10);
        se10.setText("50");

        TextView se11 = (TextView) findViewById(R.id.secs11);
        se11.setText("50");

        TextView se12 = (TextView) findViewById(R.id.secs12);
        se12.setText("50");

        TextView se13 = (TextView) findViewById(R.id.secs13);
        se13.setText("50");

        TextView se14 = (TextView) findViewById(R.id.secs14);
        se14.setText("50");

        TextView se15 = (TextView) findViewById(R.id.secs15);
        se15.setText("50");


        // Each row layout is clickable as a whole and opens that row's exercise detail.
        LinearLayout linearLayout01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout linearLayout02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout linearLayout03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout linearLayout04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout linearLayout05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout linearLayout06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout linearLayout07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout linearLayout08 = (LinearLayout) findViewById(R.id.layoutEjer08);
        LinearLayout linearLayout09 = (LinearLayout) findViewById(R.id.layoutEjer09);
        LinearLayout linearLayout10 = (LinearLayout) findViewById(R.id.layoutEjer10);
        LinearLayout linearLayout11 = (LinearLayout) findViewById(R.id.layoutEjer11);
        LinearLayout linearLayout12 = (LinearLayout) findViewById(R.id.layoutEjer12);
        LinearLayout linearLayout13 = (LinearLayout) findViewById(R.id.layoutEjer13);
        LinearLayout linearLayout14 = (LinearLayout) findViewById(R.id.layoutEjer14);
        LinearLayout linearLayout15 = (LinearLayout) findViewById(R.id.layoutEjer15);

        // Resolved here into effectively final locals so the anonymous listeners below can capture
        // them. To change a row, change its name, description, gif and video key together so the
        // detail screen stays consistent with the list.
        String titu01 = getString(ej01);
        String des01 = getString(R.string.Desc_z02);
        String g01 = gif01;

        String titu02 = getString(ej02);
        String des02 = getString(R.string.Desc_z15);
        String g02 = gif02;

        String titu03 = getString(ej03);
        String des03 = getString(R.string.Desc_z52);
        String g03 = gif03;

        String titu04 = getString(ej04);
        String des04 = getString(R.string.Desc_z44);
        String g04 = gif04;

        String titu05 = getString(ej05);
        String des05 = getString(R.string.Desc_z23);
        String g05 = gif05;

        String titu06 = getString(ej06);
        String des06 = getString(R.string.Desc_z38);
        String g06 = gif06;

        String titu07 = getString(ej07);
        String des07 = getString(R.string.Desc_z78);
        String g07 = gif07;

        String titu08 = getString(ej08);
        String des08 = getString(R.string.Desc_z93);
        String g08 = gif08;

        String titu09 = getString(ej09);
        String des09 = getString(R.string.Desc_z88);
        String g09 = gif09;

        String titu10 = getString(ej10);
        String des10 = getString(R.string.Desc_z63);
        String g10 = gif10;

        String titu11 = getString(ej11);
        String des11 = getString(R.string.Desc_z45);
        String g11 = gif11;

        String titu12 = getString(ej12);
        String des12 = getString(R.string.Desc_z55);
        String g12 = gif12;

        String titu13 = getString(ej13);
        String des13 = getString(R.string.Desc_z39);
        String g13 = gif13;

        String titu14 = getString(ej14);
        String des14 = getString(R.string.Desc_z75);
        String g14 = gif14;

        String titu15 = getString(ej15);
        String des15 = getString(R.string.Desc_z49);
        String g15 = gif15;


        linearLayout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detener el temporizador
                isPaused = true;
                // All fifteen row listeners follow one pattern. They set both flags, so a running
                // countdown cancels on its next tick and cannot reach onFinish. Then they open
                // DetailActCls with the extras titulo, desc, gif and video. Coming back does not
                // restart the timer; continue must be pressed, and it resumes from timeRemaining.
                isCanceled = true;

                // Muestra la nueva actividad al hacer clic en el ejercicio
                Intent intent = new Intent(C7ActN3.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The video extra is an opaque key passed unchanged to the detail screen; each row
                // has its own.
                intent.putExtra("video", "sNKyT22Drak");
                startActivity(intent);
            }
        });
        // Same steps as the first row, with the second row's captured strings and key.
        linearLayout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detener el temporizador
                isPaused = true;
                isCanceled = true;

                // Muestra la nueva actividad al hacer clic en el ejercicio
                Intent intent2 = new Intent(C7ActN3.this, DetailActCls.class);
                intent2.putExtra("titulo", titu02);
                intent2.putExtra("desc", des02);
                intent2.putExtra("gif", g02);
                intent2.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent2);
            }
        });
        linearLayout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detener el temporizador
                isPaused = true;
                isCanceled = true;

                // Muestra la nueva actividad al hacer clic en el ejercicio
                Intent intent3 = new Intent(C7ActN3.this, DetailActCls.class);
                intent3.putExtra("titulo", titu03);
                intent3.putExtra("desc", des03);
                intent3.putExtra("gif", g03);
                intent3.putExtra("video", "E0H8ps7zvb8");
                startActivity(intent3);
            }
        });
        linearLayout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detener el temporizador
                isPaused = true;
                isCanceled = true;

                // Muestra la nueva actividad al hacer clic en el ejercicio
                Intent intent4 = new Intent(C7ActN3.this, DetailActCls.class);
                intent4.putExtra("titulo", titu04);
                intent4.putExtra("desc", des04);
                intent4.putExtra("gif", g04);
                intent4.putExtra("video", "47MsLuknI1w");
                startActivity(intent4);
            }
        });
        linearLayout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detener el temporizador
                isPaused = true;
                isCanceled = true;

                // Muestra la nueva actividad al hacer clic en el ejercicio
                Intent intent5 = new Intent(C7ActN3.this, DetailActCls.class);
                intent5.putExtra("titulo", titu05);
                intent5.putExtra("desc", des05);
                intent5.putExtra("gif", g05);
                intent5.putExtra("video", "hovRGLJPQtU");
                startActivity(intent5);
            }
        });
        linearLayout06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detener el temporizador
                isPaused = true;
                isCanceled = true;

                // Muestra la nueva actividad al hacer clic en el ejercicio
                Intent intent6 = new Intent(C7ActN3.this, DetailActCls.class);
                intent6.putExtra("titulo", titu06);
                intent6.putExtra("desc", des06);
                intent6.putExtra("gif", g06);
                intent6.putExtra("video", "8XToAM3I8YE");
                startActivity(intent6);
            }
        });
        linearLayout07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detener el temporizador
                isPaused = true;
                isCanceled = true;

                // Muestra la nueva actividad al hacer clic en el ejercicio
                Intent intent7 = new Intent(C7ActN3.this, DetailActCls.class);
                intent7.putExtra("titulo", titu07);
                intent7.putExtra("desc", des07);
                intent7.putExtra("gif", g07);
                intent7.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent7);
            }
        });
        linearLayout08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detener el temporizador
                isPaused = true;
                isCanceled = true;

                // Muestra la nueva actividad al hacer clic en el ejercicio
                Intent intent8 = new Intent(C7ActN3.this, DetailActCls.class);
                intent8.putExtra("titulo", titu08);
                intent8.putExtra("desc", des08);
                intent8.putExtra("gif", g08);
                intent8.putExtra("video", "Q2eWSg5oHZw");
                startActivity(intent8);
            }
        });
        linearLayout09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detener el temporizador
                isPaused = true;
                isCanceled = true;

                // Muestra la nueva actividad al hacer clic en el ejercicio
                Intent intent9 = new Intent(C7ActN3.this, DetailActCls.class);
                intent9.putExtra("titulo", titu09);
                intent9.putExtra("desc", des09);
                intent9.putExtra("gif", g09);
                intent9.putExtra("video", "rOk4p4_Rjdc");
                startActivity(intent9);
            }
        });
        linearLayout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detener el temporizador
                isPaused = true;
                isCanceled = true;

                // Muestra la nueva actividad al hacer clic en el ejercicio
                Intent intent10 = new Intent(C7ActN3.this, DetailActCls.class);
                intent10.putExtra("titulo", titu10);
                intent10.putExtra("desc", des10);
                intent10.putExtra("gif", g10);
                intent10.putExtra("video", "W-whbDygCLM");
                startActivity(intent10);
            }
        });
        linearLayout11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detener el temporizador
                isPaused = true;
                isCanceled = true;

                // Muestra la nueva actividad al hacer clic en el ejercicio
                Intent intent11 = new Intent(C7ActN3.this, DetailActCls.class);
                intent11.putExtra("titulo", titu11);
                intent11.putExtra("desc", des11);
                intent11.putExtra("gif", g11);
                intent11.putExtra("video", "Gd_n6VHpwJQ");
                startActivity(intent11);
            }
        });
        linearLayout12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detener el temporizador
                isPaused = true;
                isCanceled = true;

                // Muestra la nueva actividad al hacer clic en el ejercicio
                Intent intent12 = new Intent(C7ActN3.this, DetailActCls.class);
                intent12.putExtra("titulo", titu12);
                intent12.putExtra("desc", des12);
                intent12.putExtra("gif", g12);
                intent12.putExtra("video", "yadSyxuu0DA");
                startActivity(intent12);
            }
        });
        linearLayout13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detener el temporizador
                isPaused = true;
                isCanceled = true;

                // Muestra la nueva actividad al hacer clic en el ejercicio
                Intent intent13 = new Intent(C7ActN3.this, DetailActCls.class);
                intent13.putExtra("titulo", titu13);
                intent13.putExtra("desc", des13);
                intent13.putExtra("gif", g13);
                intent13.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent13);
            }
        });
        linearLayout14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detener el temporizador
                isPaused = true;
                isCanceled = true;

                // Muestra la nueva actividad al hacer clic en el ejercicio
                Intent intent14 = new Intent(C7ActN3.this, DetailActCls.class);
                intent14.putExtra("titulo", titu14);
                intent14.putExtra("desc", des14);
                intent14.putExtra("gif", g14);
                intent14.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent14);
            }
        });
        linearLayout15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detener el temporizador
                isPaused = true;
                isCanceled = true;

                // Muestra la nueva actividad al hacer clic en el ejercicio
                Intent intent15 = new Intent(C7ActN3.this, DetailActCls.class);
                intent15.putExtra("titulo", titu15);
                intent15.putExtra("desc", des15);
                intent15.putExtra("gif", g15);
                intent15.putExtra("video", "P7nsub4t6AE");
                startActivity(intent15);
            }
        });




        //AdMob
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Starts the ads SDK. The completion callback is empty, so nothing here waits for
        // initialization before the banner request that is posted further down.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Dispositivos de prueba que reciben anuncios de prueba.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        // Marks the listed device IDs as test devices for every later ad request in the app
        // process.
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Must be assigned before the visibility check and the posted loadBanner call, both of
        // which use this field.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; any other stored value leaves the container
        // visible.
        if (this.getSubscribeItemValueFromPref (SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Posted to the container so it runs after layout, when getAdSize
                                // can read the container's real width instead of 0.
                                loadBanner();
                            }
                        });

        // Inicializar la barra de progreso y el temporizador
        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees reverses the direction in which it fills and empties as
        // progress falls from 100 to 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The prompt stays until the first running tick clears textView2.
        textView2.setText(R.string.start);

        // The manager must be initialized before any initQueue call from the pause button, start()
        // or onFinish.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Detener cualquier temporizador y finalizar esta actividad
                isCanceled = true;
                // isCanceled is set first, so any running timer stops on its next tick and
                // onFinish returns early; otherwise the countdown could still open M1 after the
                // user left for the routines list.
                finish();
                startActivity(new Intent(C7ActN3.this.getApplicationContext(), RutinasSinEquipActivity.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pausar el temporizador cuando aparece el diálogo
                isPaused = true;

                // The share handler only pauses and does not cancel. After the chooser closes, the
                // countdown stays held until continue is pressed.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));

            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the countdown, then builds and shows the menu; the DialogMenu constructor
                // does all the work, and the returned object is not kept.
                isPaused = true;
                new DialogMenu(C7ActN3.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pausar el temporizador
                isPaused = true;

                // Opens the settings screen through the application context. The voice and whistle
                // options read later come from the default preferences loaded just below.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));

            }
        });

        // Set after the listeners are attached. The listeners and the timer read it only when a
        // click or a tick happens, and those come after onCreate returns, so it is set by then.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts or resumes the countdown. Pressing it while the timer runs replaces the
                // timer with one that starts from the latest timeRemaining, so no time is lost or
                // counted twice.
                start();

            }
        });

        ImageView buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The pause prompt is spoken only when the voice option is on. The flag set below
                // takes effect on the timer's next tick, at most about 100 ms later.
                if(sharedPref.getBoolean("voz",true)){
                    String textToSpeak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(textToSpeak);
                }

                // Pausar el temporizador
                isPaused = true;

            }
        });


        // Obtener el Intent que inició la actividad
        Intent intent = getIntent();
        // Hands the launching intent to onNewIntent, which this class does not override.
        onNewIntent(intent);

    }


    // Método para iniciar el temporizador con el tiempo restante
    private void start() {
        // Both flags must be cleared before the new timer starts; a tick that sees either flag
        // still set would cancel the new timer at once.
        isPaused = false; // Reiniciar el estado de pausa al reanudar
        isCanceled = false;

        // Cancels the previous timer so that two timers never update the same views or race on
        // timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Counts down from timeRemaining, with 100 passed as the tick interval. A tick at 7350 ms
        // shows 7 (7350 / 1000 in integer division), sets progress to 73 and stores 7350 as the
        // resume point.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    // Actualizar el tiempo restante para que pueda ser pausado y reanudado
                    timeRemaining = millisUntilFinished;
                } else {
                    // A held or left timer stops itself here. timeRemaining keeps the value from
                    // the last running tick, not the value of this one.
                    cancel(); // Detener el temporizador cuando esté pausado
                }
            }

            public void onFinish() {
                // Keeps a timer that finishes after being paused or left from whistling, speaking
                // or opening M1.
                if (isPaused || isCanceled) {
                    return;
                }

                // The whistle plays unless the "pito" option was saved as false.
                if(sharedPref.getBoolean("pito",true)){
                    SoundPool.playWhistle(getApplicationContext());
                }

                if(sharedPref.getBoolean("voz",true)){
                    // When voice is on, announces the first exercise's name string as the
                    // countdown ends.
                    String textToSpeak = getResources().getString(R.string.z01);
                    ttsManager.initQueue(textToSpeak);
                }

                // Empties the bar, since the last tick usually leaves a small non-zero value.
                progressBar.setProgress(0);
                Intent intent = new Intent(C7ActN3.this, M1.class); // M1 Cuando se acabe el tiempo
                startActivity(intent);
                // Removes the transition animation between this screen and M1.
                overridePendingTransition(0, 0);
                // Finishes this activity and the activities below it in the same task, so going
                // back from M1 does not return to this countdown.
                finishAffinity();
            }
        }.start();

        // Queued after the timer is created, so the start prompt is spoken both on a first start
        // and on every resume.
        if(sharedPref.getBoolean("voz",true)){
            String textToSpeak = getResources().getString(R.string.start2);
            ttsManager.initQueue(textToSpeak);
        }
    }



    @Override
    public void onBackPressed() {
        // Same exit path as the close button: cancel the countdown, finish, then open the routines
        // list. super.onBackPressed is not called, so this replaces the default back handling.
        isCanceled = true;
        finish();
        startActivity(new Intent(C7ActN3.this, RutinasSinEquipActivity.class));
    }


    // AdMob
    private static final String TAG = "MyActivity";

    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // The bannerAdView of the Activity.
    private FrameLayout adContainerView;

    // Determine the screen width (less decorations) to use for the bannerAdView width.
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the bannerAdView width.
        Display display = getWindowManager().getDefaultDisplay();
        // Screen metrics give the density and the full screen width used as a fallback.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Uses the container's own width so the banner fits its slot rather than the whole screen.
        float adWidthPixels = adContainerView.getWidth();

        // If the adContainerView's width is 0, the Activity likely hasn't been laid out yet
        // (e.g. if it is displayed as a placeholder). In this case, this method uses the full
        // width of the screen.
        if (adWidthPixels == 0) {
            // Falls back to the full screen width in pixels when the container has not been
            // measured yet.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp by dividing by density: a 1080 px width at density 3.0 gives 360
        // dp. The cast truncates any fraction.
        int adWidth = (int) (adWidthPixels / density);

        // Asks the SDK for an anchored adaptive banner size for that dp width in the current
        // orientation; the SDK picks the height.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Null until loadBanner runs, which is why every lifecycle callback checks it before use.
     */
    private AdView adView;

    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        // A new AdView is created on each call. Removing the container's old children first keeps
        // only one banner in it.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // The size is set before loadAd is called, after the view is attached to the container.
        adView.setAdSize(adSize);

        // A default request with no extra options; the test-device configuration set in onCreate
        // still applies.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            // Frees the banner's resources before the activity goes away.
            adView.destroy();
        }
        // A timer that is still running after destruction cancels itself on its next tick, and
        // onFinish does nothing.
        isCanceled = true;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Only the banner is paused here; the countdown flags are left as they are.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The base class resumes first, then the banner, reversing the order used in onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


    public class DialogMenu {
        /**
         * Builds and shows the menu in the constructor. As an inner class it reads the
         * subscription flags and starts activities through C7ActN3.this.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // The no-title feature has to be requested before setContentView, or the request
            // fails.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or a tap outside closes the dialog. The countdown stays paused afterwards
            // because the menu button already set isPaused.
            dialog.setCancelable(true);
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonClose = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes the dialog; it does not resume the countdown.
                    dialog.dismiss();
                }
            });

            // Hides the upgrade button when the monthly flag is stored as true.
            if (C7ActN3.this.getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (C7ActN3.this.getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
            } else if (C7ActN3.this.getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the subscription screen; it is started from the activity, with the
                    // application context used only to build the intent.
                    C7ActN3.this.startActivity(new Intent(C7ActN3.this.getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the developer's store page in whatever app handles ACTION_VIEW for
                    // that URI.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    C7ActN3.this.startActivity(browserIntent);
                }
            });

            // Nothing is shown until this call, after all listeners and visibility changes are
            // set.
            dialog.show();
        }
    }

}
