/*
 * Builds a drop-down menu popup from a list of menu entries but does not show it; the caller
 * positions and displays the returned window.
 */
package cn.torsalio.teacher.main.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.torsalio.teacher.R;

import java.util.ArrayList;

public class PopupMenuHelper extends PopupWindow {

    public static <T extends ArrayList<? extends MenuEntry>>
    PopupWindow show(Context context, T list, ViewGroup container, MenuActionListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.jj_pop_menu, container, false);
        ListView listView = (ListView)rootView.findViewById(R.id.jj_menu_list);
        MenuAdapter<MenuEntry> adapter = new MenuAdapter<>(context);
        adapter.setItems(list);
        listView.setAdapter(adapter);
        // Measuring with UNSPECIFIED specs gives the content its natural size before the
        // WRAP_CONTENT window is created.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        MenuPopupWindow menuPopup = new MenuPopupWindow(rootView,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                listener);
        // Setting the popup focusable and outside-touchable, with a background drawable, lets
        // outside taps and the back key close it. Older platform versions ignore outside taps when
        // no background is set.
        menuPopup.setFocusable(true);
        menuPopup.setOutsideTouchable(true);
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        // The item listener needs the popup so it can dismiss it, so it is attached only after the
        // window exists.
        listView.setOnItemClickListener(new MenuItemClickListener(listener, menuPopup));

        return menuPopup;
    }
}
