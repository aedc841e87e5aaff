package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia5.adapter;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.MiRutina.RecyclerAdapterDia;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.sqlite.DBSQLiteHandler5;

import java.util.List;

/** The exercises of day 5's catalogue tab 3 (MiRutina1Frag3), added to or removed from day 5. */
public class RecyclerAdapter3 extends RecyclerAdapterDia {

    public RecyclerAdapter3(Context context, List<Word> wordsList) {
        super(context, wordsList, new DBSQLiteHandler5(context));
    }
}
