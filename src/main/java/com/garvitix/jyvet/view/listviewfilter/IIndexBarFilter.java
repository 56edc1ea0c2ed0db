/*
 * Lets an index bar ask a list to filter, given a position, size and string.
 */
package com.garvitix.jyvet.view.listviewfilter;

public interface IIndexBarFilter {

    void filterList(float absY, int size, String string);
}
