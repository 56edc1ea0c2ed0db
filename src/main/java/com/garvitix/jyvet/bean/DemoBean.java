/*
 * Declares an empty bean with no fields or methods.
 */
package com.garvitix.jyvet.bean;

public class DemoBean {
}
