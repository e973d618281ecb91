package com.dortarix.allfestivalframe;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps its roots in a static map for the whole process, while Robolectric gives each
 * test another external storage folder: tests that share files forget the roots first.
 */
public final class FileProviderRoots {

    /**
     * Reads FileProvider's private field "sCache" by name, so a FileProvider without that field
     * makes this throw NoSuchFieldException.
     */
    public static void forget() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is static, so get(null) needs no instance; clearing it makes the next
        // getUriForFile rebuild the roots for this test's storage.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
