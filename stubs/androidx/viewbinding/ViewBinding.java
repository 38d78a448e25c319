/* Stand-in for androidx.viewbinding, which the registry does not serve: the one method the app calls. */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
