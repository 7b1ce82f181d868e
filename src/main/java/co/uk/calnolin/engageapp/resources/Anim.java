/*
 * Holds the resource ids of four slide animations as compile-time constants. Java inlines such
 * constants where they are used, so code that reads them must be rebuilt if a value changes.
 */
package co.uk.calnolin.engageapp.resources;

/**
 * The slide transitions of res/anim, pinned at these values in res/values/public.xml.
 */
public final class Anim {
    public static final int anim_push_left = 2131034112;
    public static final int anim_push_leftout = 2131034113;
    public static final int anim_push_right = 2131034114;
    public static final int anim_push_rightout = 2131034115;
}
