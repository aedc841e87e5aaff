/*
 * Shows supplement 27 of the guide: SuplementoActivity puts suplemento27 as its toolbar title, the
 * suza image and Desc_suplemento27.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.ZA;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 27 of the supplements guide.
 */
public class SubZA extends SuplementoActivity {

    public SubZA() {
        super(R.string.suplemento27, R.drawable.suza, R.string.Desc_suplemento27);
    }
}
