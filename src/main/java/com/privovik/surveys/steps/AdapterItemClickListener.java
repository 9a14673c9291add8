/*
 * Forwards clicks on survey step list items to a callback. The listener keeps the view holder
 * rather than the item, reads the holder's current item when clicked, casts it according to the
 * fixed index and invokes the function with that item's id.
 */
package com.privovik.surveys.steps;

import android.view.View;

import kotlin.jvm.functions.Function1;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

public final class AdapterItemClickListener implements View.OnClickListener
{

	// =============================================================================================
	// Fields
	// =============================================================================================

	public final int index;
	/**
	 * Raw Function1, so the id is passed as an Object with no compile-time check of the callback's
	 * parameter type.
	 */
	public final Function1 function;
	public final AdapterDelegateViewBindingViewHolder binding;

	// =============================================================================================
	// Constructor
	// =============================================================================================

	public AdapterItemClickListener( Function1 function, AdapterDelegateViewBindingViewHolder binding, int index )
	{
		this.index = index;
		this.function = function;
		this.binding = binding;
	}

	// =============================================================================================
	// Overrides
	// =============================================================================================

	@Override
	public void onClick( View v )
	{

		// index 0 is a button item, anything else a face item
		switch ( index )
		{
			case 0:
				// The cast throws ClassCastException if the holder's item is not a ButtonItem, so
				// index 0 may only be used on button holders.
				function.invoke( ( (ButtonItem)binding.getItem() ).id );
				break;
			default:
				// Every nonzero index assumes a FaceItem, with the same cast failure on any other
				// item type.
				function.invoke( ( (FaceItem)binding.getItem() ).id );
				break;
		}
	}
}
