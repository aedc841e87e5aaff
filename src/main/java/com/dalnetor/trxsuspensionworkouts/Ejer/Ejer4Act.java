package com.dalnetor.trxsuspensionworkouts.Ejer;

import android.os.Bundle;

import com.dalnetor.trxsuspensionworkouts.R;

/** Grid of the suspension exercises of muscle group 5: the same exercises as muscle group 12. */
public class Ejer4Act extends Ejer3Act {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.musculo_5);
    }
}
