/*
 * Shows supplement 13 of the guide: SuplementoActivity puts suplemento13 as toolbar title, the sum
 * image and Desc_suplemento13.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.M;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 13 of the supplements guide.
 */
public class SubM extends SuplementoActivity {

    public SubM() {
        super(R.string.suplemento13, R.drawable.sum, R.string.Desc_suplemento13);
    }
}
