/*
 * Shows supplement 6 of the guide: SuplementoActivity puts suplemento6 as toolbar title, the suf
 * image and Desc_suplemento6.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.F;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 6 of the supplements guide.
 */
public class SubF extends SuplementoActivity {

    public SubF() {
        super(R.string.suplemento6, R.drawable.suf, R.string.Desc_suplemento6);
    }
}
