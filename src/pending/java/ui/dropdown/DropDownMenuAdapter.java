package ui.dropdown;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.m7.imkfsdk.R;

import util.ThemeColorUtil;

/**
 * popupWindow里listView的适配器
 */
public final class DropDownMenuAdapter extends BaseAdapter {

	public int textColor;
	public int textSize;
	public  int selectedIndex;
	public  int selectedColor;
	public  int selectedIcon;
	/**
	 * Rows are marked only when this is true; selectedIndex alone changes nothing.
	 */
	public  boolean showSelected;

	public final String[] items;
	public final Context context;

	/**
	 * Defaults are opaque black text at size 15. Selection marking stays off until showSelected is
	 * set.
	 */
	public DropDownMenuAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
		textColor = 0xff000000;
		textSize = 15;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int i) {
		return items[i];
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		
		// Always inflates a new row; the view passed in is not reused.
		View v = LayoutInflater.from(context).inflate(R.layout.kf_menu_list_item, viewgroup, false);
		TextView textView = v.findViewById(R.id.tv_menu_item);
		textView.setTextSize(textSize);
		textView.setTextColor(textColor);
		textView.setText(items[i]);
		if (showSelected) {
			if (selectedIndex == i) {
				ImageView imageView = v.findViewById(R.id.iv_menu_select);
				imageView.setVisibility(View.VISIBLE);
				// A selectedColor of 0, or one equal to the theme default, falls back to the theme
				// default color.
				if (selectedColor != 0 && selectedColor != ThemeColorUtil.getAttrColor(R.attr.ykf_theme_color_default, context)) {
					textView.setTextColor(selectedColor);
				} else {
					textView.setTextColor(ThemeColorUtil.getAttrColor(R.attr.ykf_theme_color_default, context));

				}
				// 0 keeps the icon from the layout.
				if (selectedIcon != 0) {
					imageView.setImageResource(selectedIcon);
				}
			}
		}
		return v;
	}

}
