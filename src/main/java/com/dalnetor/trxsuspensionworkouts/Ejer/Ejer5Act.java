/*
 * Lists the twelve exercises of muscle group 6 for the grid of Ejer7Act. onCreate keeps the
 * parent's setup and then retitles the bar, while prepareWordsList appends to the inherited
 * wordsList.
 */
package com.dalnetor.trxsuspensionworkouts.Ejer;

import android.os.Bundle;

import com.dalnetor.trxsuspensionworkouts.Ejer.model.Word;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** Grid of the suspension exercises of muscle group 6, like Ejer7Act's. */
public class Ejer5Act extends Ejer7Act {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before the title change, so musculo_6 is the title left on the bar.
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.musculo_6);
    }

    @Override
    protected void prepareWordsList() {
        // Cells appear in the order added, starting with trx_06, and one string id fills name,
        // subtitle and description. The favourites table keys on the name, so an exercise that
        // also sits in another group's grid shares one favourite flag with it there.
        wordsList.add(new Word("k7OD8v9VTC8", R.string.trx_06, R.string.trx_06, Gifs.trx_06, R.string.trx_06));
        wordsList.add(new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.trx_07, Gifs.trx_07, R.string.trx_07));
        wordsList.add(new Word("puC1GZkIyxA", R.string.trx_08, R.string.trx_08, Gifs.trx_08, R.string.trx_08));
        wordsList.add(new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.trx_09, Gifs.trx_09, R.string.trx_09));
        wordsList.add(new Word("X4llxIUyG6s", R.string.trx_10, R.string.trx_10, Gifs.trx_10, R.string.trx_10));
        wordsList.add(new Word("0ClPx1LCoBg", R.string.trx_12, R.string.trx_12, Gifs.trx_12, R.string.trx_12));
        wordsList.add(new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13, Gifs.trx_13, R.string.trx_13));
        wordsList.add(new Word("fb1c0VB7pAc", R.string.trx_14, R.string.trx_14, Gifs.trx_14, R.string.trx_14));
        wordsList.add(new Word("1vX7DHlMyOo", R.string.trx_15, R.string.trx_15, Gifs.trx_15, R.string.trx_15));
        wordsList.add(new Word("1KuN8DEI60E", R.string.trx_16, R.string.trx_16, Gifs.trx_16, R.string.trx_16));
        wordsList.add(new Word("UH_BNBmGvnc", R.string.trx_25, R.string.trx_25, Gifs.trx_25, R.string.trx_25));
        wordsList.add(new Word("UzcNo31MqDY", R.string.trx_26, R.string.trx_26, Gifs.trx_26, R.string.trx_26));
    }
}
