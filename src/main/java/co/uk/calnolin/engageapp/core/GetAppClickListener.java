/*
 * Opens the in-app page view activity when clicked, passing it a url built from the registry's
 * base url plus the gettheapp path, and a fixed title. The held fragment supplies both the context
 * for the intent and the startActivity call.
 */
package co.uk.calnolin.engageapp.core;

import android.content.Intent;
import android.view.View;

import co.uk.calnolin.engageapp.configurators.AppRegistry;
import co.uk.calnolin.engageapp.core.categories.ActivityPageView;

/**
 * A simple on-click listener that opens the "Get the app" page.
 *
 * @see android.view.View.OnClickListener
 */
class GetAppClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    GetAppClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        Intent getAppIntent = new Intent(fragment.getActivity(), ActivityPageView.class);
        AppRegistry global = AppRegistry.getInstance();
        getAppIntent.putExtra("url", global.getUrls().getBaseUrl() + "/gettheapp/");
        getAppIntent.putExtra("title", "Get the app");
        fragment.startActivity(getAppIntent);
    }
}
