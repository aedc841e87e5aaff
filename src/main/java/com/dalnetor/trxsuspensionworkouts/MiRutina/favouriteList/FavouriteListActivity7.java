/*
 * Sets up day 7: its database MiRutinaDia7.db, the dia7 title, and the seven Dia7 catalogue
 * fragments as tabs.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.favouriteList;

import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia7.MiRutina1Frag1;
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia7.MiRutina1Frag2;
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia7.MiRutina1Frag3;
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia7.MiRutina1Frag4;
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia7.MiRutina1Frag5;
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia7.MiRutina1Frag6;
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia7.MiRutina1Frag7;
import com.dalnetor.trxsuspensionworkouts.R;

/** Day 7 of the routine. */
public class FavouriteListActivity7 extends FavouriteListActivity {

    public FavouriteListActivity7() {
        // The nth class becomes tab n under the nth muscle-group label. The no-argument
        // constructor is what the system uses to create the activity.
        super(7, R.string.dia7, MiRutina1Frag1.class, MiRutina1Frag2.class, MiRutina1Frag3.class,
                MiRutina1Frag4.class, MiRutina1Frag5.class, MiRutina1Frag6.class, MiRutina1Frag7.class);
    }
}
