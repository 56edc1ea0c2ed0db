/*
 * Adapter contract reporting each position's pinned-header state and configuring the header view
 * with an alpha.
 */
package com.garvitix.jyvet.view.listviewfilter;

import android.view.View;

public interface IPinnedHeader {

	int PINNED_HEADER_GONE = 0;
	int PINNED_HEADER_VISIBLE = 1;
	int PINNED_HEADER_PUSHED_UP = 2;

	int getPinnedHeaderState(int position);

	void configurePinnedHeader(View v, int alpha);
}
