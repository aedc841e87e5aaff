/*
 * Shows supplement 28 of the guide: SuplementoActivity puts suplemento28 as its toolbar title, the
 * suzb image and Desc_suplemento28.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.ZB;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 28 of the supplements guide.
 */
public class SubZB extends SuplementoActivity {

    public SubZB() {
        super(R.string.suplemento28, R.drawable.suzb, R.string.Desc_suplemento28);
    }
}
