/*
 * Hosts the routine-day list: it inflates the layout, gives its RecyclerView a single-column grid
 * layout manager and attaches an AdaptadorMiRutina built with the fragment's context.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetor.trxsuspensionworkouts.R;

public class MiRutinaHomeFragment extends Fragment {

    private RecyclerView recicladort;
    private GridLayoutManager layoutManagerc;
    private AdaptadorMiRutina adaptadort;
    public MiRutinaHomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_mi_rutina, container, false);

        recicladort =(RecyclerView) v.findViewById(R.id.reciclador);
        layoutManagerc = new GridLayoutManager(getContext(), 1);
        recicladort.setLayoutManager(layoutManagerc);
        // The adapter casts its context to Activity to show an interstitial, so it relies on
        // getContext returning the host activity while the fragment is attached.
        adaptadort = new AdaptadorMiRutina(getContext());
        recicladort.setAdapter(adaptadort);

        return v;
    }
}
