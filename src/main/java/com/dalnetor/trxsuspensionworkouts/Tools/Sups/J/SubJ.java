/*
 * Shows supplement 10 of the guide: SuplementoActivity puts suplemento10 as toolbar title, the suj
 * image and Desc_suplemento10.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.J;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 10 of the supplements guide.
 */
public class SubJ extends SuplementoActivity {

    public SubJ() {
        super(R.string.suplemento10, R.drawable.suj, R.string.Desc_suplemento10);
    }
}
