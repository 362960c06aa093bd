/*
 * Updates the end icon of a text input when the system turns touch exploration on or off. It
 * reaches the icon and the edit text through the holder, which must be a DelegateListener whose
 * delegate is an EndIconDelegate. Equality and hash code follow the holder, so two listeners built
 * for the same holder count as one when added to or removed from the AccessibilityManager.
 */
package textinput.accessibility;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import com.google.android.material.internal.CheckableImageButton;

import listeners.DelegateListener;
import textinput.EndIconDelegate;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final TextInputHolder holder;

    public TouchExplorationListener(TextInputHolder holder) { this.holder = holder; }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {

        EndIconDelegate endIconDelegate = (EndIconDelegate) ((DelegateListener) this.holder).delegate;
        TextView editText = endIconDelegate.editText;

        // Before an edit text is attached there is nothing to update, so the change is ignored.
        if (editText != null) {

            // An input type of 0 is InputType.TYPE_NULL, meaning the field takes no typed text.
            boolean flag = editText.getInputType() != 0;

            // non-editable field: hide the end icon from accessibility while touch exploration is on
            if (!flag) {
                CheckableImageButton imageBtnFlag = endIconDelegate.endIconView;
                // 2 and 1 are View.IMPORTANT_FOR_ACCESSIBILITY_NO and YES: the icon is hidden
                // while exploring by touch and made visible again when exploration stops.
                int importantForLabeling = enabled ? 2 : 1;

                imageBtnFlag.setImportantForAccessibility(importantForLabeling);
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TouchExplorationListener)) return false;
        TouchExplorationListener other = (TouchExplorationListener) obj;
        return this.holder.equals(other.holder);
    }

    @Override
    public final int hashCode() {
        return this.holder.hashCode();
    }
}
