/*
 * Accumulates key/value pairs in one Bundle and picks the typed put from each value's runtime
 * class.
 */
package com.renvetor.common.util;

import android.os.Bundle;

public class BundleBuilder
    {

    private Bundle bundle;

    public BundleBuilder()
        {
        bundle = new Bundle();
        }

    public Bundle getBundle()
        {
        // Returns the field itself, so puts made after this call still show up in the returned
        // bundle.
        return bundle;
        }

    public BundleBuilder put(String key, Object value)
        {
        // Only Integer, Boolean and String are accepted. Anything else, such as a Long or a null
        // String, throws UnsupportedOperationException. Putting a key again overwrites its earlier
        // value.
        if (value instanceof Integer)
            bundle.putInt(key, (Integer)value);
        else if (value instanceof Boolean)
            bundle.putBoolean(key, (Boolean)value);
        else if (value instanceof String)
            bundle.putString(key, (String)value);
        else
            throw new UnsupportedOperationException();

        return this;
        }

    }
