/*
 * Shows the plan list the same way as FragmentClasesB: it inflates the shared fragmento_recetas
 * layout, gives its RecyclerView a one-column GridLayoutManager and attaches a new
 * AdaptadorClasesPlanes built with the fragment's context.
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

public class FragmentClasesPlanes extends Fragment {

    private RecyclerView recicladort;
    private GridLayoutManager layoutManagerc;
    private AdaptadorClasesPlanes adaptadort;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmento_recetas, container, false);

        recicladort = (RecyclerView) view.findViewById(R.id.recicladort);
        // A span count of 1 gives one item per line, like a vertical list.
        layoutManagerc = new GridLayoutManager(getContext(), 1);
        recicladort.setLayoutManager(layoutManagerc);

        // The adapter relies on this context for preferences, activity starts and dialogs.
        adaptadort = new AdaptadorClasesPlanes(getContext());
        recicladort.setAdapter(adaptadort);

        return view;
    }

}
