/*
 * Fills the layout's RecyclerView from AdaptadorEstClases, giving this activity as the adapter's
 * context.
 */
package com.dalnetor.trxsuspensionworkouts.Est.Cls;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetor.trxsuspensionworkouts.R;

/** The list of stretching classes, shown through AdaptadorEstClases as FragmentClasesB shows the classes. */
public class EstClasesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragmento_recetas);
        RecyclerView recicladort = findViewById(R.id.recicladort);
        // A span count of 1 makes the grid a single column, so rows stack one per line; a larger
        // count would place rows side by side.
        recicladort.setLayoutManager(new GridLayoutManager(this, 1));
        recicladort.setAdapter(new AdaptadorEstClases(this));
    }
}
