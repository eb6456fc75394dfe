package ui.dropdown;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.m7.imkfsdk.view.dropdownmenu.DropDownMenu;
import com.moor.imkf.model.entity.XbotForm;

import form.FormSelectListener;

/**
 * Applies a list pick to tab n, then writes the chosen option into the form held by j.
 */
public final class DropDownItemClickListener implements AdapterView.OnItemClickListener {

	public final DropDownMenu dropDownMenu;

	public DropDownItemClickListener(DropDownMenu dropDownMenu) {
		this.dropDownMenu = dropDownMenu;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dropDownMenu.g.dismiss();
		// m must be set first: the label, icon and adapter updates below all index with it.
		dropDownMenu.m = position;
		((TextView) dropDownMenu.c.get(dropDownMenu.n)).setText(dropDownMenu.b.get(dropDownMenu.n)[dropDownMenu.m]);
		((ImageView) dropDownMenu.e.get(dropDownMenu.n)).setImageResource(dropDownMenu.y);
		((DropDownMenuAdapter) dropDownMenu.a.get(dropDownMenu.n)).selectedIndex = dropDownMenu.m;

		if (dropDownMenu.j == null && dropDownMenu.B) {
			Toast.makeText(dropDownMenu.f, "MenuSelectedListener is  null", Toast.LENGTH_LONG).show();
		} else if (dropDownMenu.j != null) {
			// j must be a FormSelectListener here; any other type throws ClassCastException.
			FormSelectListener formSelectListener = (FormSelectListener) dropDownMenu.j;
			int i = dropDownMenu.m;
			XbotForm.FormInfoBean formInfo = formSelectListener.formInfo;
			// Positions past select still update the label but leave value unchanged, e.g. a
			// 3-entry select and position 3.
			if (i < formInfo.select.length) {
				formInfo.value = formInfo.select[i];
			}
		}
	}
}
