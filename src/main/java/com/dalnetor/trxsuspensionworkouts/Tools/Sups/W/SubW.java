/*
 * Shows supplement 23 of the guide: SuplementoActivity puts suplemento23 as toolbar title, the suw
 * image and Desc_suplemento23.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.W;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 23 of the supplements guide.
 */
public class SubW extends SuplementoActivity {

    public SubW() {
        super(R.string.suplemento23, R.drawable.suw, R.string.Desc_suplemento23);
    }
}
