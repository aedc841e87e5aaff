/*
 * Shows supplement 9 of the guide: SuplementoActivity puts suplemento9 as toolbar title, the sui
 * image and Desc_suplemento9.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.I;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 9 of the supplements guide.
 */
public class SubA extends SuplementoActivity {

    public SubA() {
        super(R.string.suplemento9, R.drawable.sui, R.string.Desc_suplemento9);
    }
}
