// Stand-in for androidx.databinding:viewbinding, which no registry here serves.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of a layout's views, whose root is getRoot(). */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
