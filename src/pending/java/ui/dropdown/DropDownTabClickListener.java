package ui.dropdown;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.m7.imkfsdk.view.dropdownmenu.DropDownMenu;

/**
 * Opens the list for one tab. It binds that tab's adapter, sizes and styles h, highlights the tab,
 * then shows g under the tab's layout.
 */
public final class DropDownTabClickListener implements View.OnClickListener {

	public final DropDownMenu dropDownMenu;
	public final int index;
	public final RelativeLayout relativeLayout;

	public DropDownTabClickListener(DropDownMenu dropDownMenu, int index, RelativeLayout relativeLayout) {
		this.dropDownMenu = dropDownMenu;
		this.index = index;
		this.relativeLayout = relativeLayout;
	}

	@Override
	public void onClick(View v) {
		// selectedColor is overridden only when D is non-zero; otherwise the adapter keeps its own
		// value.
		if (dropDownMenu.D != 0) {
			((DropDownMenuAdapter) dropDownMenu.a.get(index)).selectedColor = dropDownMenu.r;
		}
		dropDownMenu.h.setAdapter((ListAdapter) dropDownMenu.a.get(index));

		RelativeLayout.LayoutParams params;
		// Lists longer than l rows are capped at l times one row's height, e.g. l=5 and 40px rows
		// gives 200px. Shorter lists wrap their content.
		if (((DropDownMenuAdapter) dropDownMenu.a.get(index)).items.length > dropDownMenu.l) {
			// Only row 0 is measured, so every row is taken to share its height. An empty items
			// array throws here.
			View view = ((DropDownMenuAdapter) dropDownMenu.a.get(index)).getView(0, null, dropDownMenu.h);
			view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					(dropDownMenu.l * view.getMeasuredHeight()));
			dropDownMenu.h.setLayoutParams(params);
		} else {
			if (((DropDownMenuAdapter) dropDownMenu.a.get(index)).items.length > 0) {
				View view = ((DropDownMenuAdapter) dropDownMenu.a.get(index)).getView(0, null, dropDownMenu.h);
				view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
						View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			}
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			dropDownMenu.h.setLayoutParams(params);
		}
		if (!dropDownMenu.t) {
			dropDownMenu.h.setDivider(null);
		} else if (dropDownMenu.C != null) {
			dropDownMenu.h.setDivider(dropDownMenu.C);
		}
		dropDownMenu.h.setBackgroundColor(dropDownMenu.u);
		// E, when set, replaces the background color applied just above.
		if (dropDownMenu.E != null) {
			dropDownMenu.h.setBackgroundDrawable(dropDownMenu.E);
		}
		dropDownMenu.h.setSelector(dropDownMenu.v);
		// n must be updated before g is shown so that a later item click writes to this tab.
		dropDownMenu.n = index;
		((TextView) dropDownMenu.c.get(index)).setTextColor(dropDownMenu.q);
		((ImageView) dropDownMenu.e.get(index)).setImageResource(dropDownMenu.x);

		dropDownMenu.g.showAsDropDown(relativeLayout);
	}
}
