/*
 * Converts between dp and pixels using the system display density, read on each static call or
 * captured once per instance.
 */
package com.telnodor.voicechanger;

import android.content.res.Resources;

public class DensityUtils
{
	public float density;

	public DensityUtils()
	{
		this.density = Resources.getSystem().getDisplayMetrics().density;
	}

	public static int dpToPx(float dp)
	{
		final float scale = Resources.getSystem().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest value: 3dp at density 1.5 gives 4.5
		// + 0.5, so 5.
		return (int) (dp * scale + 0.5f);
	}

	public static float pxToDp(int px)
	{
		final float scale = Resources.getSystem().getDisplayMetrics().density;
		return (px / scale);
	}

	public int toPixels(float dp)
	{
		return (int) (dp * this.density + 0.5f);
	}
}
