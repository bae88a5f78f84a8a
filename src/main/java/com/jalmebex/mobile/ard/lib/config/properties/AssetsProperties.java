package com.jalmebex.mobile.ard.lib.config.properties;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Properties;

/**
 * Settings read from assets/&lt;name&gt;.properties. The constructor fills each public field of
 * the subclass that carries {@link Property} with the value of that key. Boolean, boolean,
 * Integer, int and String fields are supported; a key missing from the file leaves its field as
 * it was.
 */
public abstract class AssetsProperties {

    private static final String TAG = "AssetsProperties";

    protected AssetsProperties(Context context, String name) {
        Properties properties = new Properties();
        InputStream in = null;
        try {
            in = context.getAssets().open(name + ".properties");
            properties.load(in);
        } catch (IOException e) {
            // Without the file every annotated field keeps its default.
            Log.e(TAG, "cannot read " + name + ".properties", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG, "cannot close " + name + ".properties", e);
                }
            }
        }
        for (Field field : getClass().getFields()) {
            Property property = field.getAnnotation(Property.class);
            if (property == null) {
                continue;
            }
            String value = properties.getProperty(property.value());
            if (value == null) {
                continue;
            }
            value = value.trim();
            Class<?> type = field.getType();
            try {
                if (type == Boolean.class || type == boolean.class) {
                    field.set(this, Boolean.parseBoolean(value));
                } else if (type == Integer.class || type == int.class) {
                    field.set(this, Integer.parseInt(value));
                } else if (type == String.class) {
                    field.set(this, value);
                }
            } catch (IllegalAccessException | NumberFormatException e) {
                Log.e(TAG, "cannot set " + field.getName() + " from " + name + ".properties", e);
            }
        }
    }
}
