/*
 * Item listener whose onItemClick does nothing, for lists whose rows should not react to taps.
 */
package co.uk.calnolin.engageapp.modules.tools.messageboard;

import android.view.View;

class NoOpItemListener implements ItemClickListener
    {
    final ActivityMessageBoard activity;

    NoOpItemListener(ActivityMessageBoard a)
        {
        activity = a;
        }

    @Override
    public void onItemClick(int position, View v)
        {
        //NOP
        }
    }
