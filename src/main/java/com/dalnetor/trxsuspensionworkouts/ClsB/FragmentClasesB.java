/*
 * Shows the class list: onCreateView inflates the layout, sets a one-column GridLayoutManager on
 * its RecyclerView and attaches a new AdaptadorClases built with the fragment's context.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetor.trxsuspensionworkouts.R;

public class FragmentClasesB extends Fragment {

    private RecyclerView recicladort;
    private GridLayoutManager layoutManagerc;
    private AdaptadorClases adaptadort;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmento_recetas, container, false);

        recicladort = (RecyclerView) view.findViewById(R.id.recicladort);
        // A span count of 1 puts one item per line, so the grid behaves like a vertical list.
        layoutManagerc = new GridLayoutManager(getContext(), 1);
        recicladort.setLayoutManager(layoutManagerc);

        // The adapter uses this context to read preferences, start activities and open dialogs.
        adaptadort = new AdaptadorClases(getContext());
        recicladort.setAdapter(adaptadort);

        return view;
    }

}
