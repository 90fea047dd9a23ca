/*
 * Supplies ViewPager tabs from parallel arrays. For a position, it creates the fragment class
 * reflectively through its no-argument constructor and attaches the matching argument bundle, and
 * it takes the tab title from titles. The tab count comes from titles alone, so fragmentClasses
 * and fragmentArgs need at least as many entries.
 */
package com.renvetor.common.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter
    {
    Class<?>[] fragmentClasses;
    Bundle[] fragmentArgs;
    String[] titles;

    public TabPagerAdapter(FragmentManager fm, Class<?>[] fragmentClasses, Bundle[] fragmentArgs, String[] titles)
        {
        super(fm);
        this.fragmentClasses = fragmentClasses;
        this.fragmentArgs = fragmentArgs;
        this.titles = titles;
        }

    @Override // no caching here yet
    public Fragment getItem(int pos)
        {
        try
            {
            // newInstance needs an accessible no-argument constructor. FragmentPagerAdapter calls
            // getItem only when its manager has no fragment for this position yet.
            Fragment f = (Fragment)fragmentClasses[pos].newInstance();
            // A null entry in fragmentArgs leaves the fragment without arguments.
            f.setArguments(fragmentArgs[pos]);
            return f;
            }
        catch (IllegalAccessException e)
            {
            e.printStackTrace();
            }
        catch (InstantiationException e)
            {
            e.printStackTrace();
            }
        // Reached only when reflective instantiation failed.
        return null;
        }

    @Override
    public int getCount()
        {
        return titles.length;
        }

    @Override
    public CharSequence getPageTitle(int position)
        {
        return titles[position];
        }

    }
