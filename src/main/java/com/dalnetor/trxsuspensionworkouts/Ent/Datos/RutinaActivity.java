/*
 * Base of the routine screens: a subclass's constructor calls cabecera and ejercicios to record
 * the header ids and fill wordsList. onCreate then builds the header, the toolbar and a one-column
 * RecyclerView over that list. A tapped row is copied into "spWords" before the detail screen
 * starts. The options menu picks its layout by subscription state.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.Datos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.BannerActivity;
import com.dalnetor.trxsuspensionworkouts.Ent.R7.AdapterRutina;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One routine as a single-column list of its TRX exercises with their reps and sets, like the
 * routine screens of the Ent lists; a tap stores the exercise in "spWords" and opens DetailRAct.
 * Each routine is a subclass whose constructor gives its header and its exercises.
 */
public abstract class RutinaActivity extends BannerActivity implements AdapterRutina.ClickListener {

    /** The TRX exercises trx_01..trx_26: video id, name and gif of exercise n at index n-1. */
    private static final String[] VIDEOS = {"zo6UENcKIsg", "S8EtXsz4uhk", "71elshiqis0", "YydaGr2-88o",
            "Le_HtGd7_SU", "k7OD8v9VTC8", "s-ImSgX1Fl4", "puC1GZkIyxA", "YzOvnvRDBLQ", "X4llxIUyG6s", "Fk57kheTfgQ",
            "0ClPx1LCoBg", "q9oUsnOHtME", "fb1c0VB7pAc", "1vX7DHlMyOo", "1KuN8DEI60E", "bbwHnc35guY", "wh105gSfmVI",
            "IOi_UpRf5a4", "66fminpAxmw", "WNcOTAtM6n4", "llKOsz8iqDg", "jgL64QfouPQ", "PpHk_idgmws", "UH_BNBmGvnc",
            "UzcNo31MqDY"};
    /**
     * NOMBRES and GIFS follow the order and length of VIDEOS. Index n-1 of all three must describe
     * the same exercise, or ejercicios pairs a video with another exercise's name or gif.
     */
    private static final int[] NOMBRES = {R.string.trx_01, R.string.trx_02, R.string.trx_03, R.string.trx_04,
            R.string.trx_05, R.string.trx_06, R.string.trx_07, R.string.trx_08, R.string.trx_09, R.string.trx_10,
            R.string.trx_11, R.string.trx_12, R.string.trx_13, R.string.trx_14, R.string.trx_15, R.string.trx_16,
            R.string.trx_17, R.string.trx_18, R.string.trx_19, R.string.trx_20, R.string.trx_21, R.string.trx_22,
            R.string.trx_23, R.string.trx_24, R.string.trx_25, R.string.trx_26};
    private static final String[] GIFS = {Gifs.trx_01, Gifs.trx_02, Gifs.trx_03, Gifs.trx_04, Gifs.trx_05,
            Gifs.trx_06, Gifs.trx_07, Gifs.trx_08, Gifs.trx_09, Gifs.trx_10, Gifs.trx_11, Gifs.trx_12, Gifs.trx_13,
            Gifs.trx_14, Gifs.trx_15, Gifs.trx_16, Gifs.trx_17, Gifs.trx_18, Gifs.trx_19, Gifs.trx_20, Gifs.trx_21,
            Gifs.trx_22, Gifs.trx_23, Gifs.trx_24, Gifs.trx_25, Gifs.trx_26};

    /**
     * Filled by the subclass constructor. This initializer has already run by then, because a
     * superclass's initializers finish before a subclass constructor body starts.
     */
    protected final List<Word> wordsList = new ArrayList<>();
    private int level;
    private int image;
    private int title;

    /** The header: the collection or muscle text, its image and the routine's title. */
    protected void cabecera(int level, int image, int title) {
        // Only resource ids are kept, because the activity has no context while its constructor
        // runs; onCreate turns them into text, image and title.
        this.level = level;
        this.image = image;
        this.title = title;
    }

    /** Adds TRX exercises by number (trx_NN), each with the given reps and sets. */
    protected void ejercicios(String reps, String series, int... trx) {
        // Numbers are 1-based and added in argument order. For ejercicios("15", "2", 2, 6),
        // exercise 2 reads index 1 of each table and exercise 6 reads index 5, both with 15 reps
        // and 2 sets. A number outside 1..26 throws ArrayIndexOutOfBoundsException.
        for (int n : trx) {
            wordsList.add(new Word(VIDEOS[n - 1], NOMBRES[n - 1], NOMBRES[n - 1], GIFS[n - 1], R.string.hint_reps,
                    reps, R.string.hint_series, series));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header uses wordsList and the ids from cabecera, both set before onCreate. The count
        // shown is the list size, for example 5 for exercises 3, 13, 16, 17 and 18.
        setContentView(R.layout.activity_rutinas_ejercicios);
        ((TextView) findViewById(R.id.t_level)).setText(level);
        ((TextView) findViewById(R.id.t_nEjercicios)).setText(String.valueOf(wordsList.size()));
        ((ImageView) findViewById(R.id.image)).setImageResource(image);

        banner();

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must become the action bar before getSupportActionBar is used, so that the
        // next calls act on it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);

        RecyclerView recyclerView = findViewById(R.id.reciclador);
        AdapterRutina adapter = new AdapterRutina(getApplicationContext(), wordsList);
        adapter.setListener(this);
        recyclerView.setHasFixedSize(true);
        // A grid with a span of 1 lays the rows out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void itemClicked(View view, int position) {
        Word word = wordsList.get(position);
        // Mode 0 is MODE_PRIVATE. commit writes synchronously, and it runs before startActivity so
        // the next screen finds this exercise's data rather than the previous tap's.
        getSharedPreferences("spWords", 0).edit()
                .putInt("titulo", word.getTitulo())
                .putInt("cantidad", word.getCantidad())
                .putInt("series", word.getSeries())
                .putString("cantidad_a", word.getCantidad_a())
                .putString("series_a", word.getSeries_a())
                .putString("gif", word.getGif())
                .putString("video", word.getVideo())
                .putInt("texto", word.getTexto())
                .commit();
        startActivity(new Intent(getApplication(), DetailRAct.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Any one of the three subscriptions reported true selects the pro menu; otherwise the
        // standard menu is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) || getSubscribeItemValueFromPref(SubsActivity.biyearlyId)
                || getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        } else {
            getMenuInflater().inflate(R.menu.main, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Share sends the app's store link as plain text through a chooser and consumes the event.
        if (id == R.id.action_share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            startActivity(Intent.createChooser(sharingIntent, "Share with"));
            return true;
        }
        if (id == R.id.action_versiongold) {
            startActivity(new Intent(this, SubsActivity.class));
        }
        if (id == R.id.otrasapps) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000")));
        }
        // The toolbar's up arrow closes this screen rather than opening a parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
