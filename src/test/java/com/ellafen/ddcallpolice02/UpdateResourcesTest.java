/*
 * Reads every public static int of each nested class of com.dou361.update.R by reflection. For
 * each value it asks the app's resources for the entry name and type name, so a number that points
 * at another resource fails. A number that points at no resource makes getResourceEntryName throw,
 * which also fails the test.
 */
package com.ellafen.ddcallpolice02;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/** The update library's hand-written R keeps its numbers: each names its own resource. */
@RunWith(RobolectricTestRunner.class)
public class UpdateResourcesTest {

    @Test
    public void everyHandWrittenIdNamesItsResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : com.dou361.update.R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                // The fields are static, so no instance is needed. getInt would throw on any field
                // that is not an int.
                int id = field.getInt(null);
                assertEquals(field.getName(), res.getResourceEntryName(id));
                // The nested class's simple name, such as layout or drawable, must equal the
                // resource's type name.
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
            }
        }
    }
}
