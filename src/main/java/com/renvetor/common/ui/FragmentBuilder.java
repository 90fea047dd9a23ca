/*
 * Fluent builder that collects arguments for one fragment through BundleBuilder, so it accepts
 * only Integer, Boolean and String values. build attaches those arguments to the fragment.
 */
package com.renvetor.common.ui;

import android.support.v4.app.Fragment;

import com.renvetor.common.util.BundleBuilder;

public class FragmentBuilder
{
	private Fragment fragment;
	private BundleBuilder args;
	
	private FragmentBuilder(Fragment fragment)
	{
		this.fragment = fragment;
		args = new BundleBuilder();
	}
	
	public static FragmentBuilder create(Fragment fragment)
	{
		return new FragmentBuilder(fragment);
	}	
	
	@SuppressWarnings("unchecked")
	public <T extends Fragment> T build()
	{
		fragment.setArguments(args.getBundle());
		// The cast is unchecked, so a wrong target type fails at the caller's assignment, not
		// here.
		return (T)fragment;		
	}
	
	public FragmentBuilder put(String key, Object value)
	{
		args.put(key, value);
		return this;
	}
}
