package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Clase6ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_5.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Start screen for one workout day. It lists fifteen exercises, each row opening a detail screen,
 * and runs a 10 s countdown with optional voice and whistle. It then opens MainActivity1 and
 * clears this task's stack. A banner ad shows unless the monthly subscription flag is set.
 */
public class Clase6Nivel3Entreno5 extends AppCompatActivity {

    // variables para el temporizador
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    private TTSManager ttsManager = null;
    /**
     * Set by the exercise rows, share, edit and pause. Read in onTick. Cleared by start().
     */
    private boolean isPaused = false;
    /**
     * Set when leaving for the detail screen or the level list. It stops the timer the same way
     * isPaused does.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds before moving on to the workout. It also sets the progress
     * scale: 10000 / 100 gives 100 at the start. The "45" labels do not feed into this value.
     */
    private long timeRemaining = 10000;
    private SharedPreferences sharedPref;

    // ads
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String TAG = "MyActivity";

    // Suscripciones
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE. Subscription flags live in this named file, separate from the
        // default preferences used for "voz" and "pito".
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for any key never saved, so unknown or unsubscribed items read as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously on the calling thread. Its success result is ignored.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // dejar orientacion portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // aqui cambiar el numbre de la imagen del dia correspondiente
        ImageView banner = findViewById(R.id.image);
        // The banner image, title and description identify this day. The rows below set its
        // exercise list.
        banner.setImageResource(R.drawable.clases_b_06);

        // aqui cambiar los textos de entreno correspondiente al dia
        TextView entreno = findViewById(R.id.titulo);
        entreno.setText(R.string.dia9);
        // descripcion del entreno
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_01);

        // aqui cambiar los textos descriptivos de cada ejercicio
        TextView text01 = findViewById(R.id.text01); //titulo
        text01.setText(R.string.trx_11);

        TextView text02 = findViewById(R.id.text02); //titulo
        text02.setText(R.string.trx_15);

        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_02);

        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_01);

        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_03);

        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_04);

        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_05);

        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_06);

        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.trx_07);

        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.trx_08);

        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.trx_09);

        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.trx_10);

        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.trx_12);

        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.trx_13);

        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.trx_14);
///////////////////////////////////////////////////////////////////////


        // aqui cargar los gifs de los ejercicios en el dia requerido
        GifImageView gifImageSpinner01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gifImageSpinner01);

        GifImageView gifImageSpinner02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gifImageSpinner02);

        GifImageView gifImageSpinner03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gifImageSpinner03);

        GifImageView gifImageSpinner04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gifImageSpinner04);

        GifImageView gifImageSpinner05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gifImageSpinner05);

        GifImageView gifImageSpinner06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gifImageSpinner06);

        GifImageView gifImageSpinner07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gifImageSpinner07);

        GifImageView gifImageSpinner08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gifImageSpinner08);

        GifImageView gifImageSpinner09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gifImageSpinner09);

        GifImageView gifImageSpinner10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gifImageSpinner10);

        GifImageView gifImageSpinner11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_09).into(gifImageSpinner11);

        GifImageView gifImageSpinner12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_10).into(gifImageSpinner12);

        GifImageView gifImageSpinner13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_12).into(gifImageSpinner13);

        GifImageView gifImageSpinner14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_13).into(gifImageSpinner14);

        GifImageView gifImageSpinner15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_14).into(gifImageSpinner15);

