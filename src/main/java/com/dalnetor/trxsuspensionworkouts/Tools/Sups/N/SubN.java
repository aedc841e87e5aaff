/*
 * Shows supplement 14 of the guide: SuplementoActivity puts suplemento14 as toolbar title, the sun
 * image and Desc_suplemento14.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.N;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 14 of the supplements guide.
 */
public class SubN extends SuplementoActivity {

    public SubN() {
        super(R.string.suplemento14, R.drawable.sun, R.string.Desc_suplemento14);
    }
}
