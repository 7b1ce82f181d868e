/*
 * A list entry for one award, built with the owning ActivityAwardList, a title, a subtitle and a
 * kind. The list reads its title and subtitle, and a tap calls launch, which always shows a short
 * toast naming the award.
 */
package co.uk.calnolin.engage.app;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import co.uk.calnolin.engageapp.core.appnode.AppNode;

class AwardNode extends AppNode {

    final ActivityAwardList awardList;
    private String title;
    private String subtitle;
    private int kind;
    private int flag;

    @Override public String getTitle () {
        return this.title;
    }
    @Override public String getSubtitle () {
        return this.subtitle;
    }

    /**
     * This shows a toast with the award title and opens the Star Awards screen.
     */
    @Override public boolean launch (Activity context) {

        Toast toastMsg = Toast.makeText(context, "Award " + this.title + " Clicked", Toast.LENGTH_SHORT);
        toastMsg.show();

        // Returns true after starting ActivityAwards when kind is 0 or flag is non-zero; any other
        // case returns false with only the toast shown.
        if (this.kind == 0 || flag != 0) {
            context.startActivity(new Intent(context, ActivityAwards.class));
            return true;
        }
        return false;
    }

    public AwardNode (ActivityAwardList awardList, String title, String subtitle, int pKind) {
        this.awardList = awardList;
        this.title = title;
        this.subtitle = subtitle;
        this.kind = pKind;
    }

}
