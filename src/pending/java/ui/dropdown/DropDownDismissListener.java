package ui.dropdown;

import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.m7.imkfsdk.view.dropdownmenu.DropDownMenu;

public final class DropDownDismissListener implements PopupWindow.OnDismissListener {
	public final DropDownMenu dropDownMenu;

	public DropDownDismissListener(DropDownMenu dropDownMenu) {
		this.dropDownMenu = dropDownMenu;
	}

	@Override
	public void onDismiss() {
		// Resets every tab up to k, not just n, since any tab may carry the q color and x icon. c
		// and e need at least k entries.
		for (int i = 0; i < dropDownMenu.k; i++) {
			((ImageView) dropDownMenu.e.get(i)).setImageDrawable(
					ContextCompat.getDrawable(dropDownMenu.getContext(), dropDownMenu.y));
			((TextView) dropDownMenu.c.get(i)).setTextColor(dropDownMenu.o);
		}
	}
}
