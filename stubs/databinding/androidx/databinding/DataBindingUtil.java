/*
 * Stand-in for the data-binding runtime's DataBindingUtil (androidx.databinding), which no
 * registry serves. A layout names its binding class in its root's android:tag; bind(View)
 * creates that binding over the inflated root.
 */
package androidx.databinding;

import android.view.View;

public class DataBindingUtil {
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        Object tag = root.getTag();
        if (tag == null) {
            throw new IllegalArgumentException("View is not a binding layout: its root has no tag");
        }
        try {
            return (T) Class.forName(tag.toString()).getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No binding " + tag + " for this layout", e);
        }
    }
}
