/*
 * Mutable pair of an int index and a boolean flag, both set by the constructor.
 */
package com.renvetor.justlearnhiraganakatakana.model;

public class IndexFlag
{
    public int index;
    public boolean flag;

    public IndexFlag(int index, boolean flag)
    {
        this.index = index;
        this.flag = flag;
    }
}
