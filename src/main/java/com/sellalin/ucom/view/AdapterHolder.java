/*
 * Holds a title, a text and an adapter together, along with the CompositeAdapter that created the
 * holder.
 */
package com.sellalin.ucom.view;

import android.widget.Adapter;

final class AdapterHolder
{
	private CompositeAdapter owner;
	
	String title;
	String text;
	Adapter adapter;
	
	AdapterHolder(CompositeAdapter owner, String title, String text, Adapter adapter)
	{
		this.owner = owner;
		this.title = title;
		this.text = text;
		this.adapter = adapter;
	}
}
