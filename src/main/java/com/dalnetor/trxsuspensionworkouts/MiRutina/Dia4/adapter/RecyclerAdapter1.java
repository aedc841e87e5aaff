package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia4.adapter;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.MiRutina.RecyclerAdapterDia;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.sqlite.DBSQLiteHandler4;

import java.util.List;

/** The exercises of day 4's catalogue tab 1 (MiRutina1Frag1), added to or removed from day 4. */
public class RecyclerAdapter1 extends RecyclerAdapterDia {

    public RecyclerAdapter1(Context context, List<Word> wordsList) {
        super(context, wordsList, new DBSQLiteHandler4(context));
    }
}
