/*
 * Handles clicks on a social icon: it starts ActivityPageView from the clicked view's context,
 * passing the link under the "url" extra.
 */
package co.uk.calnolin.engageapp.modules.locations;

import android.content.Intent;
import android.view.View;

import co.uk.calnolin.engageapp.core.categories.ActivityPageView;

class PageClickListener implements View.OnClickListener {

    final LocationDetailFragment fragment;
    final String url;

    PageClickListener(LocationDetailFragment fragment, String url){
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), ActivityPageView.class);
        intent.putExtra("url", url);
        v.getContext().startActivity(intent);
    }
}
