/*
 * Shows supplement 1 of the guide: SuplementoActivity puts suplemento1 as toolbar title, the sua
 * image and Desc_suplemento1.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.A;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 1 of the supplements guide.
 */
public class SubA extends SuplementoActivity {

    public SubA() {
        super(R.string.suplemento1, R.drawable.sua, R.string.Desc_suplemento1);
    }
}
