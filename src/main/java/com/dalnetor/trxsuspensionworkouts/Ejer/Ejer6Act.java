/*
 * Lists the nine exercises of muscle group 7 for the grid of Ejer7Act, replacing the parent's
 * title after its setup and appending to the inherited wordsList.
 */
package com.dalnetor.trxsuspensionworkouts.Ejer;

import android.os.Bundle;

import com.dalnetor.trxsuspensionworkouts.Ejer.model.Word;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** Grid of the suspension exercises of muscle group 7, like Ejer7Act's. */
public class Ejer6Act extends Ejer7Act {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.musculo_7);
    }

    @Override
    protected void prepareWordsList() {
        // Each Word takes the video id first, then the name and subtitle string ids, the gif and
        // the description id, all trx_NN here. The adapter reads a cell's entry with
        // wordsList.get(position), so reordering these lines reorders the cells and what each
        // position refers to.
        wordsList.add(new Word("S8EtXsz4uhk", R.string.trx_02, R.string.trx_02, Gifs.trx_02, R.string.trx_02));
        wordsList.add(new Word("71elshiqis0", R.string.trx_03, R.string.trx_03, Gifs.trx_03, R.string.trx_03));
        wordsList.add(new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13, Gifs.trx_13, R.string.trx_13));
        wordsList.add(new Word("fb1c0VB7pAc", R.string.trx_14, R.string.trx_14, Gifs.trx_14, R.string.trx_14));
        wordsList.add(new Word("1KuN8DEI60E", R.string.trx_16, R.string.trx_16, Gifs.trx_16, R.string.trx_16));
        wordsList.add(new Word("bbwHnc35guY", R.string.trx_17, R.string.trx_17, Gifs.trx_17, R.string.trx_17));
        wordsList.add(new Word("wh105gSfmVI", R.string.trx_18, R.string.trx_18, Gifs.trx_18, R.string.trx_18));
        wordsList.add(new Word("llKOsz8iqDg", R.string.trx_22, R.string.trx_22, Gifs.trx_22, R.string.trx_22));
        wordsList.add(new Word("PpHk_idgmws", R.string.trx_24, R.string.trx_24, Gifs.trx_24, R.string.trx_24));
    }
}
