package com.dalnetor.trxsuspensionworkouts.EjerNoEqp.adapter;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.EjerNoEqp.model.Word;

import java.util.List;

/** The cells of a no-equipment catalogue grid: those of the TRX grids without the favourite button. */
public class RecyclerAdapter extends com.dalnetor.trxsuspensionworkouts.Ejer.adapter.RecyclerAdapter {

    public RecyclerAdapter(Context context, List<Word> listItems) {
        super(context, listItems, false);
    }
}
