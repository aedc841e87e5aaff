/*
 * Callback that row holders use to report a tap and its adapter position.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina;

import android.view.View;

interface ItemClickListener {
    void onItemClick(View v, int posicion);

}
