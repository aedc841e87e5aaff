/*
 * Shows supplement 11 of the guide: SuplementoActivity puts suplemento11 as toolbar title, the suk
 * image and Desc_suplemento11.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.K;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 11 of the supplements guide.
 */
public class SubK extends SuplementoActivity {

    public SubK() {
        super(R.string.suplemento11, R.drawable.suk, R.string.Desc_suplemento11);
    }
}
