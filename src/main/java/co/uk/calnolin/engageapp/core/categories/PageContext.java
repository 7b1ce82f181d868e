/*
 * Pairs a page activity with a context; the code here only stores the two.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.content.Context;

public class PageContext {

    final ActivityPageView pageView;
    private Context context;

    public PageContext(ActivityPageView pageView, Context context) {
        this.pageView = pageView;
        this.context = context;
    }
}
