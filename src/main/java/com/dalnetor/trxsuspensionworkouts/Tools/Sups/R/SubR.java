/*
 * Shows supplement 18 of the guide: SuplementoActivity puts suplemento18 as toolbar title, the sur
 * image and Desc_suplemento18.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.R;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 18 of the supplements guide.
 */
public class SubR extends SuplementoActivity {

    public SubR() {
        super(R.string.suplemento18, R.drawable.sur, R.string.Desc_suplemento18);
    }
}
