package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia7.adapter;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.MiRutina.RecyclerAdapterDia;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.sqlite.DBSQLiteHandler7;

import java.util.List;

/** The exercises of day 7's catalogue tab 2 (MiRutina1Frag2), added to or removed from day 7. */
public class RecyclerAdapter2 extends RecyclerAdapterDia {

    public RecyclerAdapter2(Context context, List<Word> wordsList) {
        super(context, wordsList, new DBSQLiteHandler7(context));
    }
}
