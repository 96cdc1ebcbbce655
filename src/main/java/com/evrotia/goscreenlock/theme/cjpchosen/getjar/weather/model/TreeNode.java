/*
 * A tree node with a label, an expanded flag and a child list that is never null after
 * construction.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar.weather.model;

import java.util.ArrayList;

public final class TreeNode {
	private TreeNode parent = null;
	private ArrayList children;
	private boolean leaf = false;
	private String label = null;
	private boolean expanded = false;

	public TreeNode() {
		this.children = new ArrayList();
	}

	/**
	 * Builds a leaf whose children are a shallow copy of the given node's children; each child
	 * must be a Location or the loop's cast throws ClassCastException. A null argument gives a
	 * leaf with no children.
	 */
	public TreeNode(TreeNode parent) {
		this.children = new ArrayList();
		this.leaf = true;
		if (parent != null) {
			for (Location loc : (ArrayList<Location>)parent.getChildren())
				this.children.add(loc);
		}
	}

	public final TreeNode getParent() {
		return this.parent;
	}

	public final ArrayList getChildren() {
		if (this.children == null) {
			this.children = new ArrayList();
		}
		return this.children;
	}

	public final String getLabel() {
		return this.label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final boolean isExpanded() {
		return this.expanded;
	}

	public final void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public final boolean isLeaf() {
		return this.leaf;
	}
}