///////////////////////////////////////////////////////////////////////

        // aqui cargar los tiempos de los ejercicios en el dia requerido
        TextView left01 = findViewById(R.id.secs01);
        // Display text only. The countdown on this screen is driven by timeRemaining, not by these
        // values.
        left01.setText("45");

        TextView left02 = findViewById(R.id.secs02);
        left02.setText("45");

        TextView left03 = findViewById(R.id.secs03);
        left03.setText("45");

        TextView left04 = findViewById(R.id.secs04);
        left04.setText("45");

        TextView left05 = findViewById(R.id.secs05);
        left05.setText("45");

        TextView left06 = findViewById(R.id.secs06);
        left06.setText("45");

        TextView left07 = findViewById(R.id.secs07);
        left07.setText("45");

        TextView left08 = findViewById(R.id.secs08);
        left08.setText("45");

        TextView left09 = findViewById(R.id.secs09);
        left09.setText("45");

        TextView left10 = findViewById(R.id.secs10);
        left10.setText("45");

        TextView left11 = findViewById(R.id.secs11);
        left11.setText("45");

        TextView left12 = findViewById(R.id.secs12);
        left12.setText("45");

        TextView left13 = findViewById(R.id.secs13);
        left13.setText("45");

        TextView left14 = findViewById(R.id.secs14);
        left14.setText("45");

        TextView left15 = findViewById(R.id.secs15);
        left15.setText("45");

///////////////////////////////////////////////////////////////////////

        LinearLayout ejerLayout01 = findViewById(R.id.layoutEjer01);
        LinearLayout ejerLayout02 = findViewById(R.id.layoutEjer02);
        LinearLayout ejerLayout03 = findViewById(R.id.layoutEjer03);
        LinearLayout ejerLayout04 = findViewById(R.id.layoutEjer04);
        LinearLayout ejerLayout05 = findViewById(R.id.layoutEjer05);
        LinearLayout ejerLayout06 = findViewById(R.id.layoutEjer06);
        LinearLayout ejerLayout07 = findViewById(R.id.layoutEjer07);
        LinearLayout ejerLayout08 = findViewById(R.id.layoutEjer08);
        LinearLayout ejerLayout09 = findViewById(R.id.layoutEjer09);
        LinearLayout ejerLayout10 = findViewById(R.id.layoutEjer10);
        LinearLayout ejerLayout11 = findViewById(R.id.layoutEjer11);
        LinearLayout ejerLayout12 = findViewById(R.id.layoutEjer12);
        LinearLayout ejerLayout13 = findViewById(R.id.layoutEjer13);
        LinearLayout ejerLayout14 = findViewById(R.id.layoutEjer14);
        LinearLayout ejerLayout15 = findViewById(R.id.layoutEjer15);

///////////////////////////////////////////////////////////////////////

        // aqui cargar los datos para abrir el dialog con la descripcion en el dia requerido
        String titu01 = getString(R.string.trx_11); //titulo
        String des01 = getString(R.string.trx_11);//descrip
        String g01 = Gifs.trx_11; //gif

        String titu02 = getString(R.string.trx_15); //titulo
        String des02 = getString(R.string.trx_15);//descrip
        String g02 = Gifs.trx_15; //gif

        String titu03 = getString(R.string.trx_02); //titulo
        String des03 = getString(R.string.trx_02);//descrip
        String g03 = Gifs.trx_02; //gif

        String titu04 = getString(R.string.trx_01); //titulo
        String des04 = getString(R.string.trx_01);//descrip
        String g04 = Gifs.trx_01; //gif

        String titu05 = getString(R.string.trx_03); //titulo
        String des05 = getString(R.string.trx_03);//descrip
        String g05 = Gifs.trx_03; //gif

        String titu06 = getString(R.string.trx_04); //titulo
        String des06 = getString(R.string.trx_04);//descrip
        String g06 = Gifs.trx_04; //gif

        String titu07 = getString(R.string.trx_05); //titulo
        String des07 = getString(R.string.trx_05);//descrip
        String g07 = Gifs.trx_05; //gif

        String titu08 = getString(R.string.trx_06); //titulo
        String des08 = getString(R.string.trx_06);//descrip
        String g08 = Gifs.trx_06; //gif

        String titu09 = getString(R.string.trx_07); //titulo
        String des09 = getString(R.string.trx_07);//descrip
        String g09 = Gifs.trx_07; //gif

        String titu10 = getString(R.string.trx_08); //titulo
        String des10 = getString(R.string.trx_08);//descrip
        String g10 = Gifs.trx_08; //gif

        String titu11 = getString(R.string.trx_09); //titulo
        String des11 = getString(R.string.trx_09);//descrip
        String g11 = Gifs.trx_09; //gif

        String titu12 = getString(R.string.trx_10); //titulo
        String des12 = getString(R.string.trx_10);//descrip
        String g12 = Gifs.trx_10; //gif

        String titu13 = getString(R.string.trx_12); //titulo
        String des13 = getString(R.string.trx_12);//descrip
        String g13 = Gifs.trx_12; //gif

        String titu14 = getString(R.string.trx_13); //titulo
        String des14 = getString(R.string.trx_13);//descrip
        String g14 = Gifs.trx_13; //gif

        String titu15 = getString(R.string.trx_14); //titulo
        String des15 = getString(R.string.trx_14);//descrip
        String g15 = Gifs.trx_14; //gif

