/*
 * Holds the push-message permission name as one string constant.
 */
package com.garvitix.jyvet;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.garvitix.jyvet.permission.JPUSH_MESSAGE";
	}
}
