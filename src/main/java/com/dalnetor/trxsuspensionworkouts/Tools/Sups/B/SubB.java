/*
 * Shows supplement 2 of the guide: SuplementoActivity puts suplemento2 as toolbar title, the sub
 * image and Desc_suplemento2.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.B;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 2 of the supplements guide.
 */
public class SubB extends SuplementoActivity {

    public SubB() {
        super(R.string.suplemento2, R.drawable.sub, R.string.Desc_suplemento2);
    }
}
