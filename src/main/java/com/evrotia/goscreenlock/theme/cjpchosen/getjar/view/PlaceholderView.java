/*
 * An empty final class with no members or behaviour.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.view;

public final class PlaceholderView {
}
