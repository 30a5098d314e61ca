/*
 * Labelled ratio pairs kept in one shared static registry; an option's position there serves as
 * its popup menu item ID.
 */
package app.convert;

import java.util.ArrayList;

public final class RatioOption
{
	public static final ArrayList registry = new ArrayList();
    public final String label;
    public final int[] ratio;

    public RatioOption(String lbl, int[] ratao) {
        this.label = lbl;
        this.ratio = ratao;
    }

    public static void register(String label, int[] ratio) {
        RatioOption o = new RatioOption(label, ratio);
        registry.add(o);
    }

}
