/*
 * Runs one day of the routine as a single screen: a bar of buttons, where the first shows the
 * day's saved exercises in a list and each of the others swaps a catalogue fragment into a
 * container. The list and the container share the screen and are switched by visibility. The saved
 * list is read again from the day's database whenever it is shown, including on resume while it is
 * visible. Tapping a saved row copies that exercise's fields into the "spWords" preferences before
 * opening WordActivity. Subclasses give the day number, the title and the catalogue fragment
 * classes through the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.favouriteList;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetor.trxsuspensionworkouts.MiRutina.RecyclerAdapterDia;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.sqlite.DBSQLiteHandler;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;

import java.util.ArrayList;

/**
 * One day of the routine: a bar with the day's saved exercises and the seven muscle-group tabs of
 * the catalogue (the day's MiRutina1Frag1..7), where exercises are added to the day. The saved
 * list is read again whenever it is shown; a row opens WordActivity as the catalogue does.
 * FavouriteListActivity1..7 are the days.
 */
public abstract class FavouriteListActivity extends AppCompatActivity implements RecyclerAdapterDia.ClickListener {

    /** The muscle groups of the catalogue tabs 1 to 7. */
    private static final int[] MUSCULOS = {R.string.musculo_1, R.string.musculo_2, R.string.musculo_12,
            R.string.musculo_5, R.string.musculo_6, R.string.musculo_7, R.string.musculo_13};

    /**
     * Selects the day's database file, "MiRutinaDia" + dia + ".db"; for example, 3 opens
     * MiRutinaDia3.db.
     */
    private final int dia;
    private final int titulo;
    /**
     * Indexed in step with MUSCULOS: tab i shows catalogo[i] labelled MUSCULOS[i], so at most
     * seven classes can be given.
     */
    private final Class<?>[] catalogo;
    /**
     * The adapter holds this same list object, so the list is refilled in place and never
     * replaced.
     */
    private final ArrayList<Word> wordsList = new ArrayList<>();
    private RecyclerAdapterDia mRecyclerAdapter;
    private RecyclerView mRecyclerView;
    private View contenedor;

    /** The day's number and title, and its catalogue tabs MiRutina1Frag1..7. */
    protected FavouriteListActivity(int dia, int titulo, Class<?>... catalogo) {
        this.dia = dia;
        this.titulo = titulo;
        this.catalogo = catalogo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirutina_dia);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(titulo);
        contenedor = findViewById(R.id.fragment_container);
        mRecyclerView = findViewById(R.id.reciclador);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter's add/delete toggles write to the same day file that the reload below reads.
        mRecyclerAdapter = new RecyclerAdapterDia(this, wordsList, new DBSQLiteHandler(this, dia));
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setAdapter(mRecyclerAdapter);
        LinearLayout bar = findViewById(R.id.bar);
        // Starts at -1 so the saved-list button comes first, then one button per catalogue class;
        // seven classes give eight buttons.
        for (int i = -1; i < catalogo.length; i++) {
            final int tab = i;
            Button button = new Button(this);
            button.setText(tab < 0 ? R.string.mirutina : MUSCULOS[tab]);
            button.setOnClickListener(v -> mostrar(tab));
            bar.addView(button);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only while the saved list is the view on screen, so changes made elsewhere
        // appear on return, and an open catalogue tab is left as it is.
        if (mRecyclerView.getVisibility() == View.VISIBLE) {
            mostrar(-1);
        }
    }

    /** Shows the saved exercises (tab -1), read again from the day's database, or a catalogue tab. */
    private void mostrar(int tab) {
        // Exactly one of the two views is visible: tab -1 shows the list, any other tab shows the
        // container.
        mRecyclerView.setVisibility(tab < 0 ? View.VISIBLE : View.GONE);
        contenedor.setVisibility(tab < 0 ? View.GONE : View.VISIBLE);
        if (tab < 0) {
            wordsList.clear();
            // Opens a fresh handler on the day's file for each reload.
            wordsList.addAll(new DBSQLiteHandler(this, dia).getWords());
            mRecyclerAdapter.notifyDataSetChanged();
        } else {
            // Creates a new instance of the tab's fragment on every tap and replaces the current
            // one, without adding it to the back stack.
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), catalogo[tab].getName());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void itemClicked(View view, int position) {
        // The position matches this list because the adapter draws its rows from the same object.
        Word word = wordsList.get(position);
        SharedPreferences.Editor mEditor = getSharedPreferences("spWords", 0).edit();
        mEditor.putInt("word", word.getWord());
        mEditor.putInt("pos", word.getPartOfSpeech());
        mEditor.putString("gif", word.getGif());
        mEditor.putInt("texto", word.getTexto());
        mEditor.putString("editText", word.getEditText());
        mEditor.putString("video", word.getVideo());
        // commit() writes synchronously, so the values are stored before WordActivity starts.
        mEditor.commit();
        startActivity(new Intent(this, WordActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow enabled in onCreate closes this day's screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
