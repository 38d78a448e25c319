/* Stand-in for the MoPub SDK, which no registry serves: only the members the app calls. A load answers through its listener on the main thread (an empty ad unit fails); a show reports shown, then dismissed; a native ad's texts come from its ad unit. */
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/** A native layout and the ids of its texts, as the view binders give them. */
class Binding {
    final int layoutId;
    int titleId;
    int textId;
    int callToActionId;

    Binding(int layoutId) {
        this.layoutId = layoutId;
    }

    View render(Context context, NativeAd ad) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        setText(view, titleId, ad.getTitle());
        setText(view, textId, ad.getText());
        setText(view, callToActionId, ad.getCallToAction());
        return view;
    }

    private static void setText(View view, int id, String text) {
        View target = view.findViewById(id);
        if (target instanceof TextView) {
            ((TextView) target).setText(text);
        }
    }
}
