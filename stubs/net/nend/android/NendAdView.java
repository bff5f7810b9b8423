/*
 * Stand-in for the nend ad banner (an ad service, not rebuilt here): a plain view that holds the
 * banner's place in the layout. It fetches and shows no ads.
 */
package net.nend.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NendAdView extends View {

	public NendAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
