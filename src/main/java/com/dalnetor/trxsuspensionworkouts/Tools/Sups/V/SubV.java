/*
 * Shows supplement 22 of the guide: SuplementoActivity puts suplemento22 as toolbar title, the suv
 * image and Desc_suplemento22.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.V;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 22 of the supplements guide.
 */
public class SubV extends SuplementoActivity {

    public SubV() {
        super(R.string.suplemento22, R.drawable.suv, R.string.Desc_suplemento22);
    }
}
