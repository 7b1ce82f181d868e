/*
 * Loads locations off the main thread. The repository is read in doInBackground, each Location is
 * wrapped in a LocationNode, and onPostExecute passes the list to the activity's nodeList on the
 * UI thread.
 */
package co.uk.calnolin.engageapp.modules.locations;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

class LoadLocationsTask extends AsyncTask{

    final ActivityLocations activity;

    LoadLocationsTask(ActivityLocations activity){
        this.activity = activity;
    }

    /**
     * The ids are not read; every location is loaded.
     */
    protected List queryLocations(Integer... ids) {
        List locations = activity.repository.loadLocations();

        List nodes = new ArrayList();
        // Rows must be Location. The repository's page-title order is kept.
        for(Location location:(List<Location>) locations){
            nodes.add(new LocationNode(location));
        }
        return nodes;
    }

    /**
     * Runs on the UI thread because onPostExecute calls it. The base onPostExecute it calls first
     * does nothing.
     */
    protected void showLocations(List locations){
        super.onPostExecute(locations);
        activity.nodeList.setNodes(locations);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return queryLocations((Integer[]) params);
    }

    @Override
    protected void onPostExecute( Object result) {
        showLocations((List) result);
    }

}
