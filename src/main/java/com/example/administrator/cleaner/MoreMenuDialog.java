package com.example.administrator.cleaner;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.memory.cleaner.master.R;

public class MoreMenuDialog {
    private static PopupWindow popupWindow;

    public static void show(Context ctx, View anchor, ClickCallback callback) {
        popupWindow = new PopupWindow(DisplayUtils.dpToPx(126), DisplayUtils.dpToPx(48));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        View contentView = View.inflate(ctx, R.layout.layout_orighnae, null);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                callback.onClick();
            }
        });
        popupWindow.setContentView(contentView);

        popupWindow.showAsDropDown(anchor, DisplayUtils.dpToPx(20), DisplayUtils.dpToPx(-38));
    }

    public interface ClickCallback {
        void onClick();
    }
}
