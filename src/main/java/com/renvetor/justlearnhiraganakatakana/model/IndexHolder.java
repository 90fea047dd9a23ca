/*
 * Mutable holder for one int index, changeable through shared references.
 */
package com.renvetor.justlearnhiraganakatakana.model;

public class IndexHolder
{
    public int index;

    public IndexHolder(int index)
    {
        this.index = index;
    }

}
