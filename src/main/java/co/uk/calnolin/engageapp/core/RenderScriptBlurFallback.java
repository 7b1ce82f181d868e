/*
 * Second static blur entry point with the same signature and API 17 annotation as
 * RenderScriptBlur.
 */
package co.uk.calnolin.engageapp.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;

public class RenderScriptBlurFallback
{
	@TargetApi(17)
	public static Bitmap blur( Context c, Bitmap sentBitmap)
	{
	    return null;
	}
}
