/*
 * Button listener for dialogs that ignores the pressed button's id and dismisses the dialog on
 * every path. Ids 0 to 4 each have their own case, and 2 and 3 read the same field. Any other id,
 * negative ones included, takes the default branch, so the constructor rejects no argument.
 */
package com.welmelix.sul.binding;

import android.content.DialogInterface;

import com.welmelix.sul.ui.frag.main.SettingsFrag;
import com.welmelix.sul.ui.sheet.AddVehicleSheet;

/**
 * Dismisses the dialog; the class id selects which screen's static field is read first.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
  public final int classId;

  public DismissClickListener(final int classId) {
    this.classId = classId;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int id) {  switch (classId) {
      case 0:
        int value = BaseBindingAct.DEFAULT_VALUE;
        dialog.dismiss();
        break;
      case 1:
        value = BaseBindingBottomSheetDialogFrag.DEFAULT_FLAGS;
        dialog.dismiss();
        break;
      case 2:
        value = BaseBindingFrag.DEFAULT_ID;
        dialog.dismiss();
        break;
      case 3:
        value = BaseBindingFrag.DEFAULT_ID;
        dialog.dismiss();
        break;
      case 4:
        value = SettingsFrag.ZERO;
        dialog.dismiss();
        break;
      default:
        int sheetTag = AddVehicleSheet.DEFAULT_TAG;
        dialog.dismiss();
  }}
}
