/*
 * A fragment holding a ListView of detail rows, which showItems fills with a DetailAdapter.
 */
package co.uk.calnolin.engageapp.modules.locations;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

import java.util.AbstractMap;
import java.util.ArrayList;

public class DetailListFragment extends Fragment{

    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(Layout.fragment_map_details, container, false);
        listView = (ListView)result.findViewById(ResourceIds.mapDetailList);
        return result;
    }



    /**
     * Needs onCreateView to have set listView and the fragment to be attached, since getActivity()
     * is the adapter's context. Each call builds a new adapter, replacing the old rows.
     */
    public void showItems(ArrayList items){
        AbstractMap.SimpleEntry[] array = (AbstractMap.SimpleEntry[]) items.toArray(new AbstractMap.SimpleEntry[items.size()]);
        DetailAdapter adapter = new DetailAdapter(this, getActivity(), array);
        listView.setAdapter(adapter);
    }


}
