/*
 * Stand-in for androidx.viewbinding.ViewBinding (the viewbinding artifact is not served by the registry):
 * a small working replacement with the one member the binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