///////////////////////////////////////////////////////////////////////


        // Lllamar al Detailact pasando los argumentos respectivos a cada ejercicio

        ejerLayout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // paramos el timpo si se mueve a otra actividad en el ejercicio seleccionado
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                // Row n's title, description, gif and video must belong to the same exercise as
                // text n and gif n above. Reordering one list means reordering all of them.
                intent.putExtra("titulo", titu01); // aqui cambiar el parametro con mayuscula
                intent.putExtra("desc", des01); // aqui cambiar el parametro con mayuscula
                intent.putExtra("gif", g01); // aqui cambiar el parametro con mayuscula
                // Each row passes its own fixed video id under the "video" key read by
                // DetailActCls.
                intent.putExtra("video", "Fk57kheTfgQ"); // aqui cambiar el parametro con mayuscula o en caso que exita
                startActivity(intent);
            }
        });

        ejerLayout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // paramos el timpo si se mueve a otra actividad en el ejercicio seleccionado
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu02); // aqui cambiar el parametro con mayuscula
                intent.putExtra("desc", des02); // aqui cambiar el parametro con mayuscula
                intent.putExtra("gif", g02); // aqui cambiar el parametro con mayuscula
                intent.putExtra("video", "1vX7DHlMyOo"); // aqui cambiar el parametro con mayuscula o en caso que exita
                startActivity(intent);
            }
        });

        ejerLayout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // paramos el timpo si se mueve a otra actividad en el ejercicio seleccionado
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu03); // aqui cambiar el parametro con mayuscula
                intent.putExtra("desc", des03); // aqui cambiar el parametro con mayuscula
                intent.putExtra("gif", g03); // aqui cambiar el parametro con mayuscula
                intent.putExtra("video", "S8EtXsz4uhk"); // aqui cambiar el parametro con mayuscula o en caso que exita
                startActivity(intent);
            }
        });

        ejerLayout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // paramos el timpo si se mueve a otra actividad en el ejercicio seleccionado
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu04); // aqui cambiar el parametro con mayuscula
                intent.putExtra("desc", des04); // aqui cambiar el parametro con mayuscula
                intent.putExtra("gif", g04); // aqui cambiar el parametro con mayuscula
                intent.putExtra("video", "zo6UENcKIsg"); // aqui cambiar el parametro con mayuscula o en caso que exita
                startActivity(intent);
            }
        });

        ejerLayout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // paramos el timpo si se mueve a otra actividad en el ejercicio seleccionado
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu05); // aqui cambiar el parametro con mayuscula
                intent.putExtra("desc", des05); // aqui cambiar el parametro con mayuscula
                intent.putExtra("gif", g05); // aqui cambiar el parametro con mayuscula
                intent.putExtra("video", "71elshiqis0"); // aqui cambiar el parametro con mayuscula o en caso que exita
                startActivity(intent);
            }
        });

        ejerLayout06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // paramos el timpo si se mueve a otra actividad en el ejercicio seleccionado
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu06); // aqui cambiar el parametro con mayuscula
                intent.putExtra("desc", des06); // aqui cambiar el parametro con mayuscula
                intent.putExtra("gif", g06); // aqui cambiar el parametro con mayuscula
                intent.putExtra("video", "YydaGr2-88o"); // aqui cambiar el parametro con mayuscula o en caso que exita
                startActivity(intent);
            }
        });

        ejerLayout07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // paramos el timpo si se mueve a otra actividad en el ejercicio seleccionado
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu07); // aqui cambiar el parametro con mayuscula
                intent.putExtra("desc", des07); // aqui cambiar el parametro con mayuscula
                intent.putExtra("gif", g07); // aqui cambiar el parametro con mayuscula
                intent.putExtra("video", "Le_HtGd7_SU"); // aqui cambiar el parametro con mayuscula o en caso que exita
                startActivity(intent);
            }
        });

        ejerLayout08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // paramos el timpo si se mueve a otra actividad en el ejercicio seleccionado
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu08); // aqui cambiar el parametro con mayuscula
                intent.putExtra("desc", des08); // aqui cambiar el parametro con mayuscula
                intent.putExtra("gif", g08); // aqui cambiar el parametro con mayuscula
                intent.putExtra("video", "k7OD8v9VTC8"); // aqui cambiar el parametro con mayuscula o en caso que exita
                startActivity(intent);
            }
        });

        ejerLayout09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // paramos el timpo si se mueve a otra actividad en el ejercicio seleccionado
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu09); // aqui cambiar el parametro con mayuscula
                intent.putExtra("desc", des09); // aqui cambiar el parametro con mayuscula
                intent.putExtra("gif", g09); // aqui cambiar el parametro con mayuscula
                intent.putExtra("video", "s-ImSgX1Fl4"); // aqui cambiar el parametro con mayuscula o en caso que exita
                startActivity(intent);
            }
        });

        ejerLayout10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // paramos el timpo si se mueve a otra actividad en el ejercicio seleccionado
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu10); // aqui cambiar el parametro con mayuscula
                intent.putExtra("desc", des10); // aqui cambiar el parametro con mayuscula
                intent.putExtra("gif", g10); // aqui cambiar el parametro con mayuscula
                intent.putExtra("video", "puC1GZkIyxA"); // aqui cambiar el parametro con mayuscula o en caso que exita
                startActivity(intent);
            }
        });

        ejerLayout11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // paramos el timpo si se mueve a otra actividad en el ejercicio seleccionado
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu11); // aqui cambiar el parametro con mayuscula
                intent.putExtra("desc", des11); // aqui cambiar el parametro con mayuscula
                intent.putExtra("gif", g11); // aqui cambiar el parametro con mayuscula
                intent.putExtra("video", "YzOvnvRDBLQ"); // aqui cambiar el parametro con mayuscula o en caso que exita
                startActivity(intent);
            }
        });

        ejerLayout12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // paramos el timpo si se mueve a otra actividad en el ejercicio seleccionado
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu12); // aqui cambiar el parametro con mayuscula
                intent.putExtra("desc", des12); // aqui cambiar el parametro con mayuscula
                intent.putExtra("gif", g12); // aqui cambiar el parametro con mayuscula
                intent.putExtra("video", "X4llxIUyG6s"); // aqui cambiar el parametro con mayuscula o en caso que exita
                startActivity(intent);
            }
        });

        ejerLayout13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // paramos el timpo si se mueve a otra actividad en el ejercicio seleccionado
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu13); // aqui cambiar el parametro con mayuscula
                intent.putExtra("desc", des13); // aqui cambiar el parametro con mayuscula
                intent.putExtra("gif", g13); // aqui cambiar el parametro con mayuscula
                intent.putExtra("video", "0ClPx1LCoBg"); // aqui cambiar el parametro con mayuscula o en caso que exita
                startActivity(intent);
            }
        });

        ejerLayout14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // paramos el timpo si se mueve a otra actividad en el ejercicio seleccionado
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu14); // aqui cambiar el parametro con mayuscula
                intent.putExtra("desc", des14); // aqui cambiar el parametro con mayuscula
                intent.putExtra("gif", g14); // aqui cambiar el parametro con mayuscula
                intent.putExtra("video", "q9oUsnOHtME"); // aqui cambiar el parametro con mayuscula o en caso que exita
                startActivity(intent);
            }
        });

        ejerLayout15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // paramos el timpo si se mueve a otra actividad en el ejercicio seleccionado
                isPaused = true;
                isCanceled = true;

                Intent intent = new Intent(Clase6Nivel3Entreno5.this, DetailActCls.class);
                intent.putExtra("titulo", titu15); // aqui cambiar el parametro con mayuscula
                intent.putExtra("desc", des15); // aqui cambiar el parametro con mayuscula
                intent.putExtra("gif", g15); // aqui cambiar el parametro con mayuscula
                intent.putExtra("video", "fb1c0VB7pAc"); // aqui cambiar el parametro con mayuscula o en caso que exita
                startActivity(intent);
            }
        });



