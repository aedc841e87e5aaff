package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia1.Adapter;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.MiRutina.RecyclerAdapterDia;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.sqlite.DBSQLiteHandler;

import java.util.List;

/** The exercises of day 1's catalogue tab 5 (MiRutina1Frag5), added to or removed from day 1. */
public class RecyclerAdapter5 extends RecyclerAdapterDia {

    public RecyclerAdapter5(Context context, List<Word> wordsList) {
        super(context, wordsList, new DBSQLiteHandler(context));
    }
}
