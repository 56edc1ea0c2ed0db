/*
 * Callback for a chosen date; cancel does nothing unless overridden.
 */
package com.garvitix.jyvet.view.slidedatetimepicker;

import java.util.Date;

public abstract class SlideDateTimeListener {
	public abstract void onDateTimeSet(Date date);
	public void onDateTimeCancel() { }
}
