package ui.dropdown;

import android.view.View;

import com.m7.imkfsdk.view.dropdownmenu.DropDownMenu;

/**
 * 点击时关闭popupWindow
 */
public final class DropDownDismissClickListener implements View.OnClickListener {

	public final DropDownMenu dropDownMenu;

	public DropDownDismissClickListener(DropDownMenu dropDownMenu) {
		this.dropDownMenu = dropDownMenu;
	}

	@Override
	public void onClick(View v) {
		// Only g is dismissed here; m is left as it was, so tapping outside keeps the current
		// choice.
		dropDownMenu.g.dismiss();
	}
}
