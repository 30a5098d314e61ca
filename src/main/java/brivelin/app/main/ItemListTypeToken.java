/*
 * Subclass fixing aa.a_2's type argument to List<VideoEntry>, kept in its generic superclass
 * signature.
 */
package brivelin.app.main;

import java.util.List;

class ItemListTypeToken extends aa.a_2<List<VideoEntry>> {
    public ItemListTypeToken() {}
}
