package com.dalnetor.trxsuspensionworkouts.Tools.Sups;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalnetor.trxsuspensionworkouts.R;

/**
 * One supplement of the guide: its name, image and description. Each Sub... class is a short
 * subclass that names its supplement.
 */
public abstract class SuplementoActivity extends AppCompatActivity {

    private final int nombre;
    private final int imagen;
    private final int descripcion;

    protected SuplementoActivity(int nombre, int imagen, int descripcion) {
        this.nombre = nombre;
        this.imagen = imagen;
        this.descripcion = descripcion;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suplemento);
        ((Toolbar) findViewById(R.id.toolbar)).setTitle(nombre);
        ((ImageView) findViewById(R.id.image)).setImageResource(imagen);
        ((TextView) findViewById(R.id.texto)).setText(descripcion);
    }
}
