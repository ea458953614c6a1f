// Stand-in for the HorizontalScrollview library (not served): an entry of the title strip.
package com.ruiwenliu.Horizontallibrary.inter;

public interface ItemValue {

    /** The title shown for this entry. */
    String getItemValue();
}
