package com.dalnetor.trxsuspensionworkouts.Tools.Sups;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetor.trxsuspensionworkouts.R;

/**
 * The supplements guide: one row per supplement of DatosSuplementos, each opening its own screen.
 */
public class SuplementosActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suplementos);
        RecyclerView reciclador = findViewById(R.id.reciclador);
        reciclador.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter is given the Activity itself: it casts its context to show interstitials.
        reciclador.setAdapter(new SuplementosAdapter(this));
    }
}
