package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia1.Adapter;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.MiRutina.RecyclerAdapterDia;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.sqlite.DBSQLiteHandler;

import java.util.List;

/** The exercises of day 1's catalogue tab 6 (MiRutina1Frag6), added to or removed from day 1. */
public class RecyclerAdapter6 extends RecyclerAdapterDia {

    public RecyclerAdapter6(Context context, List<Word> wordsList) {
        super(context, wordsList, new DBSQLiteHandler(context));
    }
}
