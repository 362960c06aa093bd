/*
 * A subclass of the library's pinned-section list view in this package, with the two-argument
 * constructor that layout inflation calls. SectionAdapter lets an adapter answer isPinnedViewType
 * and forwards the library's isItemViewTypePinned to it.
 */
package it.syberel.centriestetici;

import android.content.Context;
import android.util.AttributeSet;

/**
 * List view whose header rows stay pinned at the top while the list scrolls. The pinning is done by
 * the served de.halfbit list view; its nested PinnedSectionListAdapter is inherited as
 * PinnedSectionListView.PinnedSectionListAdapter.
 */
public class PinnedSectionListView extends de.halfbit.pinnedsection.PinnedSectionListView {

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A pinned-section adapter that names its check isPinnedViewType.
     */
    public interface SectionAdapter extends PinnedSectionListAdapter {

        /**
         * Implementors answer this; the default below forwards the library's check to it, so they
         * need not write both.
         */
        boolean isPinnedViewType(int viewType);

        @Override
        default boolean isItemViewTypePinned(int viewType) {
            return isPinnedViewType(viewType);
        }
    }
}
