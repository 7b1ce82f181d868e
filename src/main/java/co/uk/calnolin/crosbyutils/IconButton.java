/*
 * A compound view that inflates a vertical, centred layout holding an icon image and a text label,
 * then fills both from XML attributes. Both constructors must inflate first and apply attributes
 * second, because every setter uses the child views that initViews looks up. The setters can also
 * be called later from code. The icon and the label each hide themselves (GONE) when given no
 * resource or no text, so the other child stays centred.
 */
package co.uk.calnolin.crosbyutils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.uk.calnolin.engageapp.R;
import co.uk.calnolin.engageapp.resources.Layout;
import co.uk.calnolin.engageapp.resources.ResourceIds;

public class IconButton extends LinearLayout {
    private ImageView icon;
    private TextView label;

    public IconButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        applyAttributes(attrs);
    }

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(attrs);
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, so the findViewById calls below search those children.
        View view = inflate(getContext(), Layout.icon_button_layout, this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        icon = (ImageView)view.findViewById(ResourceIds.buttonIcon);
        label = (TextView)view.findViewById(ResourceIds.buttonText);
    }

    private void applyAttributes(AttributeSet attrs) {
        // Reads the IconButton styleable set with no default style attribute or resource. The
        // TypedArray must be recycled, and the finally block does that even if a setter throws.
        TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.IconButton,0,0);

        try {
            setLabel(array.getString(R.styleable.IconButton_buttonLabel));
            // The same iconColor attribute drives both the text colour and the icon tint, with
            // white when it is absent.
            setTextColor(array.getColor(R.styleable.IconButton_iconColor, Color.WHITE));
            // A missing buttonIcon attribute yields 0, which setIcon treats as no icon.
            setIcon(array.getResourceId(R.styleable.IconButton_buttonIcon, 0));
            setIconTint(array.getColor(R.styleable.IconButton_iconColor, Color.WHITE));
        } finally {
            array.recycle();
        }
    }

    public void setIcon(int icon) {
        // Zero or negative ids hide the image with GONE so it takes no space. A positive id makes
        // it visible again if it was hidden earlier.
        if (icon <= 0) {
            this.icon.setVisibility(GONE);
        }
        else {
            this.icon.setVisibility(VISIBLE);
            this.icon.setImageResource(icon);
        }
        // A visibility change can alter the view's size, so both a redraw and a new layout pass
        // are requested.
        invalidate();
        requestLayout();
    }

    public void setIconTint(int color) {
        icon.setColorFilter(color);
    }

    public void setLabel(String label) {
        // Null or empty text hides the label entirely instead of leaving a blank line.
        if (label == null || label.equalsIgnoreCase("")) {
            this.label.setVisibility(GONE);
        }
        else {
            this.label.setVisibility(VISIBLE);
            this.label.setText(label);
        }
        invalidate();
        requestLayout();
    }

    public void setTextColor(int color) {
        label.setTextColor(color);
    }
}
