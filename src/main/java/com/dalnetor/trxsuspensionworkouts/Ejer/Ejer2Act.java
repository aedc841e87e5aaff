/*
 * Lists the muscle group 2 exercises by appending to Ejer7Act's inherited wordsList and setting
 * the action bar title. Everything else is inherited from Ejer7Act.
 */
package com.dalnetor.trxsuspensionworkouts.Ejer;

import android.os.Bundle;

import com.dalnetor.trxsuspensionworkouts.Ejer.model.Word;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** Grid of the suspension exercises of muscle group 2, like Ejer7Act's. */
public class Ejer2Act extends Ejer7Act {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the call through to super.onCreate; setting the title after it lets
        // this title replace any the parent set.
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.musculo_2);
    }

    @Override
    protected void prepareWordsList() {
        // Word arguments: a string, the name resource three times and the matching Gifs entry, the
        // same shape used in Ejer1Act.
        wordsList.add(new Word("S8EtXsz4uhk", R.string.trx_02, R.string.trx_02, Gifs.trx_02, R.string.trx_02));
        wordsList.add(new Word("k7OD8v9VTC8", R.string.trx_06, R.string.trx_06, Gifs.trx_06, R.string.trx_06));
        wordsList.add(new Word("0ClPx1LCoBg", R.string.trx_12, R.string.trx_12, Gifs.trx_12, R.string.trx_12));
        // trx_13 is also listed in Ejer1Act with the same string, so this exercise belongs to both
        // muscle groups.
        wordsList.add(new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13, Gifs.trx_13, R.string.trx_13));
        wordsList.add(new Word("fb1c0VB7pAc", R.string.trx_14, R.string.trx_14, Gifs.trx_14, R.string.trx_14));
        wordsList.add(new Word("llKOsz8iqDg", R.string.trx_22, R.string.trx_22, Gifs.trx_22, R.string.trx_22));
        // trx_24 and trx_22 appear in neither the Clase21 nor the Clase22 routines, so these
        // entries have no matching Tabata step here.
        wordsList.add(new Word("PpHk_idgmws", R.string.trx_24, R.string.trx_24, Gifs.trx_24, R.string.trx_24));
    }
}
