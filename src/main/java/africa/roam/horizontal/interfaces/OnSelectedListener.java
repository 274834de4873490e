/*
 * A callback that receives a chosen FieldSelectOption from a flat selector.
 */
package africa.roam.horizontal.interfaces;

import africa.roam.horizontal.objects.lookups.FieldSelectOption;

public interface OnSelectedListener {

  void itemSelected(FieldSelectOption option);

}
