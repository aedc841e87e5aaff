/*
 * Shows supplement 16 of the guide: SuplementoActivity puts suplemento16 as toolbar title, the sup
 * image and Desc_suplemento16.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.P;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 16 of the supplements guide.
 */
public class SubP extends SuplementoActivity {

    public SubP() {
        super(R.string.suplemento16, R.drawable.sup, R.string.Desc_suplemento16);
    }
}