/////////////////////////////////////////////// Anuncios ///////////////////////////////////////////////

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty. Banner loading does not wait for it and is driven by
        // the posted layout callback instead.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });


        // Requests from the listed device ids are treated as test requests. This is set right
        // after initialize and before any banner loads.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Check if the user is subscribed to the ad-free monthly service and hide the ad if they are
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

/////////////////////////////////////////////// Codigo Timer //////////////////////////////////////////////

        progressBar = findViewById(R.id.progressBar);
        // Turns the bar 180 degrees so it drains from the opposite side as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);
        // Created before any button can trigger speech, because pause, play and onFinish all queue
        // text through it.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        //definir boton cerrar
        ImageView closeButton = findViewById(R.id.buttonClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels before finishing so a running timer stops at its next tick instead of
                // reaching onFinish and opening the workout from a closed screen.
                isCanceled = true;
                finish();
                // Opens the level list explicitly rather than relying on the back stack, which
                // finishAffinity elsewhere may have cleared.
                Intent intent = new Intent(getApplicationContext(), Clase6ActivityNivel_3.class);
                startActivity(intent);
            }
        });

        //definir boton compartir
        ImageView ComButton = findViewById(R.id.buttonShare);
        ComButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // pausar el entrenamiento si se abre el share
                isPaused = true;

                Intent sendIntent = new Intent();
                // ACTION_SEND with text/plain wrapped in a chooser lets the user pick any sharing
                // app each time.
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        //definir boton menu
        ImageView menuButton = findViewById(R.id.buttonMenu);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The instance is not stored. The constructor shows the dialog, and the dialog
                // stays up by itself.
                isPaused = true;
                DialogMenu dialog = new DialogMenu(Clase6Nivel3Entreno5.this);
            }
        });

        //definir boton Editar
        ImageView editarButton = findViewById(R.id.buttonEditar);
        editarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // pausar el entrenamiento si se abre editor
                isPaused = true;

                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // configuraciones iniciales de la app para TTS pitar etc.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        //definir los botones play/pausa
        ImageView continuarButton = findViewById(R.id.continuar);
        continuarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // start() clears both flags, so play also resumes after a detail, share or edit
                // visit.
                start();
            }
        });
        ImageView pausaButton = findViewById(R.id.pausa);
        pausaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "voz" preference defaults to true, so speech is on until the user turns it
                // off.
                if (sharedPref.getBoolean("voz", true)) {
                    String MyString = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(MyString);
                }
                // Set after queuing speech. The timer itself stops on its next tick.
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    private void start() {
        isPaused = false;
        isCanceled = false;
        // Each call builds a new timer from timeRemaining, so play after any pause resumes from
        // the last saved tick. The flags are read inside onTick, so a pause takes effect at the
        // next tick, up to 100 ms later, and that tick's value is not saved.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 9950 ms shows "9" and the last partial second
                    // shows "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress counts tenths of a second. For example, 7300 ms left gives 73, and
                    // the full 10000 ms gives 100. Changing the tick interval or timeRemaining
                    // changes this scale.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved only while running. After cancel() it keeps the value from the last
                    // tick that ran, and start() resumes from there.
                    timeRemaining = millisUntilFinished;
                } else {
                    // Stops this timer instance. isPaused and isCanceled both stop it the same
                    // way; only start() clears them.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                } if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise in the list (row 01 uses trx_11). Keep this in
                    // step if the order changes.
                    String MyString = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(MyString);
                }
                // Empties the bar before leaving, because onTick may last have drawn a small
                // nonzero value.
                progressBar.setProgress(0);

                // redireccionar a la siguiente actividad solo comprobar que modulo nextAct toca
                Intent intent = new Intent(Clase6Nivel3Entreno5.this, MainActivity1.class);
                startActivity(intent);
                // Zero animations make the jump to the workout screen instant.
                overridePendingTransition(0, 0);
                // Closes this activity and any below it in the task, so going back from
                // MainActivity1 does not return to this countdown.
                finishAffinity();

            }
        }.start();
        // Spoken right after the timer starts, on every play press, including resumes.
        if (sharedPref.getBoolean("voz", true)) {
            String MyString = getResources().getString(R.string.start2);
            ttsManager.initQueue(MyString);
        }
    }

    @Override
    public void onBackPressed() {
        // Same exit path as the close button: stop the timer, then open the level list instead of
        // the default back behaviour.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, Clase6ActivityNivel_3.class);
        startActivity(intent);
    }
