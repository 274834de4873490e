/*
 * A callback that receives a chosen FieldSelectTreeOption from a tree selector.
 */
package africa.roam.horizontal.interfaces;

import africa.roam.horizontal.objects.lookups.FieldSelectTreeOption;

public interface OnSelectTreeListener {

  void itemSelected(FieldSelectTreeOption option);

}
