package com.dalnetor.trxsuspensionworkouts.Tools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetor.trxsuspensionworkouts.R;

/**
 * Shows the tools list in a grid with a span count of 1, which gives a single column.
 */
public class ToolsFragment extends Fragment {

    private RecyclerView recicladort;
    private AdaptadorMas adaptadort;
    private GridLayoutManager layoutManagerc;

    public ToolsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false; the fragment's container attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_mi_rutina, container, false);
        recicladort = (RecyclerView) view.findViewById(R.id.reciclador);
        layoutManagerc = new GridLayoutManager(getContext(), 1);
        recicladort.setLayoutManager(layoutManagerc);
        // The adapter starts screens and shows interstitials with this context, which its cast
        // requires to be an Activity.
        adaptadort = new AdaptadorMas(getContext());
        recicladort.setAdapter(adaptadort);
        return view;
    }

}