/////////////////////////////////////////////// Anuncios ///////////////////////////////////////////////

    /**
     * Called when leaving the activity.
     */
    @Override
    public void onPause() {
        // adView is created only in the posted loadBanner, so the lifecycle methods can run while
        // it is still null.
        if (adView != null) {
            // Pauses the ad before the activity's own pause handling. onDestroy likewise destroys
            // it before super.
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity.
     */
    @Override
    public void onResume() {
        // super runs first, then the ad resumes, mirroring the order in onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a banner ad view and loads it.
     */
    private void loadBanner() {
        // A new AdView is made on each call. removeAllViews keeps the container holding only the
        // current one.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Create an ad request and load the adaptive banner ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Determines the size of the banner ad to be shown on a particular device.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels. It stays 0 if the container has not been laid out or is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, which the adaptive size expects. For example, 1080 px at density
        // 2.75 gives 392 dp (truncated).
        int adWidth = (int) (adWidthPixels / density);

        // Return the optimal size depends on the orientation
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

/////////////////////////////////////////////// Menu Dialog //////////////////////////////////////////////

    //dialog menu
    public class DialogMenu {
        /**
         * Building the dialog also shows it, so the caller does not need to keep the instance.
         */
        DialogMenu(Context context){
            final Dialog dialog = new Dialog(context);
            // Must come before setContentView. Window features cannot be requested once content is
            // set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or an outside tap closes the menu, as does the close button.
            dialog.setCancelable(true);
            // A transparent window background lets the shape of the dialog_menu layout show
            // without the default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView closeButton = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            final Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            final Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    // close pop up menu
                    dialog.dismiss();
                }
            });
            // Monthly subscribers do not see the upgrade button. Everyone else keeps it visible.
            if  (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
            {
                // ocultar boton de suscripcion
                buttonPro.setVisibility(View.GONE);

            } else {
                if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId))
                {
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The application context is used for the Intent only. startActivity runs on
                    // the activity.
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { // --> Go to the app(s) by the developer
                    // ACTION_VIEW with a store URL opens whichever app handles it, such as the
                    // store app or a browser.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=6714107968326890021"));
                    startActivity(intent);
                }
            });

            dialog.show();
        }
    }
}
