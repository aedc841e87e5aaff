/*
 * Package-private callback interface for reporting a click on an item view.
 */
package com.dalnetor.trxsuspensionworkouts.Est.Cls;

import android.view.View;

interface  ItemClickListener {
    /**
     * Receives the clicked view along with its position.
     */
    void onItemClick(View view, int posicion);

}
