/*
 * Shows supplement 7 of the guide: SuplementoActivity puts suplemento7 as toolbar title, the sug
 * image and Desc_suplemento7.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.G;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 7 of the supplements guide.
 */
public class SubG extends SuplementoActivity {

    public SubG() {
        super(R.string.suplemento7, R.drawable.sug, R.string.Desc_suplemento7);
    }
}
