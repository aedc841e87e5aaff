package com.dalnetor.trxsuspensionworkouts.Ejer.favouriteList;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetor.trxsuspensionworkouts.Ejer.Ejer7Act;
import com.dalnetor.trxsuspensionworkouts.R;

/**
 * The user's favourite exercises in the grid of the catalogue, read again whenever the screen
 * shows, so a favourite added or removed elsewhere is there or gone on return.
 */
public class FavAct extends Ejer7Act {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.favoritos);
    }

    @Override
    protected void prepareWordsList() {
    }

    @Override
    public void onResume() {
        super.onResume();
        wordsList.clear();
        FavDBHandler dbHandler = new FavDBHandler(this);
        wordsList.addAll(dbHandler.getWords());
        dbHandler.close();
        ((RecyclerView) findViewById(R.id.reciclador)).getAdapter().notifyDataSetChanged();
    }
}
