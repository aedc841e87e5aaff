/*
 * Lists the muscle group 1 exercises by appending entries to Ejer7Act's inherited wordsList and
 * retitling the action bar. Apart from these two overrides, everything comes from Ejer7Act.
 */
package com.dalnetor.trxsuspensionworkouts.Ejer;

import android.os.Bundle;

import com.dalnetor.trxsuspensionworkouts.Ejer.model.Word;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** Grid of the suspension exercises of muscle group 1, like Ejer7Act's. */
public class Ejer1Act extends Ejer7Act {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: Android requires the call through to super.onCreate, and a title set
        // afterwards replaces any title the parent set.
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.musculo_1);
    }

    @Override
    protected void prepareWordsList() {
        // Each Word takes a string, the exercise's name resource three times and its Gifs entry.
        // This string is the one the Tabata steps pair with trx_03.
        wordsList.add(new Word("71elshiqis0", R.string.trx_03, R.string.trx_03, Gifs.trx_03, R.string.trx_03));
        wordsList.add(new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13, Gifs.trx_13, R.string.trx_13));
        wordsList.add(new Word("1KuN8DEI60E", R.string.trx_16, R.string.trx_16, Gifs.trx_16, R.string.trx_16));
        wordsList.add(new Word("bbwHnc35guY", R.string.trx_17, R.string.trx_17, Gifs.trx_17, R.string.trx_17));
        // trx_18 carries the same string here as in the Clase21 and Clase22 steps, so changing it
        // in one place leaves the others unchanged.
        wordsList.add(new Word("wh105gSfmVI", R.string.trx_18, R.string.trx_18, Gifs.trx_18, R.string.trx_18));
    }
}
