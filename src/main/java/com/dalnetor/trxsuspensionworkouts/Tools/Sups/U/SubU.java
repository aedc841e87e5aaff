/*
 * Shows supplement 21 of the guide: SuplementoActivity puts suplemento21 as toolbar title, the suu
 * image and Desc_suplemento21.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.U;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 21 of the supplements guide.
 */
public class SubU extends SuplementoActivity {

    public SubU() {
        super(R.string.suplemento21, R.drawable.suu, R.string.Desc_suplemento21);
    }
}
