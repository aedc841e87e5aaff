/*
 * Holds the static table of stretching classes that AdaptadorEstClases displays and routes by
 * index. Each entry pairs a name string, a description string, a cover drawable and a premium
 * badge drawable, all as resource ids. The static block fills EST once, when the class is first
 * loaded, with thirteen entries that all share the ic_tool_7 badge.
 */
package com.dalnetor.trxsuspensionworkouts.Est.Cls;

import com.dalnetor.trxsuspensionworkouts.R;

import java.util.ArrayList;
import java.util.List;

public class DatosEstiramientosClases {
    /**
     * Public and mutable. Index order is the on-screen order and must match the position cases in
     * AdaptadorEstClases.onItemClick, which cover only 0 to 12.
     */
    public static final List<DatosEstiramientosClases> EST = new ArrayList<>();
    private int nombre;
    private int desc;
    private int image;
    private int premium;
    /**
     * Instantiates a new stretching class entry.
     *
     * @param nombre the nombre
     * @param desc  the description
     * @param image  the image
     * @param premium  the premium image
     */
    public DatosEstiramientosClases(int nombre,int desc, int image, int premium) {
        // An explicit call to Object's constructor, with no effect beyond the implicit one.
        super();
        this.nombre = nombre;
        this.desc = desc;
        this.image = image;
        this.premium = premium;
    }


    /**
     * Gets nombre.
     *
     * @return the nombre
     */

    public int getNombre() {
        return nombre;
    }

    public int getDesc() {
        return desc;
    }

    /**
     * Gets image.
     *
     * @return the image
     */
    public int getImage() {
        return image;
    }

    /**
     * Gets premium image.
     *
     * @return the image
     */
    public int getPremium() {
        return premium;
    }

    //Añadimos un nombre y una imagen
    static {
        // The static initializer runs once per class load, so EST is filled before any adapter
        // reads its size or entries.
        EST.add(new DatosEstiramientosClases(R.string.est_clases_01, R.string.Desc_est_clases_01,
                R.drawable.est_clases_01, R.drawable.ic_tool_7));
        EST.add(new DatosEstiramientosClases(R.string.est_clases_02, R.string.Desc_est_clases_02,
                R.drawable.est_clases_02, R.drawable.ic_tool_7));
        EST.add(new DatosEstiramientosClases(R.string.est_clases_03, R.string.Desc_est_clases_03,
                R.drawable.est_clases_03, R.drawable.ic_tool_7));
        EST.add(new DatosEstiramientosClases(R.string.est_clases_04, R.string.Desc_est_clases_04,
                R.drawable.est_clases_04, R.drawable.ic_tool_7));
        EST.add(new DatosEstiramientosClases(R.string.est_clases_05, R.string.Desc_est_clases_05,
                R.drawable.est_clases_05, R.drawable.ic_tool_7));
        EST.add(new DatosEstiramientosClases(R.string.est_clases_06, R.string.Desc_est_clases_06,
                R.drawable.est_clases_06, R.drawable.ic_tool_7));
        EST.add(new DatosEstiramientosClases(R.string.est_clases_07, R.string.Desc_est_clases_07,
                R.drawable.est_clases_07,R.drawable.ic_tool_7));
        EST.add(new DatosEstiramientosClases(R.string.est_clases_08, R.string.Desc_est_clases_08,
                R.drawable.est_clases_08,R.drawable.ic_tool_7));
        EST.add(new DatosEstiramientosClases(R.string.est_clases_09, R.string.Desc_est_clases_09,
                R.drawable.est_clases_09, R.drawable.ic_tool_7));
        EST.add(new DatosEstiramientosClases(R.string.est_clases_10, R.string.Desc_est_clases_10,
                R.drawable.est_clases_10, R.drawable.ic_tool_7));
        EST.add(new DatosEstiramientosClases(R.string.est_clases_11, R.string.Desc_est_clases_11,
                R.drawable.est_clases_12,R.drawable.ic_tool_7));
        EST.add(new DatosEstiramientosClases(R.string.est_clases_12, R.string.Desc_est_clases_12,
                R.drawable.est_clases_11,R.drawable.ic_tool_7));
        EST.add(new DatosEstiramientosClases(R.string.est_clases_13, R.string.Desc_est_clases_13,
                R.drawable.est_clases_13,R.drawable.ic_tool_7));
    }
}
