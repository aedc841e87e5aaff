package com.dalnetor.trxsuspensionworkouts.Cls.Cls;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnetor.trxsuspensionworkouts.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of workouts (a class's routines, a plan level's trainings, a plan's days, the HIIT or
 * Tabata classes): a header with the list's title, description and image over one row per workout,
 * in the rows of the class lists; a tap opens the workout's start screen. Each list is a subclass
 * that gives its header, its rows and the screen that back returns to.
 */
public abstract class ListaActivity extends BannerActivity {

    /** One row: its title and description strings, its image and the screen it opens. */
    private static final class Fila {
        final int nombre;
        final int desc;
        final int image;
        final Class<? extends Activity> destino;

        Fila(int nombre, int desc, int image, Class<? extends Activity> destino) {
            this.nombre = nombre;
            this.desc = desc;
            this.image = image;
            this.destino = destino;
        }
    }

    private final List<Fila> filas = new ArrayList<>();
    private int titulo;
    private int descripcion;
    private int image;
    private Class<? extends Activity> atras;

    /** The header, and the screen back returns to (null: back simply closes the list). */
    protected void cabecera(int titulo, int descripcion, int image, Class<? extends Activity> atras) {
        this.titulo = titulo;
        this.descripcion = descripcion;
        this.image = image;
        this.atras = atras;
    }

    protected void fila(int nombre, int desc, int image, Class<? extends Activity> destino) {
        filas.add(new Fila(nombre, desc, image, destino));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(titulo);
        ((ImageView) findViewById(R.id.image)).setImageResource(image);
        ((TextView) findViewById(R.id.t_level)).setText(descripcion);
        ((TextView) findViewById(R.id.t_nEjercicios)).setText(String.valueOf(filas.size()));
        banner();

        RecyclerView reciclador = findViewById(R.id.reciclador);
        reciclador.setLayoutManager(new GridLayoutManager(this, 1));
        reciclador.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_classe, parent, false);
                return new RecyclerView.ViewHolder(v) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Fila fila = filas.get(position);
                View v = holder.itemView;
                ((TextView) v.findViewById(R.id.name)).setText(fila.nombre);
                ((TextView) v.findViewById(R.id.desc)).setText(fila.desc);
                Glide.with(v).load(fila.image).into((ImageView) v.findViewById(R.id.image));
                Glide.with(v).load(R.drawable.ic_tool_8).into((ImageView) v.findViewById(R.id.premium));
                v.setOnClickListener(view -> startActivity(new Intent(ListaActivity.this, fila.destino)));
            }

            @Override
            public int getItemCount() {
                return filas.size();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        if (atras != null) {
            startActivity(new Intent(getApplicationContext(), atras));
        }
    }
}
