/*
 * Builds a full-screen RelativeLayout fluently: gen creates the root, addView places a
 * wrap-content child by two layout rules, and addFullScreenView adds a child filling the parent;
 * both return the factory for chaining.
 */
package com.norsavio.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class LayoutFactory {
	private RelativeLayout _layout;

	private LayoutFactory(RelativeLayout layout) {
		_layout = layout;
	}

	/**
	 * The id is also passed as the anchor of both rules, so for parent-relative rules any nonzero
	 * id acts as true, while a zero id leaves those rules unset.
	 */
	public LayoutFactory addView(View view, int ruleH, int ruleV, int id) {
		RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		llp.addRule(ruleH, id);
		llp.addRule(ruleV, id);
		view.setLayoutParams(llp);
		view.setId(id);
		_layout.addView(view);
		return this;
	}

	public LayoutFactory addFullScreenView(View view, int id) {
		RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		view.setLayoutParams(llp);
		view.setId(id);
		_layout.addView(view);
		return this;
	}

	public static LayoutFactory gen(Context context) {
		RelativeLayout root = new RelativeLayout(context);
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		return new LayoutFactory(root);
	}

	public RelativeLayout root() {
		return _layout;
	}

}
