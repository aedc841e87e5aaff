/*
 * Shows supplement 29 of the guide: SuplementoActivity puts suplemento29 as its toolbar title, the
 * suzc image and Desc_suplemento29.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.ZC;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 29 of the supplements guide.
 */
public class SubZC extends SuplementoActivity {

    public SubZC() {
        super(R.string.suplemento29, R.drawable.suzc, R.string.Desc_suplemento29);
    }
}
